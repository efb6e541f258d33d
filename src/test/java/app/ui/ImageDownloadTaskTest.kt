/*
 * Feeds ImageDownloadTask hand-built 200 responses and checks that only bytes that decode as an
 * image leave an entry in ke.b_2.a under the request URL.
 */
package app.ui

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDownloadTaskTest {
  /**
   * Wraps the bytes in a 200 OkHttp response and calls onResponse directly, so the test itself
   * makes no network request.
   */
  private fun respond(url: String, body: ByteArray) {
    val request = Request.Builder().url(url).build()
    val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body.toResponseBody()).build()
    ImageDownloadTask(url, 0).onResponse(OkHttpClient().newCall(request), response)
  }

  @Test
  fun onlyADecodedImageIsCached() {
    // A real 3×2 PNG, encoded under native graphics so that decoding gives width 3; the three raw
    // bytes used later decode to nothing.
    val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    respond("http://localhost/a.png", png)
    assertEquals(3, ke.b_2.a["http://localhost/a.png"]!!.width)
    respond("http://localhost/b.png", byteArrayOf(1, 2, 3))
    assertNull(ke.b_2.a["http://localhost/b.png"])
  }
}
