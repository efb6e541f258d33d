// Classes of app.camera.session that the merged classes call (the in-app purchase module's end-connection coroutine, a library's session defaults, Compose foundation's pager's page loader, expo-media-library's legacy query): plain stand-ins.
package app.camera.session

import billing.handler.BillingClientWrapper
import expo.modules.kotlin.Promise
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** endConnection: ends the billing client's connection. */
class EndConnectionCoroutine(val module: BillingClientWrapper, val promise: Promise, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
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
