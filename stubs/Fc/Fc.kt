// Shortened classes of the Kotlin stdlib's errors that the merged classes call: plain stand-ins; and shortened classes of the Kotlin stdlib's errors that the merged classes call: plain stand-ins; and shortened classes of the Kotlin runtime's errors that the merged classes call: plain stand-ins.
package Fc

/** An exception for a branch that cannot be reached: NoWhenBranchMatchedException (false) or KotlinNothingValueException (20). */
class s_2(@JvmField val flag: Boolean) : RuntimeException() {
    constructor(kind: Int) : this(false)
}
