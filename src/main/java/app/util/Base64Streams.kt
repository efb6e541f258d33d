/*
 * Base64-encodes a whole InputStream into a single-line String. It streams 8 KB chunks through
 * Base64OutputStream into an in-memory buffer. Read errors propagate as IOException, and the input
 * stream is left open.
 */
package app.util

import android.util.Base64
import android.util.Base64OutputStream

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object Base64Streams {

    @JvmStatic
    @Throws(IOException::class)
    fun readStreamToBase64(stream: InputStream): String {
        val output = ByteArrayOutputStream()
        val base64Output = Base64OutputStream(output, Base64.NO_WRAP)
        try {
            val buffer = ByteArray(8 * 1024)
            var bytesRead: Int
            while (stream.read(buffer).also { bytesRead = it } > -1) {
                base64Output.write(buffer, 0, bytesRead)
            }
        } finally {
            try {
                // Closing flushes the final padded block, so it must come before toString(). Close
                // errors are swallowed.
                base64Output.close()
            } catch (e: IOException) {
            }
        }
        return output.toString()
    }

}
