// Shortened classes of the Kotlin stdlib's function types that the merged classes call: a value made on demand.
package functional

typealias Producer = () -> Any?
