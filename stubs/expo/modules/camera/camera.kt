// expo-camera's view and picture options (served only as sources for React Native's native runtime), with the shortened members the merged classes call: plain stand-ins.
package expo.modules.camera

import android.graphics.SurfaceTexture
import android.os.Bundle
import camera.SurfaceRequest
import expo.modules.camera.common.BarcodeScannedEvent
import expo.modules.camera.common.PictureSavedEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class ExpoCameraView {
    @JvmField val scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext)

    fun onPictureSaved(bundle: Bundle) {}

    companion object {
        @JvmStatic fun f(event: BarcodeScannedEvent): Any? = null
        @JvmStatic fun b(event: PictureSavedEvent): Any? = null
        @JvmStatic fun c(texture: SurfaceTexture, view: ExpoCameraView, request: SurfaceRequest) {}
    }
}

class PictureOptions(@JvmField val pictureRef: Boolean = false, @JvmField val fastMode: Boolean = false)
