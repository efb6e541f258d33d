/*
 * Bundles several unrelated jobs in one class whose eight untyped fields get a different meaning
 * for each constructor: a billing product-details callback, a lazy factory for image pools,
 * calendar day styles, Wi-Fi scanning wiring, a camera open configuration, and camera lifecycle
 * binding. Each public method casts the fields back to the types that its own constructor stored,
 * so calling it on an instance built by another constructor fails with a cast or null error. The
 * pool getters build their collaborators on first use and cache them in the spare fields. The
 * camera-binding methods need the no-argument constructor, an attach call that sets runtime, and
 * repository already holding a LifecycleCameraStore.
 */
package app.camera2

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Trace
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.actions.ScanAction
import app.billing.BillingConnection
import app.billing.BillingOutcome
import app.billing.PooledStreamCopier
import app.billing.ProductDetailsListener
import app.billing.ProductEntry
import app.billing.result.ProductDetailsBatch
import app.buffers.MemoryBufferFactory
import app.buffers.SlotBuffer
import app.calendar.DayItemStyle
import app.camera.adapter.UseCaseAdapter
import app.camera.config.ConfigFactory
import app.camera.coordination.CameraModeCoordinator
import app.camera.coordination.PipeCamera
import app.camera.core.BoundUseCase
import app.camera.core.CameraChooser
import app.camera.core.CameraFilterRule
import app.camera.core.CameraKey
import app.camera.core.CameraProviderHandle
import app.camera.core.CameraRuntime
import app.camera.core.LayerSettings
import app.camera.core.LifecycleBindConfig
import app.camera.core.UseCaseBundle
import app.camera.impl.AvailabilityListener
import app.camera.impl.AvailabilityNotifier
import app.camera.impl.CachedCameraInfo
import app.camera.impl.CameraConfigSpec
import app.camera.impl.ConfigDefaults
import app.camera.impl.ConfigProvider
import app.camera.impl.DefaultConfigs
import app.camera.impl.ExtendedConfigs
import app.camera.impl.InternalCamera
import app.camera.lifecycle.BoundLifecycleCamera
import app.camera.lifecycle.LifecycleCameraStore
import app.camera.lifecycle.LifecycleKey
import app.camera.metadata.CameraMetadataSnapshot
import app.camera.metadata.CameraPipeOptions
import app.camera.pipe.CameraThreads
import app.camera.pipe.ClockSource
import app.camera.setup.ConfigSource
import app.common.Done
import app.concurrent.LaunchScope
import app.concurrent.StateHolder
import app.iap.IapStore
import app.iap.MissingProductError
import app.iap.PurchaseFlow
import app.iap.QueryProductError
import app.iap.request.PurchaseRequest
import app.image.checks.Checks
import app.image.log.PoolLog
import app.image.lru.LruBitmapCache
import app.image.pool.BitmapPoolDefaults
import app.image.pool.BitmapStore
import app.image.pool.BucketsBitmapStore
import app.image.pool.ByteArrayBucketPool
import app.image.pool.ChunkPool
import app.image.pool.DummyBitmapStore
import app.image.pool.PoolParams
import app.image.pool.PoolSettings
import app.image.pool.PoolStatsListener
import app.image.pool.PoolStatsTracker
import app.image.trim.MemoryTrimRegistry
import app.res.StyleableAttrs
import app.scan.WifiScanner
import app.signal.SignalSource
import app.support.CameraKeyFactory
import app.support.ResourceColors
import app.support.ThemeAttributes
import app.tasks.RefreshTask
import app.util.MainExecutors
import app.util.MainThreadCheck
import app.wifi.WifiEventRelay
import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool
import com.facebook.imagepipeline.producers.T_2
import com.google.firebase.messaging.w_2
import dev.hyo.openiap.listener.OpenIapPurchaseErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// The fields hold different collaborators depending on the constructor used.
class CameraController : ProductDetailsListener, CameraProviderHandle {
    /**
     * Holds the AtomicBoolean flag in billing mode, the PoolSettings in pool mode and the lock
     * object in camera-provider mode; the other modes put their first collaborator here.
     */
    @JvmField
    val base: Any?

