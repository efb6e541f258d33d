// Shortened classes of OkHttp's platform that the merged classes call: plain stand-ins.
package httpplatform

object Platform {
    @JvmStatic
    fun log(level: Int, message: String, t: Throwable?) {
        okhttp3.internal.platform.Platform.get().log(message, level, t)
    }
}
