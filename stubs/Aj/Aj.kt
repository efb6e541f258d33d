// Shortened classes of the Kotlin stdlib's function types that the merged classes call: the function type itself, and plain stand-ins.
package Aj

/** Function0. */
typealias a_2 = () -> Any?

interface n
