// Shortened classes of several bundled libraries' support helpers, and of expo-modules-core's type lookups, that the merged classes call: plain stand-ins.
package support

import okhttp3.HttpUrl
import tasks.PendingTaskImpl
import types.TypeInfo

class Default(@JvmField val kind: Int)

class UrlBuilder(@JvmField val kind: Int) {
    private var url: HttpUrl? = null

    /** Resolves link against base, as OkHttp's HttpUrl.Builder.parse does. */
    fun parse(base: HttpUrl, link: String): UrlBuilder {
        url = base.resolve(link) ?: throw IllegalArgumentException("Invalid URL: $link")
        return this
    }

    fun build(): HttpUrl? = url
}


object AppLogger {
    @JvmStatic
    fun warn(tag: String, message: String, t: Throwable?) {
        android.util.Log.w(tag, message, t)
    }
}

object TaskResults {
    @JvmStatic
    fun failed(e: Exception): PendingTaskImpl = PendingTaskImpl(e)
}

object ClassLookup {
  @JvmStatic fun kotlinClassOf(classifier: Any?): Any? = null
}

object TypeDescriptors {
  @JvmStatic fun fromType(type: Any?): Any? = null
}

object TypeInfos {
  @JvmStatic fun fromJavaType(type: Any?): TypeInfo = TypeInfo()
}
