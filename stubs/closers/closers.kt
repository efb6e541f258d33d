// Shortened classes of expo-image-manipulator's transformers that the merged classes call: plain stand-ins.
package closers

import android.graphics.Bitmap

interface Closer {
    fun flip(src: Bitmap): Bitmap
}
