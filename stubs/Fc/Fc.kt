// Shortened classes of the Kotlin stdlib's errors that the merged classes call: plain stand-ins.
package Fc

class s_2(@JvmField val flag: Boolean) : RuntimeException()
