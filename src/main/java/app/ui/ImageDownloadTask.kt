package app.ui

import android.graphics.Bitmap
import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import w5.d_2

/** Holds a single string that serves as download url, query text or id. */
class ImageDownloadTask(@JvmField val url: String, kind: Int) : Callback, d_2 {

  override fun b(program: w5.c_2) {}

  override fun d(): String = url

  override fun onResponse(call: Call, response: Response) {
    var bitmap: Bitmap? = null
    // use closes the response even when decoding fails.
    response.use {
        try {
            val body = response.body
            if (body != null) {
                bitmap = ke.c_2.a(body.byteStream(), ke.c_2.d)
            }
        } catch (e: OutOfMemoryError) {
            Log.e("ImageDownloader", "OOM decoding image: $url")
        } catch (e: Exception) {
            Log.e("ImageDownloader", "Failed to decode image: $url", e)
        }
    }
    val decoded = bitmap
    // Only decoded bitmaps are cached, but ke.c_2.b is still called with null, as onFailure does on a
    // network error.
    if (decoded != null) ke.b_2.a.put(url, decoded)
    ke.c_2.b(url, decoded)
  }

  override fun onFailure(call: Call, e: IOException) {
    Log.e("ImageDownloader", "Failed to download image: $url", e)
    ke.c_2.b(url, null)
  }
}
