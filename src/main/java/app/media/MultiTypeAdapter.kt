/*
 * Packs many small, unrelated implementations into one class: each instance holds a kind number
 * and one untyped delegate, and most methods cast that delegate to the type they need. The
 * constructors set the kind and store or build the delegate, so a caller must use only the methods
 * that match what was stored, or the cast throws ClassCastException. The roles include fling and
 * spring animation math, camera stream-map queries, JPEG repair and encoding into FramePackets,
 * big-endian reads from an InputStream, pool recycling, resuming or cancelling frame awaiters,
 * barcode-scanner launch, WebView message delivery, activity-result routing and ContentInfo
 * accessors. State shared across instances is limited to static objects such as
 * BarcodeScannerClient's lock, pending scan and module-request flag.
 */
package app.media

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.ContentInfo
import android.webkit.WebView
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.core.view.e_2
import animspec.DecaySpec
import animspec.FloatSpec
import animspec.SpecProvider
import animspec.SpringFloatSpec
import appstate.AppState
import args.ArgumentList
import boundary.BoundaryCast
import bridge.MessageSink
import camerastate.QuirkSet
import camerastate.SettingsBundle
import camerastate.StateSource
import capture.CaptureError
import capture.ImageFrame
import capture.StateProvider
import checks.Failures
import clock.TimeSource
import codec.EncodeFailure
import com.facebook.imagepipeline.producers.T_2
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import common.ArrayChecks
import common.JpegEncoder
import composable.FunctionProps
import deps.Creator
import eventstore.EventDatabase
import exif.ExifData
import expo.modules.kotlin.views.ComposeFunctionHolder
import fling.DecayConstants
import fling.FlingMath
import fling.FrictionDefaults
import fling.SplineCurve
import fontstate.FixedValue
import fontstate.LoadCallback
import fragments.FragmentHost
import fragments.LaunchInfo
import frames.FrameAwaiter
import functions.Mapper
import futures.AsyncMapper
import futures.FutureListener
import futures.FutureValues
import handlers.HandlerFactory
import headers.ByteReader
import headers.EndOfDataException
import holders.ListenerHolder
import imagepipe.JpegInput
import inject.InstanceFactory
import items.TrackedItem
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import javax.inject.Provider
import jstypes.AnyTypeInfo
import jstypes.ReturnTyped
import jstypes.TypeCache
import kotlin.reflect.typeOf
import kprops.PropertyRef
import ktypes.ClassDefinition
import ktypes.KTypes
import lazytypes.LazyType
import listeners.ScanListener
import lists.FixedList
import metadata.ExifReader
import mlerrors.ScannerException
import moduleinstall.AvailabilityResult
import moduleinstall.LocalModuleInitialization
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import pending.PendingValue
import playback.ItemListener
import playback.ItemStore
import pooling.PooledEntry
import processing.FramePacket
import props.PropDescriptor
import providers.ParamBundle
import quirks.QuirkHolder
import registry.ItemRegistry
import results.ActivityOutcome
import results.OutcomeCallback
import returntypes.ReturnKind
import runtime.ModuleAvailability
import scanner.BarcodeScannerClient
import setup.ComponentBuilder
import shared.ArgumentConverter
import shared.ClientOptions
import shared.ClientType
import shared.ConfigSource
import shared.LazyHolder
import shared.LazyTypes
import shared.TypeSuppliers
import startup.StartupTask
import state.ObservableValue
import state.Values
import support.AppLogger
import support.TaskResults
import tasks.CancelSource
import tasks.CompleteListener
import tasks.PendingTask
import tasks.PendingTaskImpl
import tasks.SuccessStep
import tasks.TaskSource
import text.Concat
import transport.ComponentConfig
import transport.RuntimeCore
import transport.WorkStep
import vectors.GrowableArray
import webmsg.MessagePortWrapper
import webmsg.WebMessageData

