/*
 * Runs one deferred task picked by an integer id, casting the stored target and argument to the
 * types that branch expects, so one Runnable class can be posted to any executor or handler for
 * camera, network, keyboard, web view, blob and lifecycle work. Ids 0, 5, 6 and 7 are handled by
 * the outer when, and every other id falls into the inner when, whose else branch treats any
 * unlisted id as a lifecycle registration. The image-processing branches chain together: id 24
 * posts a new CameraTaskRunnable with id 27 to the processor's executor, which copies the image
 * planes and launches the save coroutine. If taskId does not match the runtime types of target and
 * argument, the failure shows up only as a ClassCastException when run executes.
 */
package app.camera.tasks

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCaptureSession
import android.net.Network
import android.os.Bundle
import android.text.TextWatcher
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.e0_2
import androidx.lifecycle.E_2
import bridge.BillingRequest
import app.camera2.ViewOverlayHelper
import cameraid.CameraIdFlowCollector
import capture.CameraStreamState
import capture.CaptureCallbackWrapper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.blob.BlobInstall
import com.facebook.react.modules.blob.BlobModule
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import containers.ChildViewHolder
import containers.ViewContainerHost
import control.CameraSessionCallback
import control.CameraSessionEvent
import control.FlowValueHolder
import core.CameraException
import core.CameraPresenterState
import core.CaptureRequestParams
import core.CaptureResult
import core.ImageCaptureCallback
import core.ImageCaptureRequest
import core.ImageProxy
import core.RequestKey
import core.ShutdownExecutor
import coroutines.CancellableJob
import coroutines.ChildJob
import coroutines.CoroutineBuilders
import coroutines.CoroutineJob
import dispatch.EventDispatcher2
import emitter.EventEmitterHelper
import events.EventEmitter
import expo.modules.camera.ExpoCameraView
import expo.modules.camera.PictureOptions
import expo.modules.webview.DomWebView
import expo.modules.webview.ScrollToParam
import frames.FrameListener
import host.CameraPipeline
import host.LifecycleObserverSink
import host.ViewModelOwnerHolder
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import keyboard.KeyboardListener
import keyboardevents.KeyboardAnimationEvent
import kotlin.jvm.internal.Ref
import listeners.ListenerRegistry
import listeners.ResultPayload
import network.NetworkLogTags
import network.NetworkStateModule
import presenter.CameraPresenter
import processing.ProcessingProcessor
import processing.ProcessingRequest
import processing.ProcessingRequestQueue
import processing.ProcessingRequestState
import processing.ProcessingTask
import resources.SessionClosable
import results.ImageResult
import saving.ImageSaveOptions
import app.camera.session.EndConnectionCoroutine
import app.camera.session.ThreadLocalGuard
import source.CameraSource
import statusbar.WindowController
import threads.CameraThreadChecker
import util.AppLogger
import util.CameraPreconditions
import util.FrameRecorder
import values.ValueHolder
import web.UrlLoaderHolder

/**
 * Runnable that performs one of several deferred tasks, selected by [taskId],
 * on [target] with [argument].
 */
