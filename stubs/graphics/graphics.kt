// Shortened classes of Compose UI's graphics layers that the merged classes call: plain stand-ins.
package graphics

import kotlinx.coroutines.flow.MutableStateFlow

class RenderTarget

class RenderTargetHolder(@JvmField val target: MutableStateFlow<Any?>)

object Matrices {
    @JvmStatic
    fun map(packedPoint: Long, matrix: FloatArray): Long = packedPoint
}
