// Shortened classes of several bundled libraries' common helpers that the merged classes call: plain stand-ins; the Kotlin stdlib's single-item list (handing on to listOf), a consumer and a future chain. Also DataTransport's event payload: a plain stand-in.
package common

import android.content.ContentResolver
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import capture.ImageFrame
import expo.modules.imagepicker.MediaType
import imagepipe.JpegInput
import okhttp3.internal.toCanonicalHost

object AppLogger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

object CollectionUtils {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}

object Hosts {
    /** OkHttp's canonical host: lower case, IDN to ASCII, IP literals normalised; null if invalid. */
    @JvmStatic
    fun canonicalHost(host: String): String? = host.toCanonicalHost()
}

object MediaTypes {
    @JvmStatic
    fun detect(contentResolver: ContentResolver, uri: Uri): MediaType = MediaType.IMAGE
}


object ArrayChecks {
    @JvmStatic
    fun requireElements(count: Int, elements: Array<Any?>) {
        for (i in 0 until count) if (elements[i] == null) throw NullPointerException("at index $i")
    }
}

object JpegEncoder {
    @JvmStatic
    fun encode(image: ImageFrame, cropRect: Rect, quality: Int, rotationDegrees: Int): ByteArray = ByteArray(0)
}

object SingleLists {
    @JvmStatic fun <T> of(item: T): List<T> = listOf(item)
}

/** A Consumer. */
interface LocaleDefaults {
    fun accept(obj: Any?)
}

object FutureChains {
    @JvmStatic fun chain(future: Any?, transform: Any?): Any? = null
}

class Payload
