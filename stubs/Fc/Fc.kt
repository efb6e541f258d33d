// Shortened classes of the Kotlin runtime's errors that the merged classes call: plain stand-ins.
package Fc

/** An exception for a branch that cannot be reached: KotlinNothingValueException (20). */
class s_2(@JvmField val kind: Int) : RuntimeException()
