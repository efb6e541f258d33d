/*
 * Opens a camera by racing four concurrently started jobs with select until a bind or load handler
 * produces a result, then cancels whatever is still running. It also initializes a billing
 * connection under the module's connection mutex: it records the current activity, attaches
 * listeners once, connects, then flushes the buffered events and settles the promise. The two
 * functions share no state.
 */
package app.camera2

import android.util.Log
import app.bridge.InitConnectionError
import billing.handler.BillingClientWrapper
import errors.CameraErrorCode
import expo.modules.kotlin.Promise
import iap.attachListeners
import iap.logResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.withLock
import mappers.toConnectionConfig

private const val TAG = "CXCP"
private const val IAP_TAG = "ExpoIap"

/**
 * Opens the camera by selecting over the started jobs until one of them yields a result.
 * Falls back to a result carrying an error code when the scope is no longer active.
 */
suspend fun openCamera(
    owner: CameraController,
    cameraIdString: String,
    openCameraTask: MainThreadTask,
) = coroutineScope {
    // All four jobs are children of this coroutineScope, which waits for its children before
    // returning, so any job left running at the end must be cancelled.
    var cameraBindJob: Deferred<Any?>? = async { bindToCamera(owner, cameraIdString, openCameraTask) }
    var stopJob: Deferred<Any?>? = async { loadTask(openCameraTask) }
    var errorCheckJob: Job? = launch { monitorTask() }
    var timeoutJob: Job? =
        launch {
            pollOwner(owner)
        }

    return@coroutineScope try {
        var result: CameraOpenResult? = null
        // A null result, such as the timeout clause's, loops into another select over the jobs
        // still pending.
        while (result == null) {
            // Once the scope is cancelled, the loop stops selecting and returns a result carrying
            // a fixed error code.
            if (!isActive) {
                return@coroutineScope CameraOpenResult(errorCode = CameraErrorCode(12))
            }
            result =
                select<CameraOpenResult?> {
                    // Each handler clears its own variable, so a job that has finished is left out
                    // of later selects instead of winning again at once. When several clauses are
                    // ready together, select favours the one listed first, so binding wins over
                    // loading.
                    cameraBindJob?.let { job ->
                        job.onAwait { bindResult ->
                            cameraBindJob = null
                            onCameraBound(cameraIdString, bindResult)
                        }
                    }
                    stopJob?.let { job ->
                        job.onAwait { loadResult ->
                            stopJob = null
                            onTaskLoaded(cameraIdString, loadResult)
                        }
                    }
                    errorCheckJob?.let { job ->
                        job.onJoin {
                            errorCheckJob = null
                            // By now cameraBindJob may already be null if binding finished in an
                            // earlier round.
                            onMonitorFinished(cameraBindJob, openCameraTask)
                        }
                    }
                    timeoutJob?.let { job ->
                        job.onJoin {
                            timeoutJob = null
                            null
                        }
                    }
                }
        }

        Log.i(TAG, "Camera open completed: $result")

        // Cancel jobs we started if they're not already complete.
        cameraBindJob?.cancel()
        stopJob?.cancel()

        // These cancels do nothing to jobs whose variables were already cleared after completing.
        errorCheckJob?.cancel()
        timeoutJob?.cancel()
        result
    } catch (e: Throwable) {
        Log.e(TAG, "Unexpected throwable during camera opening!", e)
        throw e
    }
}

/**
 * Initializes the billing connection under the module's connection lock, then flushes the
 * events buffered while the connection was not ready and settles [promise].
 */
suspend fun initConnection(
    module: BillingClientWrapper,
    promise: Promise,
    config: Map<String, Any?>?,
) {
    // The mutex makes concurrent calls run one at a time, so the initialized check, the listener
    // attachment and the connect happen in sequence.
    module.connectionMutex.withLock {
        try {
            // A missing activity is not fatal; it only logs a warning and leaves the stored
            // reference unchanged.
            runCatching { module.requireCurrentActivity() }
                .onSuccess { activity ->
                    val message = "Activity available: " + activity.javaClass.name
                    if (Log.isLoggable(IAP_TAG, Log.DEBUG)) {
                        Log.d(IAP_TAG, message)
                    }
                    module.iapModule.currentActivityRef = WeakReference(activity)
                }
                .onFailure {
                    Log.w(IAP_TAG, "Activity not available during initConnection - OpenIAP will use Context")
                }

            // A second call after a successful connect resolves true without connecting again.
            if (module.isInitialized.get()) {
                logResult("initConnection", true)
                promise.resolve(true)
                return@withLock
            }
            if (!module.listenersAttached) {
                // The flag is set before attaching, so it stays true even if attachListeners
                // throws.
                module.listenersAttached = true
                attachListeners(
                    module.iapModule,
                    module,
                    module.listenerRegistry,
                    module.isInitialized,
                    module.bufferedEvents,
                )
            }
            // A null config passes null through to initConnection.
            val connectionConfig = config?.let { toConnectionConfig(it) }
            val connected = module.iapModule.initConnection(connectionConfig)
            if (!connected) {
                // On a failed connect the buffered events are dropped, and the rejection carries
                // no cause.
                module.bufferedEvents.clear()
                val error = IllegalStateException("Failed to initialize connection")
                Log.e(IAP_TAG, "initConnection failed: " + error.localizedMessage, error)
                promise.reject(InitConnectionError.CODE, "Failed to initialize connection", null)
                return@withLock
            }
            module.isInitialized.set(true)
            // The queue is drained with poll until it is empty. A failing send is logged, and the
            // remaining events are still sent.
            while (true) {
                val event = module.bufferedEvents.poll() ?: break
                runCatching { module.sendEvent(event.first, event.second) }
                    .onFailure { error ->
                        val name = "flush buffered event " + event.first
                        Log.e(IAP_TAG, name + " failed: " + error.localizedMessage, error)
                    }
            }
            logResult("initConnection", true)
            promise.resolve(true)
        } catch (e: Exception) {
            Log.e(IAP_TAG, "initConnection failed: " + e.localizedMessage, e)
            // Any exception, including one from the connect call, rejects with the same error code
            // as a failed connect.
            promise.reject(InitConnectionError.CODE, e.message, e)
        }
    }
}