open class MultiTypeAdapter : WebMessageListenerBoundaryInterface, Creator, SpecProvider, DecaySpec, StateProvider,
    InstanceFactory, ByteReader, OutcomeCallback, CompleteListener, AsyncMapper, ReturnTyped, ConfigSource,
    FutureListener, ItemListener, SuccessStep, e_2 {

    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int

    /**
     * Single slot for the role's backing object. Its expected type depends on which method is
     * called, and methods that cast without a nullable type fail if it is still null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Sets only the kind and leaves delegate null, for roles whose methods never read it.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Stores a Java class under kind 13; no method shown here reads it back.
     */
    constructor(jClass: Class<*>) {
        this.kind = 13
        this.delegate = jClass
    }

    /**
     * Kinds 7, 14, 15 and 18 get a prebuilt delegate. Any other kind, for example 3, gets an empty
     * access-ordered LinkedHashMap, where each get moves the entry to the end.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> this.delegate = SettingsBundle.create()
            14 -> this.delegate = GrowableArray(0, arrayOfNulls<FrameAwaiter>(16))
            15 -> this.delegate = ArrayDeque<PooledEntry>(0)
            18 -> this.delegate = HandlerFactory.createAsync(Looper.getMainLooper())
            // Access-ordered map, usable as an LRU cache.
            else -> this.delegate = LinkedHashMap<Any, Any>(0, 0.75f, true)
        }
    }

    constructor(density: ScreenDensity) {
        this.kind = 4
        val friction = FrictionDefaults.scrollFriction
        val calculator = FlingMath()
        calculator.friction = friction
        // Scales the fling distance to screen pixels. For density 2.0 the product is 2 × 386.0878
        // × 160 × 0.84 ≈ 103,780.4, which computeOffset later multiplies by the friction.
        calculator.densityFactor = density.density * 386.0878f * 160.0f * 0.84f
        this.delegate = calculator
    }

    /**
     * copyImageWithMetadata takes its JPEG repair path only when this lookup stores a non-null
     * quirk.
     */
    constructor(quirks: QuirkSet) {
        this.kind = 20
        val quirkHolder = QuirkHolder()
        quirkHolder.quirk = quirks.get(IncorrectJpegMetadataQuirk::class.java)
        this.delegate = quirkHolder
    }

    constructor(introspectableData: ClassDefinition) {
        this.kind = 21
        this.delegate = introspectableData
    }

    constructor(info: ContentInfo) {
        this.kind = 29
        this.delegate = info
    }

    /**
     * The third argument, 0.01, is passed through unchanged to every SpringFloatSpec; get(index)
     * hands back this one instance.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        this.kind = 5
        this.delegate = SpringFloatSpec(dampingRatio, stiffness, 0.01f)
    }

    /**
     * Returns null instead of throwing when no stream map was stored.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        val map = delegate as StreamConfigurationMap?
        return map?.getOutputSizes(format)
    }

    /**
     * Locks on the registry itself so concurrent add and remove calls never modify the set at the
     * same time. Adding an item already present, or removing an absent one, leaves the set
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateListenerSet(listener: Any?, add: Boolean) {
        val item = listener as TrackedItem?
        val listenerGroup = delegate as ItemRegistry
        synchronized(listenerGroup) {
            if (add) {
                (listenerGroup.items as LinkedHashSet<TrackedItem?>).add(item)
            } else {
                (listenerGroup.items as LinkedHashSet<TrackedItem?>).remove(item)
            }
        }
    }

    /**
     * Builds a FramePacket from the first plane's JPEG bytes, keeping the packet's exif, size,
     * crop, rotation, transform and capture result, but using the caller's format.
     */
    fun copyImageWithMetadata(input: JpegInput, format: Int): FramePacket {
        val packet = input.packet
        val quirkHolder = delegate as QuirkHolder
        val image = packet.data as ImageFrame
        val quirk = quirkHolder.quirk as IncorrectJpegMetadataQuirk?
        var soiIndex = 0
        // The whole buffer up to capacity is copied, not just up to limit, so trailing bytes past
        // the written data are included unless the repair path trims them.
        var jpegBytes: ByteArray
        if (quirk != null) {
            val jpegBuffer = image.planes[0].buffer
            val capacity = jpegBuffer.capacity()
            jpegBytes = ByteArray(capacity)
            jpegBuffer.rewind()
            jpegBuffer.get(jpegBytes)

            // Walk the marker segments. If the start-of-scan marker (0xFFDA) is not reached,
            // look for a start-of-image marker (0xFFD8) and drop everything before it.
            var searchIndex = 2
            // Index 2 skips the two bytes of the leading image marker at offset 0.
            var markerIndex = 2
            while (true) {
                // Four bytes are needed: the marker pair and the two-byte big-endian segment
                // length.
                if (markerIndex + 4 <= capacity && jpegBytes[markerIndex] == 0xFF.toByte()) {
                    if (jpegBytes[markerIndex + 1] != 0xDA.toByte()) {
                        // Jumps over the segment. Bytes FF E1 00 10 at index 2 give length 0x0010
                        // = 16, so the next marker is checked at 2 + 16 + 2 = 20.
                        markerIndex += (((jpegBytes[markerIndex + 2].toInt() and 0xFF) shl 8) or
                            (jpegBytes[markerIndex + 3].toInt() and 0xFF)) + 2
                        continue
                    }
                } else {
                    // Scans pairwise for FF D8, stopping one byte before capacity so that
                    // nextIndex stays in range.
                    while (true) {
                        val nextIndex = searchIndex + 1
                        if (nextIndex >= capacity) {
                            soiIndex = -1
                            break
                        }
                        if (jpegBytes[searchIndex] == 0xFF.toByte() && jpegBytes[nextIndex] == 0xD8.toByte()) {
                            soiIndex = searchIndex
                            break
                        }
                        searchIndex = nextIndex
                    }
                    // When no start-of-image pair is found, the loop exits with the full untrimmed
                    // copy.
                    if (soiIndex == -1) {
                        break
                    }
                }
                // When the scan marker was reached, soiIndex is still 0, so this only trims the
                // array from capacity down to the buffer's limit. Otherwise it also drops the
                // bytes before the found marker.
                jpegBytes = Arrays.copyOfRange(jpegBytes, soiIndex, jpegBuffer.limit())
                break
            }
        } else {
            // rewind resets the position to 0 so get copies from the start, whatever an earlier
            // reader left.
            val jpegBuffer = image.planes[0].buffer
            jpegBytes = ByteArray(jpegBuffer.capacity())
            jpegBuffer.rewind()
            jpegBuffer.get(jpegBytes)
        }

        // A missing exif makes requireNonNull throw NullPointerException before any packet is
        // built.
        val exif = packet.exif
        Objects.requireNonNull(exif)
        return FramePacket(
            jpegBytes,
            exif,
            format,
            packet.size,
            packet.cropRect,
            packet.rotationDegrees,
            packet.sensorToBufferTransform,
            packet.captureResult
        )
    }

    /**
     * Registers a property on the builder with three argument types: a ComposeFunctionHolder of
     * FunctionProps followed by two Ints.
     */
    fun registerProperty(property: PropertyRef): Any {
        val builder = delegate as ComponentBuilder
        val name = property.name
        // Type descriptors come from the shared cache when present, otherwise they are built here.
        var holderType = (TypeCache.entries as Map<*, *>)[Pair(ComposeFunctionHolder::class, false)] as AnyTypeInfo?
        if (holderType == null) {
            // If building the LazyType from KTypes throws, runCatching yields null and the plain
            // typeOf-based LazyTypes form is used instead.
            val lazyType = runCatching {
                LazyType(
                    TypeSuppliers.from(
                        KTypes.create(
                            ComposeFunctionHolder::class.java,
                            false,
                            Arrays.asList(KTypes.argument(FunctionProps::class.java, false, null))
                        )
                    )
                ) { typeOf<ComposeFunctionHolder<FunctionProps>>() }
            }.getOrNull() ?: LazyTypes.of(typeOf<ComposeFunctionHolder<FunctionProps>>())
            holderType = AnyTypeInfo(lazyType, null)
        }
        // Descriptors built here are not written back to TypeCache, so an absent entry is rebuilt
        // on every call.
        var firstIntType = (TypeCache.entries as Map<*, *>)[Pair(Int::class, false)] as AnyTypeInfo?
        if (firstIntType == null) {
            val lazyType = runCatching {
                LazyType(TypeSuppliers.from(KTypes.intType)) { typeOf<Int>() }
            }.getOrNull() ?: LazyTypes.of(typeOf<Int>())
            firstIntType = AnyTypeInfo(lazyType, null)
        }
        // Same lookup as above; the two Int slots get separate AnyTypeInfo objects when the cache
        // misses.
        var secondIntType = (TypeCache.entries as Map<*, *>)[Pair(Int::class, false)] as AnyTypeInfo?
        if (secondIntType == null) {
            val lazyType = runCatching {
                LazyType(TypeSuppliers.from(KTypes.intType)) { typeOf<Int>() }
            }.getOrNull() ?: LazyTypes.of(typeOf<Int>())
            secondIntType = AnyTypeInfo(lazyType, null)
        }
        builder.addProperty(name, arrayOf(holderType, firstIntType, secondIntType))
        return PropDescriptor(property.name, 2)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(packet: PooledEntry) {
        // Clearing model and callback first means a pooled entry keeps no earlier references while
        // it waits to be reused.
        packet.model = null
        packet.callback = null
        val queue = delegate as ArrayDeque<PooledEntry>
        queue.offer(packet)
    }

    /**
     * Resumes every waiting continuation in insertion order with Unit, then empties the array so
     * no awaiter is resumed twice by this method.
     */
    fun resumeAll() {
        val requests = delegate as GrowableArray
        for (i in 0 until requests.count) {
            val request = requests.items[i] as FrameAwaiter
            request.continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    /**
     * Builds the client configuration; the ClientOptions delegate reaches the builder only through
     * the lazy holder.
     */
    override fun update(): ComponentConfig {
        val builder = ComponentBuilder()
        // The thick client type is chosen whenever ModuleAvailability reports the thick module;
        // otherwise the thin type is used.
        val clientType = if (ModuleAvailability.hasThickModule()) ClientType.TYPE_THICK else ClientType.TYPE_THIN
        val options = delegate as ClientOptions
        builder.clientType = clientType
        val producer = T_2(5, false)
        producer.b = options
        builder.lazyProvider = LazyHolder(producer)
        return ComponentConfig(builder, 0)
    }

    /**
     * Runs the mapper synchronously and wraps its output in an already-completed future, so
     * listeners see the value at once.
     */
    override fun apply(state: Any?): PendingValue {
        val mapper = delegate as Mapper
        val mediaType = mapper.apply(state)
        return FutureValues.immediate(mediaType)
    }

    override fun onSuccess(result: Any?) {}

    override fun c(): ContentInfo {
        return delegate as ContentInfo
    }

    /**
     * Unpacks the seven bundle slots in order: four TimeSources, two WorkSteps and a StartupTask.
     * A slot holding the wrong type fails its cast.
     */
    override fun create(): Any {
        val params = delegate as ParamBundle
        return RuntimeCore(
            params.first as TimeSource,
            params.second as TimeSource,
            params.third as TimeSource,
            params.fourth as TimeSource,
            params.fifth as WorkStep,
            params.sixth as WorkStep,
            params.seventh as StartupTask
        )
    }

    override fun d(): ClipData {
        val contentInfo = delegate as ContentInfo
        return contentInfo.clip
    }

    override fun e(): Int {
        val contentInfo = delegate as ContentInfo
        return contentInfo.flags
    }

    override fun getAbsVelocityThreshold(): Float {
        return 0.0f
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: Kotlin evaluates the left read first, so bytes 0x01 then 0x02 give (1 shl 8)
        // or 2 = 258. Either read throws EndOfDataException at end of stream.
        return ((readUInt8().toInt() shl 8) or readUInt8().toInt())
    }

    /**
     * Creates a new EventDatabase on every call, taking the context from the Provider each time.
     */
    override fun get(): Any {
        val context = (delegate as Provider<*>).get() as Context
        val schemaVersion = EventDatabase.SCHEMA_VERSION
        return EventDatabase(schemaVersion, context, "com.google.android.datatransport.events")
    }

    override fun getReturnType(): ReturnKind {
        return ReturnKind.MAP
    }

    override fun getSupportedFeatures(): Array<String> {
        // The listener takes string messages alone, so array buffers are not asked for.
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    override fun h(): Int {
        val contentInfo = delegate as ContentInfo
        return contentInfo.source
    }

    override fun onItemAdded(item: Any?) {
        val trackedItem = item as TrackedItem?
        val store = delegate as ItemStore
        store.javaClass
    }

    /**
     * Pairs each result with the oldest launched IntentSender record, so results must arrive in
     * launch order. A missing record or an unknown fragment is logged and the result is dropped.
     */
    override fun onActivityResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val fm = delegate as FragmentHost
        // pollFirst removes the record, so the same launch is never matched twice.
        val pir = fm.launchedIntentSenders.pollFirst() as LaunchInfo?
        if (pir == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this)
            return
        }
        val who = pir.who
        val requestCode = pir.requestCode
        val frag = fm.store.findByWho(who)
        if (frag == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        // Passes the request code saved at launch, along with the outcome's result code and data.
        frag.onResult(requestCode, outcome.resultCode, outcome.data)
    }

    override fun onItemChanged(item: Any?) {
        val trackedItem = item as TrackedItem?
        val store = delegate as ItemStore
        store.javaClass
    }

    override fun onFailure(t: Throwable) {
        (delegate as ImageFrame).close()
    }

    /**
     * A null argument list gives null without touching the delegate.
     */
    override fun convert(argsArray: Any?): Any? {
        val args = argsArray as ArgumentList?
        if (args != null) {
            return ArgumentConverter.convert(args, delegate as ClassDefinition)
        }
        return null
    }

    /**
     * Starts a barcode scan. The system UI is used only if the module is available and a Google
     * Play services activity resolves for the scan action; otherwise a module download is
     * requested.
     */
    override fun then(result: Any?): PendingTaskImpl {
        val barcodeController = delegate as BarcodeScannerClient
        val useBarcodeUIApis: Int
        if ((result as AvailabilityResult).available) {
            val packageManager = barcodeController.context.applicationContext.packageManager
            useBarcodeUIApis = if (Intent().setPackage("com.google.android.gms")
                    .setAction("com.google.android.gms.mlkit.ACTION_SCAN_BARCODE").resolveActivity(packageManager)
                != null
            ) {
                1
            } else {
                0
            }
        } else {
            useBarcodeUIApis = 0
        }
        // The shared lock makes the swap of the pending scan and the module-request flag atomic
        // across clients.
        val task = synchronized(BarcodeScannerClient.lock) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val currentTimeMillis = System.currentTimeMillis()
            if (useBarcodeUIApis != 0) {
                // Only one scan may be pending; cancel the previous one.
                val pendingScan = BarcodeScannerClient.pendingScan
                val previous = pendingScan.getAndSet(null) as android.util.Pair<*, *>?
                if (previous != null) {
                    (previous.second as CancelSource).cancel()
                }
                // A fresh cancel source and task source become the new pending scan; the launched
                // activity's result is expected to complete this task.
                val cancelSource = CancelSource()
                val taskSource = TaskSource(cancelSource.token)
                pendingScan.set(android.util.Pair(taskSource, cancelSource))
                val intent = Intent(barcodeController.context, GmsBarcodeScanningDelegateActivity::class.java)
                intent.putExtra("extra_supported_formats", barcodeController.options.formats)
                intent.putExtra("extra_allow_manual_input", false)
                intent.putExtra("extra_enable_auto_zoom", false)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                barcodeController.context.startActivity(intent)
                val scannerResultTask = taskSource.task
                val listener = ScanListener(0)
                listener.client = barcodeController
                listener.startElapsedRealtime = elapsedRealtime
                listener.startTimeMillis = currentTimeMillis
                scannerResultTask.addCompleteListener(listener)
                // Non-local return from then() out of the synchronized block, after the listener
                // is attached with the start times.
                return scannerResultTask
            }
            // The download is requested at most once per process; later calls skip straight to the
            // failure below.
            if (!BarcodeScannerClient.moduleRequested) {
                val context = barcodeController.context
                val modules = arrayOf<Any?>("barcode_ui")
                ArrayChecks.requireElements(1, modules)
                LocalModuleInitialization.request(context, FixedList(1, modules))
                BarcodeScannerClient.moduleRequested = true
            }
            // Logs code 200 with the start times, then returns a task that has already failed with
            // the same code.
            barcodeController.logResult(elapsedRealtime, currentTimeMillis, 200)
            TaskResults.failed(ScannerException("Waiting for the Barcode UI module to be downloaded.", 200))
        }
        return task
    }

    /**
     * Counts the latch down once per completed task, releasing any thread waiting on it when it
     * reaches zero.
     */
    override fun onComplete(result: PendingTask) {
        val countDownLatch = delegate as CountDownLatch
        countDownLatch.countDown()
    }

    /**
     * Converts a WebView boundary message into local wrappers and forwards string payloads to the
     * listener with the origin as a string.
     */
    override fun onPostMessage(
        webView: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val webMessage = BoundaryCast.cast(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = webMessage.ports
        // Each incoming port is wrapped with kind 12, and the wrappers keep the ports' original
        // order.
        val portsCompat = arrayOfNulls<MessagePortWrapper>(ports.size)
        for (i in ports.indices) {
            val current = ports[i]
            val port = MessagePortWrapper(12)
            port.port = BoundaryCast.cast(WebMessagePortBoundaryInterface::class.java, current) as WebMessagePortBoundaryInterface
            portsCompat[i] = port
        }

        val messageCompat: WebMessageData?
        if (WebFeatures.arrayBuffer.isSupported()) {
            val payload = BoundaryCast.cast(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            // Type 0 is read as a string and type 1 as an array buffer; any other type yields
            // null, and the message is then ignored.
            val type = payload.type
            if (type != 0) {
                if (type != 1) {
                    messageCompat = null
                } else {
                    // The buffer is only checked for null. The record keeps no data and type 1, so
                    // the type check below rejects it.
                    val arrayBuffer = payload.asArrayBuffer
                    messageCompat = WebMessageData()
                    Objects.requireNonNull(arrayBuffer)
                    messageCompat.data = null
                    messageCompat.type = 1
                }
            } else {
                messageCompat = WebMessageData(payload.asString, 0)
            }
        } else {
            // Without array-buffer support the plain data accessor is used and the message is
            // treated as a string.
            messageCompat = WebMessageData(webMessage.data, 0)
        }

        if (messageCompat != null) {
            val replyProxyBoundary: IsomorphicObjectBoundaryInterface =
                BoundaryCast.cast(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer returns one peer per reply proxy, building it with the factory only
            // the first time.
            val replyProxyPeer = replyProxyBoundary.getOrCreatePeer(PeerFactory(0, replyProxyBoundary)) as ReplyProxy
            val sink = (delegate as ListenerHolder).listener as MessageSink
            val dataType = messageCompat.type
            // Only string payloads can be delivered to the listener.
            if (dataType != 0) {
                val errorMessage = Concat.join(
                    StringBuilder("Wrong data accessor type detected. "),
                    if (dataType != 0) (if (dataType != 1) "Unknown" else "ArrayBuffer") else "String",
                    " expected, but got ",
                    "String"
                )
                throw IllegalStateException(errorMessage)
            }
            sink.onMessage(messageCompat.data, sourceOrigin.toString())
        }
    }

    /**
     * Keeps reading until byteCount bytes arrive or the stream ends. With 3 bytes left and
     * byteCount 5 it returns 3, and the next call throws EndOfDataException. A byteCount of 0
     * returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        while (totalBytesRead < byteCount) {
            bytesRead = (delegate as InputStream).read(buffer, totalBytesRead, byteCount - totalBytesRead)
            if (bytesRead == -1) {
                break
            }
            totalBytesRead += bytesRead
        }
        // A short read is returned as is; only a read that gets nothing before the end of stream
        // throws.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EndOfDataException()
        }
        return totalBytesRead
    }

    /**
     * Returns the byte as an unsigned 0–255 value, because InputStream.read already yields that
     * range.
     */
    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val bInt = (delegate as InputStream).read()
        if (bInt == -1) {
            throw EndOfDataException()
        }
        return bInt.toShort()
    }

    override fun onItemRemoved(item: Any?) {
        val trackedItem = item as TrackedItem?
        val store = delegate as ItemStore
        store.javaClass
    }

    /**
     * Copies the continuations out first, then cancels each with the given exception. Afterwards
     * the array is expected to be empty.
     */
    fun cancelAll(cancellationException: CancellationException) {
        val requestSet = delegate as GrowableArray
        val count = requestSet.count
        val requests = Array(count) { i ->
            val request = requestSet.items[i] as FrameAwaiter
            request.continuation
        }
        requests.forEach { request ->
            request.cancel(cancellationException)
        }
        // A non-empty array at this point is reported through Failures.illegalState.
        if (requestSet.count == 0) {
            return
        }
        Failures.illegalState("uncancelled requests present")
    }

    /**
     * Negative counts skip nothing. For j = 10 with 4 bytes left: skip returns 4, then 0, the
     * fallback read returns -1, remaining stays 6, and 4 is returned.
     */
    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        val stream = delegate as InputStream
        if (j < 0) {
            return 0
        }
        var remaining = j
        while (remaining > 0) {
            val skipped = stream.skip(remaining)
            if (skipped <= 0) {
                // skip() made no progress; fall back to reading a single byte.
                val byteRead = stream.read()
                if (byteRead == -1) {
                    break
                } else {
                    remaining--
                }
            } else {
                remaining -= skipped
            }
        }
        return j - remaining
    }

    /**
     * Computes the total fling time in milliseconds from the spline deceleration, then multiplies
     * by 1,000,000 to return nanoseconds.
     */
    override fun computeDuration(velocity: Float): Long {
        val durationMs = (Math.exp(
            (delegate as FlingMath).splineDeceleration(velocity) / (DecayConstants.decelerationRate - 1.0)
        ) * 1000.0).toLong()
        return durationMs * 1_000_000L
    }

    /**
     * Only kind 29 prints its ContentInfo; every other kind uses Object's default string.
     */
    override fun toString(): String {
        return when (kind) {
            29 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Works out the total fling distance for this velocity and adds it to initialValue in the
     * velocity's direction.
     */
    override fun computeOffset(initialValue: Float, velocity: Float): Float {
        val calculator = delegate as FlingMath
        val splineDistance = calculator.splineDeceleration(velocity)
        val decelerationRate = DecayConstants.decelerationRate.toDouble()
        val multiplier = (calculator.friction * calculator.densityFactor).toDouble()
        // The exponent is rate / (rate − 1) times the spline deceleration, and the result is
        // scaled by friction times the density factor set in the density constructor.
        val offset = (Math.exp(decelerationRate / (decelerationRate - 1.0) * splineDistance) * multiplier).toFloat()
        return Math.signum(velocity) * offset + initialValue
    }

    /**
     * Play time is converted to whole milliseconds, so any part below 1 ms is dropped.
     */
    override fun computeVelocity(playTimeNanos: Long, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L
        val estimate = (delegate as FlingMath).flingInfo(initialVelocity)
        val duration = estimate.durationMs
        // The time fraction selects a point on the spline. With a 500 ms fling and 250,000,000 ns
        // played, the fraction is 0.5. A non-positive duration uses 1.0, the end of the curve.
        val velocityCoefficient =
            SplineCurve.position(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
        return Math.signum(estimate.initialVelocity) * velocityCoefficient * estimate.distance / duration * 1000.0f
    }

    /**
     * Returns the position at this play time: the start value plus the signed distance times the
     * spline's distance coefficient at the elapsed fraction.
     */
    override fun computeVelocityWithOffset(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L
        val estimate = (delegate as FlingMath).flingInfo(initialVelocity)
        val duration = estimate.durationMs
        val fraction = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        val distance = estimate.distance
        return Math.signum(estimate.initialVelocity) * distance * SplineCurve.position(fraction).distanceCoefficient + initialValue
    }

    /**
     * Returns true at once when loadState is 1. Otherwise it returns a mutable value starting at
     * false and registers a LoadCallback that holds that value and this adapter.
     */
    fun getDeferredResult(): ObservableValue {
        val appState = AppState.getInstance()
        if (appState.loadState == 1) {
            return FixedValue(true)
        }
        val deferredResult = Values.mutable(false)
        appState.registerCallback(LoadCallback(deferredResult, this))
        return deferredResult
    }

    /**
     * Boxes the int array into nullable Integers. A null map gives null, and the
     * NullPointerException and IllegalArgumentException the map may throw are logged and also give
     * null.
     */
    fun getOutputFormats(): Array<Int?>? {
        return try {
            val map = delegate as StreamConfigurationMap?
            val formats = map?.getOutputFormats()
            formats?.let { arr -> Array(arr.size) { i -> arr[i] } }
        } catch (e: NullPointerException) {
            AppLogger.warn("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e)
            null
        } catch (e: IllegalArgumentException) {
            AppLogger.warn("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e)
            null
        }
    }

    /**
     * A missing stream map yields 0 rather than throwing.
     */
    fun getOutputMinFrameDuration(format: Int, size: Size): Long {
        val map = delegate as StreamConfigurationMap?
        return map?.getOutputMinFrameDuration(format, size) ?: 0L
    }

    /**
     * Ignores the index and returns the one spring spec built in the constructor.
     */
    override fun get(index: Int): FloatSpec {
        return delegate as SpringFloatSpec
    }

    override fun getDefaultValue(): StateSource {
        throw NullPointerException()
    }

    companion object {
        /**
         * Encodes the cropped image to JPEG at the wrapper's quality and rotation, reads Exif back
         * from the new bytes, and builds a packet in cropped coordinates.
         */
        @JvmStatic
        @Throws(CaptureError::class)
        fun toJpegImage(imageWrapper: JpegInput): FramePacket {
            val packet = imageWrapper.packet
            val image = packet.data as ImageFrame
            val cropRect = packet.cropRect

            // Encoder failures become CaptureError code 1, and Exif read failures below become
            // code 0, each keeping the original cause.
            val jpegBytes = try {
                JpegEncoder.encode(image, cropRect, imageWrapper.quality, packet.rotationDegrees)
            } catch (e: EncodeFailure) {
                throw CaptureError(1, "Failed to encode the image to JPEG.", e)
            }

            val exif = try {
                val stream = ByteArrayInputStream(jpegBytes)
                ExifData(ExifReader(stream))
            } catch (e: IOException) {
                throw CaptureError(0, "Failed to extract Exif from YUV-generated JPEG", e)
            }

            // Size and rect describe the cropped output, so the rect always starts at (0, 0).
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotationDegrees = packet.rotationDegrees
            val sensorToBufferTransform = packet.sensorToBufferTransform
            // The encoded image starts at the crop origin, so shift the transform accordingly.
            val matrix = Matrix(sensorToBufferTransform)
            // With a crop at left 100, top 50, a sensor point that mapped to buffer (100, 50) now
            // maps to (0, 0) in the encoded image.
            matrix.postTranslate((-cropRect.left).toFloat(), (-cropRect.top).toFloat())
            return FramePacket(jpegBytes, exif, ImageFormat.JPEG, size, rect, rotationDegrees, matrix, packet.captureResult)
        }
    }
}
