// Shortened members of expo-camera's view and picture options that the merged classes call: plain stand-ins.
package expo.modules.camera

import android.graphics.SurfaceTexture
import android.os.Bundle
import camera.SurfaceRequest
import expo.modules.camera.common.BarcodeScannedEvent
import expo.modules.camera.common.PictureSavedEvent

class ExpoCameraView {
    fun onPictureSaved(bundle: Bundle) {}

    companion object {
        @JvmStatic fun f(event: BarcodeScannedEvent): Any? = null
        @JvmStatic fun b(event: PictureSavedEvent): Any? = null
        @JvmStatic fun c(texture: SurfaceTexture, view: ExpoCameraView, request: SurfaceRequest) {}
    }
}

class PictureOptions(@JvmField val pictureRef: Boolean)