    @JvmField
    var store: Any? = null

    /**
     * Caches the stream copier in pool mode and the CameraKey-to-info map in camera-provider mode;
     * holds the billing client or the camera threads in other modes.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Holds the small byte-array pool in pool mode and the set of bound LifecycleKeys in
     * camera-provider mode.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Holds the lazily built ashmem chunk pool in pool mode.
     */
    @JvmField
    var peer: Any? = null

    /**
     * Holds the CameraRuntime once attach has run; every camera-binding method reads it from here.
     */
    @JvmField
    var runtime: Any? = null

    /**
     * Holds the lazily built native chunk pool in pool mode and the LifecycleCameraStore in
     * camera-provider mode.
     */
    @JvmField
    var repository: Any? = null

    /**
     * Holds the memory buffer factory in pool mode and the application Context after attach.
     */
    @JvmField
    var context: Any? = null

    constructor(
        handled: AtomicBoolean?,
        iapStore: IapStore?,
        productsById: LinkedHashMap<String, ProductEntry>?,
        request: PurchaseRequest?,
        scope: LaunchScope?,
        skus: ArrayList<*>?,
        productType: String?,
        client: BillingConnection?,
        activity: Activity?
    ) {
        // The casts in onProductDetailsResponse read these fields back, so this mapping must match
        // them; for example, the billing client goes to cache and the activity to holder.
        base = handled
        peer = iapStore
        store = productsById
        runtime = request
        repository = skus
        context = productType
        cache = client
        holder = activity
    }

    /**
     * Only base is set here; getBitmapPool, getMemoryPool and getPoolProvider fill the other
     * fields the first time they are called.
     */
    constructor(settings: PoolSettings?) {
        base = settings
    }

    constructor() {
        // A plain object that serves only as the monitor for attach and the camera-info cache.
        base = Any()
        store = ConfigSource.EMPTY
        // A plain HashMap, so getCameraInfo reads and writes it only while holding the lock on
        // base.
        cache = HashMap<CameraKey, CachedCameraInfo>()
        // Collects the LifecycleKeys of owners that bindToLifecycle bound use cases for; unbindAll
        // passes this set to the store.
        holder = HashSet<LifecycleKey>()
    }

    constructor(context: Context, variant: Int) {
        // Variant 2 reads calendar day styles from the theme; any other variant wires up Wi-Fi
        // scanning.
        when (variant) {
            2 -> {
                val array = context.obtainStyledAttributes(
                    ThemeAttributes.resolveOrThrow(
                        2130969489,
                        context,
                        com.google.android.material.datepicker.n::class.java.canonicalName
                    ).data,
                    StyleableAttrs.CALENDAR
                )
                // Each day style comes from a fixed index of the CALENDAR styleable, and a missing
                // resource id is passed on as 0.
                base = DayItemStyle.from(context, array.getResourceId(4, 0))
                cache = DayItemStyle.from(context, array.getResourceId(2, 0))
                peer = DayItemStyle.from(context, array.getResourceId(3, 0))
                store = DayItemStyle.from(context, array.getResourceId(5, 0))
                val colors = ResourceColors.colorStateList(context, array, 7)
                runtime = DayItemStyle.from(context, array.getResourceId(9, 0))
                repository = DayItemStyle.from(context, array.getResourceId(8, 0))
                this.context = DayItemStyle.from(context, array.getResourceId(10, 0))
                // The paint takes the default color of the color state list read at index 7.
                val paint = Paint()
                holder = paint
                paint.color = colors.defaultColor
                // The typed array is recycled only after every read, because values cannot be read
                // from it once it has been recycled.
                array.recycle()
            }
            else -> {
                // Both tasks get this before its fields are assigned, so they must not read them
                // while the constructor is still running.
                val scanAction = ScanAction(22, this)
                val refreshTask = RefreshTask(24, this)
                val relay = WifiEventRelay(this)
                holder = relay
                store = context
                // The WifiManager is taken from the application context, while the
                // ConnectivityManager below comes from the given context.
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                base = wifiManager
                // base is already assigned when this check throws, but the half-built object never
                // reaches the caller.
                if (wifiManager == null) {
                    throw RuntimeException("WifiManager is not supposed to be null")
                }
                // A null ConnectivityManager is stored as is, without a check.
                peer = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                runtime = SignalSource(scanAction, false, 4)
                cache = SignalSource(refreshTask, false, 3)
                val slots = SlotBuffer(11)
                repository = WifiScanner(relay, wifiManager)
                this.context = w_2(wifiManager, slots, relay)
            }
        }
    }

