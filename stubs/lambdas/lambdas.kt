// Shortened names of Kotlin's function types that the merged classes call: each names the real type.
package lambdas

typealias Producer = Function0<Any?>
