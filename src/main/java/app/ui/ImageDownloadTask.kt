package app.ui

import android.graphics.Bitmap
import android.util.Log
import java.io.IOException
import jl.H_2
import jl.i_2
import jl.d
import jl.g
import nl.g_2
import w5.d_2

/** Holds a single string that serves as download url, query text or id. */
class ImageDownloadTask(@JvmField val url: String, kind: Int) : i_2, d_2 {

  override fun b(program: w5.c_2) {}

  override fun d(): String = url

  override fun k(call: g_2, response: H_2) {
    var bitmap: Bitmap? = null
    // use closes the response even when decoding fails.
    response.use {
        try {
            val body = response.g
            if (body != null) {
                bitmap = ke.c_2.a(body.d(), ke.c_2.d)
            }
        } catch (e: OutOfMemoryError) {
            Log.e("ImageDownloader", "OOM decoding image: $url")
        } catch (e: Exception) {
            Log.e("ImageDownloader", "Failed to decode image: $url", e)
        }
    }
    val decoded = bitmap
    // Only decoded bitmaps are cached, but ke.c_2.b is still called with null, as p does on a
    // network error.
    if (decoded != null) ke.b_2.a.put(url, decoded)
    ke.c_2.b(url, decoded)
  }

  override fun p(call: g_2, e: IOException) {
    Log.e("ImageDownloader", "Failed to download image: $url", e)
    ke.c_2.b(url, null)
  }
}
