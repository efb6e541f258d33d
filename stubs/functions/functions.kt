// Shortened classes of CameraX's futures that the merged classes call: plain stand-ins.
package functions

interface Mapper {
    fun apply(input: Any?): Any?
}
