// Shortened names of Kotlin's function types that the merged classes call: each names the real type.
package provider

typealias ClassProvider = Function0<Any?>
