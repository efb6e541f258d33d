// Shortened classes of Compose UI's graphics layers that the merged classes call: plain stand-ins; and shortened classes of surface-control helpers that the merged classes call: stand-ins that hand on to the real calls.
package graphics

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl
import kotlinx.coroutines.flow.MutableStateFlow

class RenderTarget

class RenderTargetHolder(@JvmField val target: MutableStateFlow<Any?>)

object Matrices {
    @JvmStatic
    fun map(packedPoint: Long, matrix: FloatArray): Long = packedPoint
}

object SurfaceControls {
  fun applyOnDraw(control: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
    control.applyTransactionOnDraw(transaction)
  }
}
