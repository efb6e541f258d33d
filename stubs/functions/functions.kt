// Shortened classes of CameraX's futures that the merged classes call; and the Kotlin stdlib's function types that the merged classes call: a value made on demand; Shortened classes of CameraX's futures that the merged classes call: plain stand-ins; Shortened names of Kotlin's function types that the merged classes call: each names the real type.
package functions

interface Mapper {
    fun apply(input: Any?): Any?
}

typealias ClassProvider = () -> Any?
