// Shortened classes of several bundled libraries' support helpers, and of expo-modules-core's type lookups, that the merged classes call: stand-ins (the queries hand on to ContentResolver); several bundled libraries' support helpers, and of expo-modules-core's type lookups, that the merged classes call: plain stand-ins; several bundled libraries' support helpers that the merged classes call; and Media3 session's result transform that the merged classes call: plain stand-ins. Also DataTransport's scheduler factory, a pager's page-change listener and a result callback: plain stand-ins.
package support

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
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

    /** CameraX camera-pipe's log switches. */
    @JvmStatic
    fun isDebugEnabled(tag: String): Boolean = androidx.camera.camera2.pipe.core.Log.DEBUG_LOGGABLE

    @JvmStatic
    fun isErrorEnabled(): Boolean = androidx.camera.camera2.pipe.core.Log.ERROR_LOGGABLE

    @JvmStatic
    fun isWarnEnabled(): Boolean = androidx.camera.camera2.pipe.core.Log.WARN_LOGGABLE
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

object CursorQueryCompat {
    /** ContentResolver's query with a Bundle of query arguments. */
    @JvmStatic
    fun query(resolver: ContentResolver, uri: Uri, projection: Array<String>?, queryArgs: Bundle): Cursor? =
        resolver.query(uri, projection, queryArgs, null)
}

class PrimaryObserver

class SecondaryObserver

/** The primary observer's blocks; [kind] picks which. */
class PrimaryObserverTask(observer: Any?, callbacks: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** The secondary observer's blocks; [kind] picks which. */
class SecondaryObserverTask(observer: Any?, callbacks: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ResultTransform(session: Any?, controller: Any?, command: Any?, kind: Int)

class MultiFactory(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val kind: Int)

interface SuccessCallback {
    fun deliverResult(value: Any?)
}

interface PageChangeListener {
    fun onStateChanged(state: Int)
    fun onPageSelected(position: Int)
    fun onPageScrolled(position: Int, offset: Float)
}
