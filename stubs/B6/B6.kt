// Shortened classes of the Kotlin stdlib that the merged classes call: the stdlib's own.
package B6

/** Pair. */
typealias o = Pair<Any?, Any?>
