// Shortened names of Kotlin's function types that the merged classes call: each names the real type; and shortened classes of class providers that the merged classes call: plain stand-ins.
package provider

typealias ClassProvider = Function0<Any?>