    constructor(
        configFactory: ConfigFactory?,
        camera2MetadataProvider: CameraMetadataSource,
        cameraErrorListener: CameraErrorHandler,
        camera2Quirks: DeviceQuirkSet,
        timeSource: ClockSource,
        pipeOptions: CameraPipeOptions?,
        threads: CameraThreads
    ) {
        // The fields are laid out exactly as openCamera reads them back: metadata source in peer,
        // error handler in store, quirks in runtime, clock in repository, pipe options in context
        // and threads in cache.
        base = configFactory
        peer = camera2MetadataProvider
        store = cameraErrorListener
        runtime = camera2Quirks
        repository = timeSource
        context = pipeOptions
        cache = threads
        holder = StateHolder()
    }

    /**
     * On a successful query, the details are cached both globally and for this request, and the
     * purchase launches only if every requested id resolved; in every other case, each error
     * listener gets an error and the store is completed with Done.
     */
    override fun onProductDetailsResponse(billingResult: BillingOutcome, detailsResult: ProductDetailsBatch?) {
        val request = runtime as PurchaseRequest
        val productIds = request.productIds
        val productsById = store as LinkedHashMap<String, ProductEntry>
        val iapStore = peer as IapStore
        val errorListeners = iapStore.purchaseErrorListeners
        // Only the first response is handled
        if (!(base as AtomicBoolean).compareAndSet(false, true)) {
            return
        }
        // Once the flag is set, detailsResult must be non-null, even for a failed response, or
        // this line throws.
        val productDetailsList = detailsResult!!.productDetailsList as List<ProductEntry>
        val responseCode = billingResult.responseCode
        val done = Done.INSTANCE
        // A code of 0 with an empty list is not a success: it falls through to QueryProductError,
        // with its empty flag set to true.
        if (responseCode == 0 && !productDetailsList.isEmpty()) {
            val productCache = iapStore.productCache
            // The global cache is keyed by product id, so a later entry with the same id replaces
            // the earlier one.
            for (details in productDetailsList) {
                (productCache.detailsById as ConcurrentHashMap<String, ProductEntry>).put(details.productId, details)
            }
            for (details in productDetailsList) {
                productsById.put(details.productId, details)
            }
            val list = ArrayList<ProductEntry>()
            // Lookups go against the whole productsById map, so ids resolved by earlier responses
            // also count, and the list keeps the requested order.
            for (productId in productIds as Iterable<String>) {
                val details = productsById[productId]
                if (details != null) {
                    list.add(details)
                }
            }
            // Example: requested ids [a, b] with only b returned and not already known gives a
            // list of size 1 against 2, so MissingProductError is raised for a, the first id the
            // map lacks.
            if (list.size != (productIds as List<*>).size) {
                val missingId = productIds.firstOrNull { !productsById.containsKey(it) }
                val error = MissingProductError(missingId ?: "")
                for (listener in errorListeners as Set<OpenIapPurchaseErrorListener>) {
                    // runCatching stops a throwing listener from skipping the remaining listeners
                    // and the completion call.
                    runCatching { listener.onPurchaseError(error) }
                }
                iapStore.complete(done)
                return
            }
            // The store is not completed on this path.
            PurchaseFlow.launch(request, iapStore, cache as BillingConnection, holder as Activity, list)
            return
        }
        // The error carries the response code and debug message, plus the requested skus and
        // product type from the constructor.
        val error = QueryProductError(
            billingResult.responseCode,
            billingResult.debugMessage,
            repository as ArrayList<*>,
            context as String,
            productDetailsList.isEmpty()
        )
        for (listener in errorListeners as Set<OpenIapPurchaseErrorListener>) {
            runCatching { listener.onPurchaseError(error) }
        }
        iapStore.complete(done)
    }

