// Shortened classes of Compose UI's scroll capture callback that the merged classes call: plain stand-ins.
package app.capture

import android.view.ScrollCaptureSession
import app.geometry.IntBounds

class ScrollCaptureHandler {
    companion object {
        @JvmStatic fun captureRegion(handler: ScrollCaptureHandler, session: ScrollCaptureSession, bounds: IntBounds): Any = bounds
    }
}
