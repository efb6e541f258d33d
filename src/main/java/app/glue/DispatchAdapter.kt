/*
 * Acts as one adapter that fills many unrelated callback and provider roles, each backed by
 * whatever object is stored in impl. Some methods choose their behaviour from id (the secondary
 * constructors, get and accept), while most simply cast impl to the one type they need. A method
 * called on an instance built for a different role fails with ClassCastException. For id 2, get
 * only works after setDelegate has stored a provider. Cookie, camera, DASH loading and latch-based
 * result methods each keep their own state in the object held by impl.
 */
package app.glue

import accessibility.FragmentRef
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import activity.Result
import activity.ResultListener
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import appcompat.ActivityInput
import appcompat.WindowDelegate
import calls.CallHandler
import closers.Closer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivityV2
import com.facebook.react.uimanager.UIManagerModule
import common.AppLogger
import common.CollectionUtils
import common.Hosts
import common.MediaTypes
import consumers.ConsumeListener
import contracts.CameraContract
import dash.DashSource
import dash.Iso8601Parser
import datasource.CleartextException
import datasource.DataSourceError
import events.LoadEventInfo
import expo.modules.imagemanipulator.FlipType
import expo.modules.imagepicker.CameraType
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.MediaType
import factories.ContextHolder
import factories.ContextSupplier
import futures.Pending
import geometry.Offsets
import graphics.Matrices
import handlers.Handler
import http.Cookie
import http.CookieStore
import http.HttpResponse
import http.HttpUrl
import http.Interceptor
import httpcall.HttpCall
import httpplatform.Platform
import httputil.HttpUtil
import httputil.NamedThreadFactory
import indexing.IndexShift
import inject.InjectProvider
import links.Link
import listeners.Listener
import loading.ErrorAction
import manifest.DashManifest
import menu.MenuBuilder
import menu.MenuCallback
import modules.AppContextHolder
import nodes.Holder
import parsers.DateParser
import parsing.ParseError
import picker.CameraInput
import picker.CanceledResult
import picker.PickerResult
import positions.Consumer
import provision.Checks
import provision.PurchaseResult
import purchases.PurchaseCallback
import receivers.Receiver
import recorder.AudioSource
import recycler.Dispatcher
import recycler.SlidingAdapter
import recycler.SlidingLayoutParams
import scanners.Scanner
import sinks.Sink
import sources.SourceListener
import staleness.StaleManifestException
import support.Default
import support.UrlBuilder
import app.textfield.TypeArgumentRef
import upstream.LoadListener
import upstream.Loadable
import upstream.Loader
import upstream.ParsedLoad
import upstream.UnexpectedLoadException
import uris.UriRefs
import util.Log
import util.Util
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.net.CookieHandler
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.internal.platform.Platform.Companion.WARN

/**
 * id selects the branch in the id-based methods, and impl holds the backing object that every
 * other method casts to its own expected type.
 */