    /**
     * Builds the bitmap pool once, based on the configured type string, and keeps it in store;
     * later calls return that instance even if the settings change.
     */
    fun getBitmapPool(): BitmapStore {
        val settings = base as PoolSettings
        val statsTracker = settings.bitmapPoolStatsTracker
        val trimRegistry = settings.memoryTrimmableRegistry
        if (store == null) {
            store = when (settings.bitmapPoolType) {
                "legacy_default_params" -> BucketsBitmapStore(trimRegistry, BitmapPoolDefaults.get(), statsTracker)
                "experimental" -> LruBitmapCache(settings.bitmapPoolMaxSize, PoolStatsTracker.noOp())
                "dummy_with_tracking" -> T_2(9)
                "dummy" -> DummyBitmapStore()
                // "legacy" and any other type use the configured params
                else -> BucketsBitmapStore(trimRegistry, settings.bitmapPoolParams, statsTracker)
            }
        }
        return store as BitmapStore
    }

    /**
     * Calls with the same camera id and config id get the same cached info object back, because
     * the cache key is built from exactly those two values.
     */
    fun getCameraInfo(chooser: CameraChooser): CachedCameraInfo {
        Trace.beginSection("CX:getCameraInfo")
        try {
            val cameraRuntime = runtime!! as CameraRuntime
            // Selection runs again in filterCameras and in bindToLifecycle, so the chooser must
            // pick the same camera each time.
            val cameraInfoInternal = chooser.select(cameraRuntime.cameraRepository.cameraSet()).cameraInfoInternal
            val configSpec = filterCameras(this, chooser)
            val cameraId = cameraInfoInternal.cameraId
            val key = CameraKeyFactory.fromCameraId(cameraId, null, configSpec.configId)
            // The lock on base also guards attach, so a lookup cannot see runtime and context
            // half-updated.
            val cameraInfo = synchronized(base!!) {
                val infoMap = cache as HashMap<CameraKey, CachedCameraInfo>
                var info = infoMap[key]
                if (info == null) {
                    info = CachedCameraInfo(cameraInfoInternal, configSpec)
                    infoMap.put(key, info)
                }
                info
            }
            return cameraInfo
        } finally {
            // The finally block ends the trace section even when a cast or !! throws, for example
            // when attach has not yet run.
            Trace.endSection()
        }
    }

    // Chunk type 0 is native, 1 is buffer, 2 is ashmem
    fun getMemoryPool(chunkType: Int): MemoryBufferFactory {
        // Only the first call builds the factory, so its chunkType decides the pool for good; for
        // example, a first call with 1 gives a buffer-backed factory, and a later call with 0
        // still returns that factory.
        if (context == null) {
            val settings = base as PoolSettings
            val statsTracker = settings.memoryChunkPoolStatsTracker
            val params = settings.memoryChunkPoolParams
            val trimRegistry = settings.memoryTrimmableRegistry
            val pool: ChunkPool?
            if (chunkType != 0) {
                if (chunkType != 1) {
                    if (chunkType != 2) {
                        throw IllegalArgumentException("Invalid MemoryChunkType")
                    }
                    // Each pool is built by reflection and stays null if construction fails; only
                    // the native branch logs the failure.
                    if (peer == null) {
                        peer = try {
                            AshmemMemoryChunkPool::class.java
                                .getConstructor(MemoryTrimRegistry::class.java, PoolParams::class.java, PoolStatsListener::class.java)
                                .newInstance(trimRegistry, params, statsTracker) as ChunkPool
                        } catch (e: ReflectiveOperationException) {
                            null
                        }
                    }
                    pool = peer as ChunkPool?
                } else {
                    if (runtime == null) {
                        runtime = try {
                            BufferMemoryChunkPool::class.java
                                .getConstructor(MemoryTrimRegistry::class.java, PoolParams::class.java, PoolStatsListener::class.java)
                                .newInstance(trimRegistry, params, statsTracker) as ChunkPool
                        } catch (e: ReflectiveOperationException) {
                            null
                        }
                    }
                    pool = runtime as ChunkPool?
                }
            } else {
                if (repository == null) {
                    repository = try {
                        NativeMemoryChunkPool::class.java
                            .getConstructor(MemoryTrimRegistry::class.java, PoolParams::class.java, PoolStatsListener::class.java)
                            .newInstance(trimRegistry, params, statsTracker) as ChunkPool
                    } catch (e: ReflectiveOperationException) {
                        PoolLog.error("PoolFactory", "", e)
                        null
                    }
                }
                pool = repository as ChunkPool?
            }
            // A pool left null by a failed reflective construction is caught here, with the chunk
            // type in the message.
            Checks.checkNotNull("failed to get pool for chunk type: $chunkType", pool)
            // Creating the factory may also build the byte-array pool and the stream copier
            // through getPoolProvider.
            context = MemoryBufferFactory(pool, getPoolProvider())
        }
        return context as MemoryBufferFactory
    }