class CameraTaskRunnable(
    val target: Any?,
    val taskId: Int,
    val argument: Any?,
) : Runnable {

    /**
     * Generic casts such as the function type, LifecycleObserverSink<...> and Set<RequestKey>
     * cannot be checked at runtime because of type erasure, so a wrong type parameter fails later,
     * where an element or parameter is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // No branch catches a failed cast, so a wrong id or target pairing throws out of run to
        // whatever thread runs it; only id 7 catches exceptions.
        when (taskId) {
            // The target is a function that takes a Drawable, and the argument is passed straight
            // to it.
            0 -> (target as (Drawable) -> Unit).invoke(argument as Drawable)
            // Calls JobService.jobFinished with wantsReschedule set to false, so the scheduler
            // does not run this job again.
            5 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            7 -> {
                val module = target as NetworkStateModule
                // The argument is the network that was lost, and it may be null; it is compared by
                // equality with the currently active network.
                val lostNetwork = argument as Network?
                try {
                    val current = module.connectivityManager().activeNetwork
                    // When no network is active, or the active one is the one just lost, the
                    // module reports a disconnected state directly instead of querying again. For
                    // example, if Wi-Fi is lost while cellular is active, current is cellular,
                    // which differs from lostNetwork, so refreshNetworkState reads the cellular
                    // state instead.
                    if (current == null || current == lostNetwork) {
                        // The payload always reports type NONE, not connected and not reachable,
                        // and it is sent under the onNetworkStateChanged event name.
                        val data = Bundle()
                        data.putString("type", "NONE")
                        data.putBoolean("isInternetReachable", false)
                        data.putBoolean("isConnected", false)
                        module.sendEvent("onNetworkStateChanged", data)
                    } else {
                        module.refreshNetworkState()
                    }
                } catch (e: SecurityException) {
                    // A missing permission gets its own log message; the update is dropped either
                    // way, and nothing is rethrown.
                    Log.w(
                        NetworkLogTags.TAG,
                        "expo-network could not read network state in onLost: missing ACCESS_NETWORK_STATE permission",
                        e
                    )
                } catch (e: Exception) {
                    // Any other failure is logged and swallowed, so a state change during teardown
                    // is lost instead of crashing the thread that runs this task.
                    Log.w(
                        NetworkLogTags.TAG,
                        "expo-network dropped a network state update during teardown " +
                            "(the module or React context is no longer available)",
                        e
                    )
                }
            }
            // Loads the argument string and passes the loader's own current url as the second
            // value.
            6 -> (target as UrlLoaderHolder).loader.load(argument as String, (target as UrlLoaderHolder).loader.url)
            else -> {
                // Reads the same taskId again, so every id not matched above is resolved here.
                when (this.taskId) {
                    // Passes -1 as the second value to onCaptureSequenceAborted.
                    1 -> (this.target as CaptureCallbackWrapper).callback.onCaptureSequenceAborted(this.argument as CameraCaptureSession, -1)
                    4 -> {
                        val guard = this.target as ThreadLocalGuard
                        val task = this.argument as Runnable
                        // isExecuting is used as a per-thread flag through set and remove, so the
                        // mark is visible only on the thread that runs this task.
                        val executing = guard.isExecuting
                        // Marks the current thread as running a guarded task for the duration of the call.
                        executing.set(true)
                        // The finally block removes the flag even when the task throws, so the
                        // thread is never left marked. remove clears the thread's entry instead of
                        // storing false.
                        try {
                            task.run()
                        } finally {
                            executing.remove()
                        }
                    }
                    // Releases the Surface first and the SurfaceTexture second, and neither
                    // release is guarded, so both must still be live when this runs.
                    3 -> {
                        (this.target as Surface).release()
                        (this.argument as SurfaceTexture).release()
                    }
                    8 -> DomWebView.b(this.target as ScrollToParam, this.argument as DomWebView)
                    // Delivers the session event to the callback on whatever thread runs this
                    // task.
                    2 -> (this.target as CameraSessionCallback).onSessionEvent(this.argument as CameraSessionEvent)
                    9 -> {
                        // Both refs are cancelled with a null cause, target first. Each element is
                        // cast to a non-null ChildJob, so a ref whose element is still null makes
                        // the cast throw.
                        CoroutineBuilders.cancelChild((this.target as Ref.ObjectRef<*>).element as ChildJob, null)
                        CoroutineBuilders.cancelChild((this.argument as Ref.ObjectRef<*>).element as ChildJob, null)
                    }
                    10 -> {
                        val wrapper = this.target as ViewContainerHost
                        val container = this.argument as ViewGroup
                        // For each entry, the owner's root view is attached into the container
                        // under the holder's id. Entries whose owner has no root view yet are
                        // skipped and are not retried here.
                        for (entry in wrapper.viewEntries) {
                            val holder = entry.holder as ChildViewHolder
                            val rootView = holder.owner.rootView
                            if (rootView != null) {
                                ViewOverlayHelper.attach(holder.id, rootView, container)
                            }
                        }
                    }
                    11 -> FrameRecorder.notifyFrames(this.target as FrameListener, this.argument as LongSparseArray<*>)
                    12 -> {
                        val watcher = this.target as TextWatcher?
                        val editText = this.argument as EditText
                        // The target may be null; removal is attempted only when a watcher exists.
                        if (watcher != null) {
                            editText.removeTextChangedListener(watcher)
                        }
                    }
                    13 -> {
                        val listener = this.target as KeyboardListener
                        val tracker = this.argument as e0_2
                        // The height, visibility and lastHeight are refreshed before the pending
                        // check, so both paths below leave the listener holding current values.
                        val height = listener.computeKeyboardHeight(null)
                        val contentView = listener.view
                        val reactContext = listener.context
                        listener.keyboardVisible = listener.queryVisibility()
                        listener.lastHeight = height
                        val pendingSet = listener.pending
                        // If the tracker is pending, it is consumed: the delay is reset, startTime
                        // is cleared, the tracker is removed, and no events are emitted for this
                        // pass.
                        if (pendingSet.contains(tracker)) {
                            listener.animationDelay = 0
                            listener.startTime = null
                            pendingSet.remove(tracker)
                        } else {
                            listener.clearState()
                            val visible = listener.keyboardVisible
                            // Emits keyboardDidShow when the keyboard is visible and
                            // keyboardDidHide otherwise, with the event name prefixed by
                            // KeyboardController::.
                            EventEmitterHelper.emitEvent(
                                reactContext,
                                "KeyboardController::" + (if (!visible) "keyboardDidHide" else "keyboardDidShow"),
                                listener.buildEventData(height)
                            )
                            // The progress value is 1.0 when the keyboard is visible and 0.0 when
                            // hidden. The event takes the current animationDelay, which is reset
                            // to 0 only afterwards, so a delay is reported once and not carried
                            // into the next event.
                            val event = KeyboardAnimationEvent(
                                listener.reactTag,
                                contentView.id,
                                KeyboardAnimationEvent.ANIMATION_END,
                                height,
                                if (!listener.keyboardVisible) 0.0 else 1.0,
                                listener.animationDelay,
                                listener.duration
                            )
                            EventEmitterHelper.dispatch(reactContext, event)
                            listener.animationDelay = 0
                            // The tags array holds exactly one entry, the content view's id.
                            val viewIds = intArrayOf(contentView.id)
                            val array = Arguments.createArray()
                            array.pushInt(viewIds[0])
                            val payload = Arguments.createMap()
                            payload.putArray("tags", array)
                            EventEmitterHelper.emitEvent(reactContext, "onUserDrivenAnimationEnded", payload)
                        }
                    }
                    // Registers the presenter with the sink passed as the argument.
                    14 -> (this.argument as LifecycleObserverSink<CameraPresenter>).register(this.target as CameraPresenter)
                    15 -> {
                        val wrapper = this.target as CameraPresenterState
                        val source = this.argument as CameraSource
                        val holder = wrapper.stateHolder
                        // getAndSet(true) makes the stream, collector and session teardown run at
                        // most once. Later calls skip straight to the thread and source cleanup
                        // below, which runs on every call.
                        if (!(holder.closed as AtomicBoolean).getAndSet(true)) {
                            val streamState = holder.streamState as CameraStreamState
                            streamState.active = false
                            // lastValue, counter and entries are reset together under the stream
                            // lock, so code that takes the same lock never sees a partly cleared
                            // state.
                            synchronized(streamState.lock) {
                                streamState.lastValue = null
                                streamState.counter = 0
                                streamState.entries.clear()
                            }
                            val collector = holder.cameraIdCollector as CameraIdFlowCollector
                            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
                            // compareAndSet lets only one caller cancel the job and clear the
                            // reference. When collection has already stopped, the job is left
                            // alone.
                            if (collector.collecting.compareAndSet(true, false)) {
                                val job: CancellableJob? = collector.job as CoroutineJob?
                                if (job != null) {
                                    job.cancel(null)
                                }
                                collector.job = null
                            }
                            // The session is closed only when the holder has a value. Inside the
                            // lock, a value already marked closed throws IllegalStateException
                            // with the message "Check failed.", so a second close is rejected and
                            // never repeated.
                            if ((holder.sessionHolder as ValueHolder<*>).hasValue()) {
                                val value = (holder.sessionHolder as ValueHolder<*>).getValue() as FlowValueHolder
                                synchronized(value.lock) {
                                    if (value.closed) {
                                        throw IllegalStateException("Check failed.")
                                    }
                                    (value.config.sessionRef.get() as SessionClosable).close()
                                    value.closed = true
                                }
                            }
                        }
                        // The executor shutdown and the handler thread quit happen only when a
                        // handler thread exists. Shutdown is checked and called under the
                        // executor's lock, so concurrent callers invoke it at most once.
                        if (wrapper.handlerThread != null) {
                            val executor = wrapper.executor
                            if (executor is ShutdownExecutor) {
                                synchronized(executor.lock) {
                                    if (!executor.delegate.isShutdown) {
                                        executor.delegate.shutdown()
                                    }
                                }
                            }
                            wrapper.handlerThread.quit()
                        }
                        // The source is released on every call, whether or not the teardown above
                        // ran.
                        source.release(null)
                    }
                    // Registers the capture request with the sink passed as the argument.
                    17 -> (this.argument as LifecycleObserverSink<ImageCaptureRequest>).register(this.target as ImageCaptureRequest)
                    // The target params run first, then the argument params only when they are
                    // non-null.
                    16 -> {
                        (this.target as CaptureRequestParams).execute()
                        (this.argument as CaptureRequestParams?)?.execute()
                    }
                    // Passes the capture result to the callback.
                    18 -> (this.target as ImageCaptureCallback).onCaptureResult(this.argument as CaptureResult)
                    19 -> {
                        val registry = this.target as ListenerRegistry
                        val result = this.argument as ImageResult
                        // Each listener receives the result while the registry lock is held, so
                        // any code that changes the listeners under the same lock waits until
                        // every listener has been notified.
                        synchronized(registry.lock) {
                            for (listener in registry.listeners) {
                                listener.onEvent(result, false)
                            }
                        }
                    }
                    20 -> {
                        // Emits the payload through the dispatcher's emitter, passing 3 as the
                        // second value.
                        val chain = this.target as EventDispatcher2
                        val payload = this.argument as ResultPayload
                        (chain.emitter as EventEmitter).emit(payload, 3)
                    }
                    21 -> BlobInstall.a(this.target as ReactApplicationContext, this.argument as BlobModule)
                    22 -> {
                        // When getInsetsController returns null, the style is ignored and nothing
                        // changes.
                        val wrapper = this.target as WindowController
                        val style = this.argument as String
                        val insetsCtrl = wrapper.getInsetsController()
                        if (insetsCtrl != null) {
                            // Only the exact string "dark-content" gives true; any other value,
                            // including light-content, gives false.
                            val isLight = style == "dark-content"
                            insetsCtrl.a.e(isLight)
                        }
                    }
                    // Handles the postview bitmap: once the request state is done, the bitmap is
                    // dropped without being processed.
                    23 -> {
                        val request = this.target as ProcessingRequest
                        val bitmap = this.argument as Bitmap
                        AppLogger.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = ${request.requestId}")
                        val requestState = request.state
                        CameraThreadChecker.checkThread()
                        if (!requestState.done) {
                            val processor = requestState.processor
                            // The bitmap is handed to the processor's executor as a ProcessingTask
                            // with 1 as its last value, so this branch never does the work on the
                            // current thread.
                            processor.executor.execute(ProcessingTask(
                                processor,
                                bitmap,
                                1
                            ))
                        }
                    }
                    // Handles the final image: once the state is done, the image is closed here,
                    // because nothing else will take it.
                    24 -> {
                        val request = this.target as ProcessingRequest
                        val image = this.argument as ImageProxy
                        AppLogger.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = ${request.requestId}")
                        val requestState = request.state
                        CameraThreadChecker.checkThread()
                        if (requestState.done) {
                            image.close()
                        } else {
                            // The capture stage's future must already be complete. Otherwise
                            // checkState fails before the state is marked final.
                            CameraPreconditions.checkState(
                                "onImageCaptured() must be called before onFinalResult()",
                                requestState.captureStage.future.isDone
                            )
                            requestState.setFinal()
                            val processor = requestState.processor
                            // Marks the state final and posts task 27 to the processor's executor.
                            // That task copies the image and then closes it, so this branch does
                            // not close the image.
                            processor.executor.execute(CameraTaskRunnable(processor, 27, image))
                        }
                    }
                    // Handles a processing failure: the error is always logged, but it is
                    // forwarded only while the request state is not done.
                    25 -> {
                        val request = this.target as ProcessingRequest
                        val error = this.argument as CameraException
                        AppLogger.error("ProcessingRequest", "onProcessFailure: request ID = ${request.requestId}", error)
                        val requestState = request.state
                        CameraThreadChecker.checkThread()
                        if (!requestState.done) {
                            CameraPreconditions.checkState(
                                "onImageCaptured() must be called before onFinalResult()",
                                requestState.captureStage.future.isDone
                            )
                            requestState.setFinal()
                            CameraThreadChecker.checkThread()
                            val processor = requestState.processor
                            // Marks the state final, then hands the error to the processor as a
                            // ProcessingTask with 0 as its last value.
                            processor.executor.execute(ProcessingTask(
                                processor,
                                error,
                                0
                            ))
                        }
                    }
                    27 -> {
                        val processor = this.target as ProcessingProcessor
                        val image = this.argument as ImageProxy
                        val params = processor.params
                        val deferred = params.promise as BillingRequest
                        val pictureOptions = params.options as PictureOptions
                        // The planes are copied into one contiguous array in two passes. The first
                        // pass sums the remaining bytes of each plane, and the second copies each
                        // plane at a running offset. For example, planes with 10 and 4 remaining
                        // bytes give a 14-byte array, with the second plane starting at offset 10.
                        val planes = image.planes()
                        var totalBytes = 0
                        for (p in planes) totalBytes += p.buffer().remaining()
                        val bytes = ByteArray(totalBytes)
                        var offset = 0
                        for (plane in planes) {
                            val planeBuf = plane.buffer()
                            val len = planeBuf.remaining()
                            // The bulk get advances each buffer's position, so the planes are
                            // consumed by this copy.
                            planeBuf.get(bytes, offset, len)
                            offset += len
                        }
                        // In fast mode the promise is resolved with null before saving starts, and
                        // the same promise is still passed to the save coroutine.
                        if (pictureOptions.fastMode) {
                            deferred.resolve(null)
                        }
                        val file = params.file as File
                        val view = params.view as ExpoCameraView
                        val options = params.saveOptions as ImageSaveOptions
                        val coro = EndConnectionCoroutine(
                            view, bytes, deferred, pictureOptions, options, file, null
                        )
                        // The coroutine gets its own copy of the bytes, so closing the image right
                        // after launching it does not affect the data being saved.
                        CoroutineBuilders.launch(view.scope, null, null, coro, 3)
                        image.close()
                    }
                    26 -> {
                        // Removes the given request state from the queue.
                        val queue = this.target as ProcessingRequestQueue
                        val requestState = this.argument as ProcessingRequestState
                        queue.requests.remove(requestState)
                    }
                    28 -> {
                        val pipeline = this.target as CameraPipeline
                        val specs = this.argument as Set<RequestKey>
                        val controller = pipeline.cameraController
                        CameraThreadChecker.checkThread()
                        // The whole scan runs under the controller lock, after the thread check.
                        synchronized(controller.lock) {
                            for (spec in specs) {
                                // Drops every registered request whose id matches the released one.
                                val requests = controller.activeRequests
                                // Matching keys are collected first and removed afterwards, so the
                                // map is not changed while its key set is being iterated. For
                                // example, with keys whose ids are 1, 2 and 2 and a spec id of 2,
                                // both id-2 keys are removed.
                                val matching = ArrayList<Any?>()
                                for (key in requests.keys) {
                                    if ((key as RequestKey).id == spec.id) {
                                        matching.add(key)
                                    }
                                }
                                for (key in matching) {
                                    requests.remove(key)
                                }
                            }
                        }
                    }
                    else -> {
                        // Any id not listed above lands here and registers the observer, which may
                        // be null, with the lifecycle of the owner's store.
                        val owner = this.target as ViewModelOwnerHolder
                        val observer = this.argument as E_2?
                        owner.getStore().getLifecycle().register(observer)
                    }
                }
            }
        }
    }
}
