/*
 * Builds an extensions initializer from an availability source, a camera provider and a context,
 * and touches the camera service only on Android 12 (API 31) and above.
 */
package camera.extensions

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import androidx.camera.core.CameraProvider
import com.google.common.util.concurrent.ListenableFuture

class ExtensionsInitializer(
    extensionsAvailability: ExtensionsAvailability,
    cameraProvider: CameraProvider,
    applicationContext: Context
) {

    /**
     * On earlier versions the constructor does nothing with its arguments.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val cameraManager = applicationContext.getSystemService(CameraManager::class.java)!!
            // Availability caches are created here but not kept.
            LinkedHashMap<Any, Any>()
            LinkedHashMap<Any, Any>()
            LinkedHashMap<Any, Any>()
        }
    }

    companion object {
        @JvmField
        var pendingOperation: ListenableFuture<ExtensionsInitializer>? = null

        @JvmField
        var instance: ExtensionsInitializer? = null

        @JvmField
        val lock = Any()
    }
}
