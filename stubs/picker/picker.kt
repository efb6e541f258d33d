// Shortened classes of expo-image-picker's results that the merged classes call: plain stand-ins.
package picker

import android.net.Uri
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.MediaType
import java.io.Serializable

class CameraInput(@JvmField val uri: String, @Transient @JvmField val options: ImagePickerOptions) : Serializable

class CanceledResult private constructor() {
    companion object {
        @JvmField val INSTANCE = CanceledResult()
    }
}

class PickerResult(@JvmField val data: List<Pair<MediaType, Uri>>)