    /**
     * Uses two-level lazy setup: the byte-array pool in holder is created once and then wrapped in
     * the copier, which is cached in cache.
     */
    fun getPoolProvider(): PooledStreamCopier {
        if (cache == null) {
            if (holder == null) {
                val settings = base as PoolSettings
                val trimRegistry = settings.memoryTrimmableRegistry
                val smallParams = settings.smallByteArrayPoolParams
                val smallStatsTracker = settings.smallByteArrayPoolStatsTracker
                holder = ByteArrayBucketPool(trimRegistry, smallParams, smallStatsTracker)
            }
            val byteArrayPool = holder as ByteArrayBucketPool
            cache = PooledStreamCopier(byteArrayPool)
        }
        return cache as PooledStreamCopier
    }

    /**
     * The runtime and context are swapped under the same lock that getCameraInfo uses for its
     * cache.
     */
    fun attach(cameraRuntime: CameraRuntime?, appContext: Context?) {
        synchronized(base!!) {
            runtime = cameraRuntime
            context = appContext
            if (cameraRuntime != null) {
                val availabilityRegistry = cameraRuntime.availabilityRegistry
                if (availabilityRegistry != null) {
                    val executor = MainExecutors.mainThreadExecutor()
                    // Each call adds another availability listener, which runs on the main-thread
                    // executor.
                    val listener = AvailabilityListener(this, executor)
                    availabilityRegistry.listeners.add(listener)
                    // The notifier is handed to the same executor and given this controller.
                    executor.execute(AvailabilityNotifier(availabilityRegistry, this))
                }
            }
        }
    }

    /**
     * Opens a camera using the collaborators stored by the seven-argument constructor.
     */
    suspend fun openCamera(
        cameraId: String,
        attempt: Int,
        requestTimestamp: Long,
        callbacks: OpenCallbacks,
        options: OpenOptions
    ): Any? {
        // The metadata cache map is also the lock; it is held only for the lookup, not while
        // metadata loads on the background dispatcher.
        val metadataSource = peer as CameraMetadataSource
        // Cached metadata is reused; otherwise it is loaded on the background dispatcher
        val metadata = synchronized(metadataSource.cache) {
            metadataSource.cache[cameraId] as CameraMetadataSnapshot?
        } ?: withContext(metadataSource.threads.backgroundDispatcher) {
            metadataSource.loadMetadata(cameraId)
        } as CameraMetadataSnapshot
        val pipeOptions = context as CameraPipeOptions
        // The open configuration brings together the per-call arguments and the stored fields,
        // plus both options from the pipe options.
        val openConfig = CameraOpenConfig(
            cameraId,
            metadata,
            attempt,
            requestTimestamp,
            repository as ClockSource,
            store as CameraErrorHandler,
            callbacks,
            runtime as DeviceQuirkSet,
            cache as CameraThreads,
            options,
            pipeOptions.primaryOption,
            pipeOptions.secondaryOption
        )
        // coroutineScope makes this call suspend until every child coroutine that open starts in
        // the scope has finished.
        return coroutineScope { openConfig.open(this) }
    }

