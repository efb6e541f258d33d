// Classes of app.camera.session that the merged classes call (the in-app purchase module's end-connection coroutine, a library's session defaults, Compose foundation's pager's page loader, expo-media-library's legacy query): plain stand-ins; Classes of app.camera.session that the merged classes call (the in-app purchase module's end-connection coroutine, which expo-camera's picture-save coroutine shares a name with; a library's session defaults and key mapper; an executor's thread-local guard; the markdown render task's MainThreadTask): plain stand-ins.
package app.camera.session

import android.content.Context
import billing.handler.BillingClientWrapper
import components.ComponentBuilder
import expo.modules.kotlin.Promise
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import params.SessionConfig
import params.SessionParameters

/** endConnection: ends the billing client's connection. */
class EndConnectionCoroutine private constructor(val module: BillingClientWrapper?, val promise: Promise, @JvmField val picture: List<Any?>?) : suspend (CoroutineScope) -> Unit {
  constructor(module: BillingClientWrapper, promise: Promise, completion: Continuation<*>?) : this(module, promise, null as List<Any?>?)

  /** expo-camera's picture save under the same name: a plain stand-in that keeps what it is given. */
  constructor(view: Any?, bytes: Any?, promise: Promise, options: Any?, saveOptions: Any?, file: Any?, completion: Continuation<*>?) :
    this(null, promise, listOf(view, bytes, options, saveOptions, file))

  override suspend fun invoke(scope: CoroutineScope) {
    val module = module ?: return
    module.billingClient.endConnection()
    promise.resolve(true)
  }
}

class SessionDefaults

class MainThreadTask(@JvmField val token: Long, @JvmField val view: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

/** Compose foundation's pager's page loader: [pagesOf] gives its pages, each page's result to await. */
class PageLoader {
    class Pages {
        fun pageAt(index: Int): Any? = null
    }

    companion object {
        @JvmStatic
        fun pagesOf(loader: PageLoader): Pages = Pages()
    }
}

/** expo-media-library's legacy query: the same selections, arguments, sort clauses, limit and offset as the modern one's. */
typealias CollectionFilter = mediaqueries.QueryArguments

class ThreadLocalGuard {
  @JvmField val isExecuting = ThreadLocal<Boolean>()
}

class KeyMapper {
  companion object {
    @JvmStatic fun map(key: Any?): Any? = null
  }
}

typealias CameraSession = androidx.camera.camera2.impl.CameraProperties

/** The request control: its graph, and the focus-and-metering request. */
open class SessionHost(@JvmField val graphProvider: GraphProvider) {
    open fun startFocusAndMeteringAsync(
        streamList: List<*>, outputs: List<*>, inputs: List<*>,
        sessionConfig: SessionConfig, sessionParameters: SessionParameters, timeoutNanos: Long,
    ): Deferred<Any?> = CompletableDeferred(null)

    interface GraphProvider {
        fun provide(): Graph
    }

    interface Graph {
        suspend fun acquireSession(): Session
    }

    interface Session : AutoCloseable {
        fun submitFocusAndMetering(
            streamList: List<*>, outputs: List<*>, inputs: List<*>, sessionConfig: SessionConfig,
            sessionParameters: SessionParameters, timeoutNanos: Long, gracePeriodNs: Long,
        ): Any?
    }

    companion object {
        @JvmField
        val failedResult: Any = Any()
    }
}

open class SessionOwner(@JvmField val sessionHost: SessionHost) {
    companion object {
        @JvmStatic
        fun sessionHostOf(owner: SessionOwner): SessionHost = owner.sessionHost
    }
}

class CameraGraph(@JvmField val context: Context) {
    companion object {
        @JvmField
        @Volatile
        var instance: CameraGraph? = null
    }
}

class DefaultComponentBuilder : ComponentBuilder

/** DataTransport's result callback under this name: a plain stand-in. */
interface ResultHandler {
    fun invoke(value: Any?)
}