class DispatchAdapter(val id: Int, var impl: Any?) :
    Receiver, InjectProvider, com.facebook.react.uimanager.Q_2, Interceptor, LoadListener, ResultListener, SourceListener, CookieStore, Closer,
    MenuCallback, Consumer, Sink, CameraContract, ContextSupplier, Scanner, Listener, Dispatcher, ConsumeListener, Handler {
    /**
     * impl is null while the primary constructor runs. It is then replaced: id 18 gets a node
     * provider chosen by SDK level, wrapping this adapter, and every other id gets Default(15).
     */
    constructor(id: Int) : this(id, null) {
        impl = when (id) {
            18 -> if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderBase(this)
            else -> Default(15)
        }
    }
    /**
     * The pool keeps no core threads, allows up to Int.MAX_VALUE threads and lets idle threads die
     * after 60 seconds. SynchronousQueue stores no tasks, so a task that finds no idle thread
     * starts a new thread from the given factory.
     */
    constructor(receiver: NamedThreadFactory) : this(
        17,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), receiver)
    )
    constructor(receiver: CookieHandler) : this(12, receiver)
    constructor(flipType: FlipType) : this(14, flipType)
    /**
     * marker does not affect the result; impl stays null until something assigns it, such as
     * setDelegate.
     */
    constructor(id: Int, marker: Boolean) : this(id, null)

    /**
     * The action comes from the picker's media types, and the output uri is the one the caller
     * prepared in CameraInput.
     */
    override fun createCameraIntent(activityInput: ActivityInput, intentArgs: Serializable): Intent {
        val intentArgs = intentArgs as CameraInput
        val options: ImagePickerOptions = intentArgs.options
        val intent = Intent(options.nativeMediaTypes.toCameraIntentAction())
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(intentArgs.uri))
        // The duration limit is added only when the action resolves to video capture, so
        // still-image intents carry no limit.
        if (options.nativeMediaTypes.toCameraIntentAction() == MediaStore.ACTION_VIDEO_CAPTURE) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, options.videoMaxDuration)
        }
        // Front and back each set the same three extras. Only the values differ: the first key
        // name, CAMERA_FACING 1 or 0, and USE_FRONT_CAMERA true or false.
        if (options.cameraType == CameraType.FRONT) {
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        } else {
            intent.putExtra("android.intent.extras.LENS_FACING_BACK", 1)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false)
        }
        return intent
    }

    /**
     * A canceled result returns the shared CanceledResult without needing a context. Otherwise the
     * React context must be present, or IllegalArgumentException is thrown, and the media type is
     * detected from the content stored at the camera's output uri. The PickerResult always holds
     * exactly one (type, uri) pair.
     */
    override fun parseResult(intentArgs: Serializable, resultCode: Int, resultData: Intent?): Any {
        val intentArgs = intentArgs as CameraInput
        if (resultCode == Activity.RESULT_CANCELED) {
            return CanceledResult.INSTANCE
        }
        val uri = Uri.parse(intentArgs.uri)
        val context = (impl as AppContextHolder).appContext.reactContextHolder.currentContext()
            ?: throw IllegalArgumentException("React Application Context is null")
        val contentResolver: ContentResolver = context.contentResolver
        val type: MediaType = MediaTypes.detect(contentResolver, uri)
        return PickerResult(CollectionUtils.listOf(Pair(type, uri)))
    }

    /**
     * Always returns null, so callers never get a fragment from this adapter.
     */
    fun findFragment(id: Int): FragmentRef? = null

    fun onEvent(event: Int, ref: FragmentRef?, dir: String?, args: Bundle?) {
    }

    /**
     * For id 2 the call is delegated to the provider stored by setDelegate, and it throws
     * IllegalStateException if none was set. For id 23 the LocationManager is fetched from the
     * holder's context and checked by Checks.notNullFromProvides. Every other id builds a Link
     * from a Holder's head and parent.
     */
    override fun get(): Any? {
        return when (id) {
            2 -> {
                val provider = impl as InjectProvider? ?: throw IllegalStateException()
                provider.get()
            }

            23 -> {
                val holder = impl as ContextHolder
                val service = (holder.context as Context).getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                Checks.notNullFromProvides(service)
                service
            }

            else -> {
                val holder = impl as Holder
                val head = holder.head
                val parent = holder.parent
                val link = Link()
                link.first = head
                link.second = parent
                link
            }
        }
    }

    /**
     * A scale of -1 on one axis mirrors the image. Bitmap.createBitmap shifts the transformed
     * result back into positive coordinates, so a 100x50 source comes back as 100x50. Passing true
     * turns on filtering.
     */
    override fun flip(src: Bitmap): Bitmap {
        val w = src.getWidth()
        val h = src.getHeight()
        val mtx = Matrix()
        when (impl as FlipType) {
            FlipType.VERTICAL -> mtx.postScale(1f, -1f)
            FlipType.HORIZONTAL -> mtx.postScale(-1f, 1f)
            else -> throw NoWhenBranchMatchedException()
        }
        return Bitmap.createBitmap(src, 0, 0, w, h, mtx, true)
    }

    override fun onResponseHeaders(call: HttpCall, response: HttpResponse) {
        (impl as CallHandler).onResponse(response)
    }

    /**
     * Every cookie is serialized with toString(true), and the strings all go under a single
     * Set-Cookie key for CookieHandler.put.
     */
    override fun saveCookies(url: HttpUrl, cookies: List<Cookie>) {
        val cookieStrings: MutableList<String> = ArrayList()
        val cookieIterator: Iterator<*> = cookies.iterator()
        while (cookieIterator.hasNext()) {
            val cookie = cookieIterator.next() as Cookie
            cookieStrings.add(cookie.toString(true))
        }
        val headers = mapOf(Pair("Set-Cookie", cookieStrings))
        try {
            val cookieHandler = impl as CookieHandler
            cookieHandler.put(url.toUri(), headers)
        } catch (e: IOException) {
            // The url is logged with its path replaced by "/..."
            val builder: UrlBuilder? = try {
                val urlBuilder = UrlBuilder(1)
                urlBuilder.parse(url, "/...")
                urlBuilder
            } catch (parseError: IllegalArgumentException) {
                null
            }
            val message = "Saving cookies failed for " + builder?.build()!!
            Platform.log(WARN, message, e)
        }
    }

    override fun i(name: String): String? {
        return (impl as UIManagerModule).resolveCustomDirectEventName(name)
    }

    /**
     * The handler is queried with an empty request-header map. Only keys equal to Cookie or
     * Cookie2, ignoring case, are read. Each of their values is parsed into cookies, and the
     * results are returned as an unmodifiable list.
     */
    override fun loadCookies(url: HttpUrl): List<Cookie> {
        val emptyResult = emptyList<Cookie>()
        var cookies: MutableList<Cookie>? = null
        val headers: Map<String, List<String>>
        try {
            val cookieHandler = impl as CookieHandler
            headers = cookieHandler.get(url.toUri(), emptyMap<String, List<String>>())
        } catch (e: IOException) {
            // The url is logged with its path replaced by "/..."
            val builder: UrlBuilder? = try {
                val urlBuilder = UrlBuilder(1)
                urlBuilder.parse(url, "/...")
                urlBuilder
            } catch (parseError: IllegalArgumentException) {
                null
            }
            val message = "Loading cookies failed for " + builder?.build()!!
            Platform.log(WARN, message, e)
            // A handler IOException is logged and turned into an empty list, so loading cookies
            // never throws for I/O errors.
            return emptyResult
        }
        val entryIterator: Iterator<*> = headers.entries.iterator()
        // The inner do-while skips every non-cookie key. The only way out of these loops is the
        // return taken once the entry iterator is exhausted.
        while (true) {
            while (true) {
                var entry: Map.Entry<String, List<String>>
                do {
                    if (!entryIterator.hasNext()) {
                        // cookies is created lazily, so when no cookie header is found the shared
                        // empty list is returned.
                        return if (cookies != null) Collections.unmodifiableList(cookies) else emptyResult
                    }
                    @Suppress("UNCHECKED_CAST")
                    entry = entryIterator.next() as Map.Entry<String, List<String>>
                } while (!"Cookie".equals(entry.key, ignoreCase = true) && !"Cookie2".equals(entry.key, ignoreCase = true))
                if (!(entry.value as List<*>).isEmpty()) {
                    val headerIterator: Iterator<*> = (entry.value as List<*>).iterator()
                    while (headerIterator.hasNext()) {
                        val header = headerIterator.next() as String
                        if (cookies == null) {
                            cookies = ArrayList()
                        }
                        // An IllegalArgumentException from parsing is not caught here and
                        // propagates to the caller of loadCookies.
                        cookies.addAll(parseHttpCookieHeader(url, header))
                    }
                }
            }
        }
    }

    /**
     * The header is split into pairs at ';' or ','. Names starting with '$' are dropped. A value
     * wrapped in double quotes has the quotes removed, and a pair with no '=' gets an empty value.
     * For example, a=1; $Path=/; b="x"; c yields a=1, b=x and c with an empty value.
     */
    private fun parseHttpCookieHeader(url: HttpUrl, header: String): MutableList<Cookie> {
        val httpCookies = ArrayList<Cookie>()
        var pos = 0
        val limit = header.length
        while (pos < limit) {
            val pairEnd = HttpUtil.delimiterOffset(pos, limit, header, ";,")
            val equalsTarget = HttpUtil.indexOfChar(header, '=', pos, pairEnd)
            val name = HttpUtil.trimSubstring(pos, equalsTarget, header)
            if (!name.startsWith("$")) {
                val value: String = if (equalsTarget < pairEnd) HttpUtil.trimSubstring(equalsTarget + 1, pairEnd, header) else ""
                val trimmedValue: String
                if (value.startsWith("\"") && value.endsWith("\"")) {
                    trimmedValue = value.substring(1, value.length - 1)
                } else {
                    trimmedValue = value
                }
                // trimSubstring already trims name and value. The value check can still fail after
                // quote removal: "\" x \"" becomes " x ", which throws.
                if (name.trim() != name) {
                    throw IllegalArgumentException("name is not trimmed")
                }
                if (trimmedValue.trim() != trimmedValue) {
                    throw IllegalArgumentException("value is not trimmed")
                }
                // Every cookie takes the request's canonical host as its domain, path "/", a fixed
                // far expiry and all flags false. A host that cannot be canonicalized throws.
                val domain = url.host
                val canonicalDomain = Hosts.canonicalHost(domain)
                    ?: throw IllegalArgumentException("unexpected domain: $domain")

                httpCookies.add(Cookie(name, trimmedValue, 253402300799999L, canonicalDomain, "/", false, false, false, false))
            }
            // Adding 1 steps past the delimiter, and the loop ends once pos reaches the header
            // length.
            pos = pairEnd + 1
        }
        return httpCookies
    }

    override fun getChildAt(i: Int): View {
        return (impl as SlidingAdapter).getPage(i)
    }

    override fun getItemCount(): Int {
        return (impl as SlidingAdapter).leftPadding()
    }

    /**
     * Always returns null, so no cached fragment is ever found.
     */
    fun findCachedFragment(cacheKey: Int): FragmentRef? {
        return null
    }

    fun completeWith(result: PurchaseResult) {
        (impl as PurchaseCallback).onPurchase("")
    }

    /**
     * Gives the adapter's width minus its right padding.
     */
    override fun remainingCount(): Int = (impl as SlidingAdapter).run { width - rightPadding() }

    /**
     * For id 16 the release is logged with the source's hash in hex. For id 19 the TypeArgumentRef
     * is reset. For any other id, impl is invoked as a function with t and its return value is
     * discarded. Because of the unchecked cast, a wrong impl type fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (id) {
            16 -> AppLogger.debug("Recorder", String.format("Released audio source successfully: 0x%x", (impl as AudioSource).hashCode()))
            19 -> (impl as TypeArgumentRef).reset(null)
            else -> (impl as (Any?) -> Any?).invoke(t)
        }
    }

    /**
     * The right edge is pushed outward by the decoration inset and the right margin, giving the
     * outer right bound of the child.
     */
    override fun getRightOffset(view: View): Int {
        val params = view.layoutParams as SlidingLayoutParams
        return view.right + params.decorInsets.right + params.rightMargin
    }

    /**
     * The left edge is pulled in the other direction: with left 20, inset 4 and margin 6, the
     * result is 10.
     */
    override fun getLeftOffset(view: View): Int {
        val params = view.layoutParams as SlidingLayoutParams
        return view.left - params.decorInsets.left - params.leftMargin
    }

    /**
     * x's raw float bits go into the high 32 bits and y's into the low 32 bits, and the result is
     * unpacked with the same layout.
     */
    override fun mapPoint(x: Float, y: Float): Long {
        val m = impl as FloatArray
        // The mask on y stops sign extension: y = -1f sign-extends to 0xFFFFFFFFBF800000, which
        // would overwrite x, and the mask keeps only 0xBF800000.
        val encodedResult = Matrices.map((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL), m)
        val x = Float.fromBits((encodedResult shr 32).toInt())
        val y = Float.fromBits((encodedResult and 0xffffffffL).toInt())
        return Offsets.of(x, y)
    }

    /**
     * A result or an error can be set only once; a second call finds the latch at zero and throws.
     * The error is wrapped in ExecutionException and stored before countDown, so threads released
     * from await see it.
     */
    override fun setException(t: Exception) {
        val pending = impl as Pending
        val error = ExecutionException(t)
        val latch: CountDownLatch = pending.latch
        if (latch.count == 0L) {
            throw RuntimeException("Result has already been set!")
        }
        pending.error = error
        latch.countDown()
    }

    /**
     * Indices at or after firstGap move up by one, and those at or after secondGap move up by two.
     * Anything past end is clamped to end + 2. With firstGap 3, secondGap 7 and end 10: 2→2, 3→4,
     * 7→9, 10→12, 11→12.
     */
    override fun toShiftedIndex(unshiftedIndex: Int): Int {
        val p = impl as IndexShift
        return if (unshiftedIndex < p.firstGap) {
            unshiftedIndex
        } else if (unshiftedIndex < p.secondGap) {
            unshiftedIndex + 1
        } else if (unshiftedIndex <= p.end) unshiftedIndex + 2 else p.end + 2
    }

    /**
     * This is the inverse of toShiftedIndex, with anything past end + 1 clamped to end. With the
     * same gaps: 2→2, 4→3, 9→7, 11→9, 12→10.
     */
    override fun toOriginalIndex(shiftedIndex: Int): Int {
        val p = impl as IndexShift
        return if (shiftedIndex <= p.firstGap - 1) {
            shiftedIndex
        } else if (shiftedIndex <= p.secondGap - 1) {
            shiftedIndex - 1
        } else if (shiftedIndex <= p.end + 1) shiftedIndex - 2 else p.end
    }

    /**
     * Always returns false, so no activity result is ever claimed here.
     */
    fun handleResult(requestCodeHash: Int, resultCode: Int, intentExtras: Bundle?): Boolean {
        return false
    }

    /**
     * The billing response code is read from the result intent. A non-OK activity result code or a
     * non-OK billing response code is logged, and the activity is finished on every path.
     */
    override fun onOfferResult(result: Any?) {
        val receiver = impl as ProxyBillingActivityV2
        val intent = result as Result
        val localIntent = intent.data
        val parseResult = com.google.android.gms.internal.play_billing.t_2.e(localIntent, "ProxyBillingActivityV2")
        val billingResponseCode = parseResult.a
        if (receiver.y != null) {
            val resultData = localIntent?.extras
            receiver.y?.send(billingResponseCode, resultData)
        }
        val resultCode = intent.resultCode
        if (resultCode != Activity.RESULT_OK || billingResponseCode != BillingClient.BillingResponseCode.OK) {
            com.google.android.gms.internal.play_billing.t_2.h("ProxyBillingActivityV2", "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $billingResponseCode")
        }
        receiver.finish()
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        (impl as CallHandler).onFailure(e)
    }

    /**
     * The failure is only logged, with the source's hash in hex; the throwable is not rethrown.
     */
    override fun onReleaseError(throwable: Throwable) {
        val message = String.format("An error occurred while attempting to release audio source: 0x%x", (impl as AudioSource).hashCode())
        AppLogger.debug("Recorder", message)
    }

    override fun onSelectionChanged(menu: MenuBuilder, isSubMenu: Boolean) {
        (impl as WindowDelegate).checkCloseActionMenu(menu)
    }

    /**
     * The window callback, when present, is told that the support action bar menu opened. The
     * method returns true whether or not a callback exists.
     */
    override fun onMenuOpened(menu: MenuBuilder): Boolean {
        val callback = (impl as WindowDelegate).window.callback
        callback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        return true
    }

    /**
     * Each entry is wrapped together with the EntryMap held in impl.
     */
    override fun apply(t: Any?): Any {
        val entry = t as Map.Entry<*, *>
        return MappedEntry(entry, impl as EntryMap)
    }

    /**
     * The canceled load is forwarded to the DashSource's own handler.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val loadable = loadable as ParsedLoad
        (impl as DashSource).onLoadCanceled(loadable, elapsedRealtimeMs, loadDurationMs)
    }

    override fun onLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val loadable = loadable as ParsedLoad
        val session = impl as DashSource
        // With a retryCount of 0 only the data spec and elapsedRealtimeMs are recorded. Otherwise
        // the data source details are included too.
        val loadEventInfo = if (retryCount == 0) {
            LoadEventInfo(loadable.dataSpec, elapsedRealtimeMs)
        } else {
            LoadEventInfo(loadable.dataSpec, loadable.dataSource.lastUri, loadable.dataSource.lastHeaders, elapsedRealtimeMs, loadDurationMs, loadable.dataSource.bytesRead)
        }
        session.events.loadStarted(loadEventInfo, loadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount)
    }

    /**
     * The load error is reported to the session's events together with whether it was fatal, and
     * the chosen action is returned to the loader.
     */
    override fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): ErrorAction {
        val loadable = loadable as ParsedLoad
        val session = impl as DashSource
        val eventDescriptor = LoadEventInfo(loadable.dataSpec, loadable.dataSource.lastUri, loadable.dataSource.lastHeaders, elapsedRealtimeMs, loadDurationMs, loadable.dataSource.bytesRead)
        val dataType = loadable.type
        // Retry with a growing delay unless the error or one of its causes is not retryable
        var retryDelayMs: Long = -9223372036854775807L
        // ParseError, FileNotFoundException, CleartextException and UnexpectedLoadException are
        // fatal before the cause chain is examined.
        if (error !is ParseError && error !is FileNotFoundException && error !is CleartextException && error !is UnexpectedLoadException) {
            var nextError: Throwable? = error
            while (true) {
                if (nextError == null) {
                    // The delay grows by one second per earlier error and is capped at five
                    // seconds: errorCount 1 gives 0, 3 gives 2000 and 7 gives 5000.
                    retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
                    break
                }
                // A DataSourceError with reason 2008 anywhere in the cause chain stops the loop
                // before a delay is set, so the error is fatal.
                if (nextError is DataSourceError && nextError.reason == 2008) {
                    break
                }
                nextError = nextError.cause
            }
        }
        val retryPolicy = if (retryDelayMs == -9223372036854775807L) Loader.DONT_RETRY_FATAL else ErrorAction(0, retryDelayMs, false)
        val isFatal = !retryPolicy.isRetry()
        session.events.loadError(eventDescriptor, dataType, error, isFatal)
        return retryPolicy
    }

    /**
     * Completion is reported first. The new manifest is then checked against the current one, and
     * if it is accepted it is stored and the clock offset is resolved before processManifest runs.
     */
    override fun onManifestLoaded(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadable = loadable as ParsedLoad
        val session = impl as DashSource
        val eventDescriptor = LoadEventInfo(loadable.dataSpec, loadable.dataSource.lastUri, loadable.dataSource.lastHeaders, elapsedRealtimeMs, loadDurationMs, loadable.dataSource.bytesRead)
        session.events.loadCompleted(eventDescriptor, loadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        val newManifest = loadable.result as DashManifest
        val oldManifest = session.manifest
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        var removedPeriodCount = 0
        val firstFetchedPeriodStartMs = newManifest.getPeriod(0).startMs
        // This counts the old periods that start before the new manifest's first period. For
        // example, old starts of 0, 10000 and 20000 with a new first start of 10000 give 1.
        while (removedPeriodCount < oldPeriodCount && session.manifest!!.getPeriod(removedPeriodCount).startMs < firstFetchedPeriodStartMs) {
            ++removedPeriodCount
        }
        var accepted = true
        if (newManifest.dynamic) {
            // If more old periods remain than the new manifest holds, the manifest is out of sync.
            // With the example above, 2 remaining against a single new period is rejected.
            if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                Log.w("DashMediaSource", "Loaded out of sync manifest")
                accepted = false
            } else {
                val expiredPublishTimeUs = session.expiredPublishTimeUs
                // publishTimeMs is scaled by 1000 to compare in microseconds. A fresh manifest
                // resets the stale-reload counter.
                if (expiredPublishTimeUs == -9223372036854775807L || newManifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                    session.staleReloadAttempt = 0
                } else {
                    Log.w("DashMediaSource", "Loaded stale dynamic manifest: ${newManifest.publishTimeMs}, ${session.expiredPublishTimeUs}")
                    accepted = false
                }
            }
            if (!accepted) {
                // Reload after a delay until the retry count is used up
                val attempt = session.staleReloadAttempt++
                if (attempt < session.errorPolicy.minRetryCount(loadable.type)) {
                    val retryDelayMs = Math.min((session.staleReloadAttempt - 1) * 1000, 5000).toLong()
                    session.handler.postDelayed(session.refreshRunnable, retryDelayMs)
                } else {
                    session.fatalError = StaleManifestException()
                }
                return
            }
        }
        session.manifest = newManifest
        // loadPending stays set only if it was already set and the new manifest is dynamic.
        session.loadPending = session.loadPending and newManifest.dynamic
        session.loadStartMs = elapsedRealtimeMs - loadDurationMs
        session.loadEndMs = elapsedRealtimeMs
        // Periods dropped from the front advance firstPeriodId, so later period ids keep counting
        // from where the old manifest left off.
        session.firstPeriodId += removedPeriodCount
        synchronized(session.uriLock) {
            // manifestUri is replaced only if this load used the current uri, so a uri changed
            // meanwhile under the same lock is kept. The manifest's location wins over the last
            // uri the data source used.
            if (loadable.dataSpec.uri == session.manifestUri) {
                val locationUri = session.manifest!!.location
                session.manifestUri = locationUri ?: UriRefs.of(loadable.dataSource.lastUri)
            }
        }
        // Timing is resolved only for dynamic manifests whose offset is still unset. Direct
        // schemes parse the value in place, http-iso and http-xsdate schemes fetch the time with
        // different parsers, NTP schemes or a missing timing element use NTP, and anything else
        // reports a timing error.
        if (session.manifest!!.dynamic && session.elapsedRealtimeOffsetMs == -9223372036854775807L) {
            val utcTiming = session.manifest!!.utcTiming
            if (utcTiming != null) {
                val scheme = utcTiming.scheme as String?
                if ("urn:mpeg:dash:utc:direct:2014" != scheme && "urn:mpeg:dash:utc:direct:2012" != scheme) {
                    if ("urn:mpeg:dash:utc:http-iso:2014" != scheme && "urn:mpeg:dash:utc:http-iso:2012" != scheme) {
                        if ("urn:mpeg:dash:utc:http-xsdate:2014" != scheme && "urn:mpeg:dash:utc:http-xsdate:2012" != scheme) {
                            if ("urn:mpeg:dash:utc:ntp:2014" == scheme || "urn:mpeg:dash:utc:ntp:2012" == scheme) {
                                session.loadNtpTimeOffset()
                            } else {
                                session.onTimingError(IOException("Unsupported UTC timing scheme"))
                            }
                        } else {
                            session.resolveTimingHttp(utcTiming, DateParser(15))
                        }
                    } else {
                        session.resolveTimingHttp(utcTiming, Iso8601Parser())
                    }
                } else {
                    try {
                        // The offset is the parsed direct time minus loadEndMs. processManifest
                        // runs only if parsing succeeds.
                        session.elapsedRealtimeOffsetMs = Util.parseXsDateTime(utcTiming.value as String) - session.loadEndMs
                        session.processManifest(true)
                    } catch (parseError: ParseError) {
                        session.onTimingError(parseError)
                    }
                }
            } else {
                session.loadNtpTimeOffset()
            }
        } else {
            session.processManifest(true)
        }
    }

    /**
     * This follows the same once-only rule as setException. The bitmap is stored before countDown
     * so waiting threads can read it.
     */
    override fun setResult(value: Bitmap) {
        val pending = impl as Pending
        val latch: CountDownLatch = pending.latch
        if (latch.count == 0L) {
            throw RuntimeException("Result has already been set!")
        }
        pending.result = value
        latch.countDown()
    }

    companion object {
        // The delegate may only be set once
        @JvmStatic
        fun setDelegate(adapter: DispatchAdapter, delegate: InjectProvider) {
            // A non-null impl of another type fails this cast with ClassCastException rather than
            // IllegalStateException.
            if (adapter.impl as InjectProvider? != null) {
                throw IllegalStateException()
            }
            adapter.impl = delegate
        }
    }
}