    fun unbindAll() {
        Trace.beginSection("CX:unbindAll")
        try {
            // Must run on the main thread, like bindToLifecycle.
            MainThreadCheck.verify()
            // Mode 0 sets concurrentMode to false and leaves every session gate as it is, because
            // only modes 1 and 2 change gates.
            setSessionMode(this, 0)
            val store = repository!! as LifecycleCameraStore
            store.unbindAll(holder as HashSet<*>)
        } finally {
            Trace.endSection()
        }
    }

    companion object {
        /**
         * Returns the config of the first non-default filter whose registered provider gives a
         * non-null config, and otherwise the default; for example, with filters [default, X giving
         * null, Y giving a spec], Y's spec wins.
         */
        @JvmStatic
        fun filterCameras(controller: CameraController, chooser: CameraChooser): CameraConfigSpec {
            val iterator = chooser.filters.iterator()
            while (iterator.hasNext()) {
                val filter = iterator.next() as CameraFilterRule
                val filterId = filter.id
                if (filterId != CameraFilterRule.DEFAULT_ID) {
                    val provider = synchronized(ExtendedConfigs.LOCK) {
                        ExtendedConfigs.PROVIDERS.get(filterId) as ConfigProvider?
                    }
                    // Once a provider is found, context must hold a Context from attach, or this
                    // cast fails.
                    provider?.getConfig(controller.context as Context)?.let { return it }
                }
            }
            return DefaultConfigs.DEFAULT
        }

        /**
         * Records the session mode on the coordinator and, for modes 1 and 2, updates the session
         * gate of each pipe-backed camera.
         */
        @JvmStatic
        fun setSessionMode(controller: CameraController, mode: Int) {
            // Does nothing before attach has set a runtime, but throws if the runtime has no
            // coordinator yet.
            val cameraRuntime = controller.runtime as CameraRuntime? ?: return
            val factoryState = cameraRuntime.coordinatorHolder
                ?: throw IllegalStateException("CameraX not initialized yet.")
            val coordinator = factoryState.coordinator as CameraModeCoordinator
            // The mode is written and the registry is read under the same coordinator lock, so the
            // loop uses the registry that was current when the mode changed.
            val registry = synchronized(coordinator.lock) {
                coordinator.mode = mode
                coordinator.registry
            }
            if (registry != null) {
                // Only mode 2 turns on concurrent mode; all other values turn it off.
                coordinator.concurrentMode = mode == 2
                for (item in registry.cameras()) {
                    val camera = item as InternalCamera
                    // Registered cameras that are not pipe-backed are skipped.
                    val pipeCamera = camera as? PipeCamera ?: continue
                    // Mode 1 enables concurrency on each gate and mode 2 disables it, even though
                    // mode 2 turns on concurrentMode at the coordinator level.
                    if (mode == 1) {
                        val gate = pipeCamera.sessionGate
                        synchronized(gate.lock) {
                            gate.concurrentEnabled = true
                        }
                    } else if (mode == 2) {
                        val gate = pipeCamera.sessionGate
                        synchronized(gate.lock) {
                            gate.concurrentEnabled = false
                        }
                    }
                }
            }
        }

        /**
         * Finds or creates the lifecycle camera for this owner and camera, rejects use cases that
         * are already bound to another owner, then binds the bundle.
         */
        @JvmStatic
        fun bindToLifecycle(
            controller: CameraController,
            lifecycleOwner: LifecycleOwner,
            chooser: CameraChooser,
            useCaseBundle: UseCaseBundle
        ): BoundLifecycleCamera? {
            // The same default layer settings are passed for both settings slots of a new adapter.
            val settings = LayerSettings.DEFAULT
            Trace.beginSection("CX:bindToLifecycle-internal")
            var lifecycleCamera: BoundLifecycleCamera? = null
            try {
                MainThreadCheck.verify()
                val cameraRuntime = controller.runtime!! as CameraRuntime
                val camera = chooser.select(cameraRuntime.cameraRepository.cameraSet())
                // The selected camera is marked as primary before its info is looked up or cached.
                camera.setPrimary(true)
                val cameraInfo = controller.getCameraInfo(chooser)
                // The store key combines the owner's identity hash code with a key taken from the
                // cached camera info.
                val key = CameraKeyFactory.fromCameraInfo(cameraInfo, null)
                val store = controller.repository!! as LifecycleCameraStore
                synchronized(store.lock) {
                    // An owner is matched by System.identityHashCode, not by equals.
                    val existing = store.cameras.get(LifecycleKey(System.identityHashCode(lifecycleOwner), key)) as BoundLifecycleCamera?
                    lifecycleCamera = existing
                    if (existing != null) {
                        val adapter = existing.adapter
                        // A camera counts as removed if its primary camera is removed, or if it
                        // has a secondary camera that is removed.
                        val removed = if (!adapter.primary.camera.isRemoved()) {
                            val secondary = adapter.secondary
                            secondary != null && secondary.camera.isRemoved()
                        } else {
                            true
                        }
                        // A camera that went away is dropped and a new lifecycle camera is created below
                        if (removed) {
                            store.remove(existing)
                            lifecycleCamera = null
                        }
                    }
                }
                val currentStore = controller.repository!! as LifecycleCameraStore
                val boundCameras: Collection<*> = synchronized(currentStore.lock) {
                    Collections.unmodifiableCollection(currentStore.cameras.values)
                }
                // Every use case is checked against every stored camera; the same use case bound
                // again to the same owner passes this check.
                for (useCase in useCaseBundle.useCases as List<BoundUseCase>) {
                    for (item in boundCameras) {
                        val other = item as BoundLifecycleCamera
                        val contains = synchronized(other.lock) {
                            (other.adapter.boundUseCases() as ArrayList<*>).contains(useCase)
                        }
                        if (contains && other.lifecycleOwner() != lifecycleOwner) {
                            throw IllegalStateException(
                                String.format("Use case %s already bound to a different lifecycle.", useCase)
                            )
                        }
                    }
                }
                // A new adapter is built only when no usable camera was found, using the runtime's
                // adapter dependencies, and this throws if those are not yet set.
                if (lifecycleCamera == null) {
                    val createStore = controller.repository!! as LifecycleCameraStore
                    val configRuntime = controller.runtime!! as CameraRuntime
                    val dependencies = configRuntime.adapterDependencies
                        ?: throw IllegalStateException("CameraX not initialized yet.")
                    val adapter = UseCaseAdapter(
                        camera,
                        null,
                        cameraInfo,
                        null,
                        settings,
                        settings,
                        dependencies.c as CameraModeCoordinator,
                        dependencies.e as ConfigFactory,
                        dependencies.d as ConfigDefaults
                    )
                    val bindRuntime = controller.runtime!! as CameraRuntime
                    lifecycleCamera = createStore.create(
                        lifecycleOwner,
                        adapter,
                        bindRuntime.lifecycleBindConfig.value as LifecycleBindConfig
                    )
                }
                // An empty bundle returns the camera without binding anything and without
                // recording its key, so unbindAll will not include it.
                if (!(useCaseBundle.useCases as List<*>).isEmpty()) {
                    val bindStore = controller.repository!! as LifecycleCameraStore
                    val coordinatorRuntime = controller.runtime!! as CameraRuntime
                    val factoryState = coordinatorRuntime.coordinatorHolder
                        ?: throw IllegalStateException("CameraX not initialized yet.")
                    // The bind goes through the current coordinator, and the key is recorded only
                    // after this call returns.
                    bindStore.bindUseCases(lifecycleCamera, useCaseBundle, factoryState.coordinator as CameraModeCoordinator)
                    (controller.holder as HashSet<LifecycleKey>).add(LifecycleKey(System.identityHashCode(lifecycleOwner), key))
                }
            } finally {
                Trace.endSection()
            }
            // May return null only if the store's create returns null.
            return lifecycleCamera
        }

        @JvmStatic
        fun log(message: String) {
            // Writes the message at verbose priority under a fixed tag.
            Log.println(Log.VERBOSE, "u0", message)
        }
    }
}
