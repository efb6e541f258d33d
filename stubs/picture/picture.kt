// Shortened classes of expo-camera's picture callback that the merged classes call: plain stand-ins.
package picture

import android.os.Bundle

interface PictureCallback {
    fun onPictureCaptured(bundle: Bundle)
}
