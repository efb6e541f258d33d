// The image loader of an unidentified library that app/ui/ImageDownloadTask calls: decoding with BitmapFactory, a bitmap cache by url, and a notice of each result (plain).
package ke

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

object b_2 {
    @JvmField
    val a: MutableMap<String, Bitmap> = ConcurrentHashMap()
}

object c_2 {
    @JvmField
    val d: BitmapFactory.Options = BitmapFactory.Options()

    @JvmStatic
    fun a(stream: InputStream, options: BitmapFactory.Options): Bitmap? = BitmapFactory.decodeStream(stream, null, options)

    @JvmStatic
    fun b(url: String, bitmap: Bitmap?) {}
}
