// Shortened classes of OkHttp's internal utilities that the merged classes call: stand-ins handing on to OkHttp's own.
package httputil

import okhttp3.internal.delimiterOffset
import okhttp3.internal.trimSubstring
import java.util.concurrent.ThreadFactory

object HttpUtil {
    /** Index of the first of delimiters in input[pos, limit), or limit. */
    @JvmStatic
    fun delimiterOffset(pos: Int, limit: Int, input: String, delimiters: String): Int = input.delimiterOffset(delimiters, pos, limit)

    @JvmStatic
    fun indexOfChar(input: String, delimiter: Char, pos: Int, limit: Int): Int = input.delimiterOffset(delimiter, pos, limit)

    @JvmStatic
    fun trimSubstring(pos: Int, limit: Int, input: String): String = input.trimSubstring(pos, limit)
}

open class NamedThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r)
}
