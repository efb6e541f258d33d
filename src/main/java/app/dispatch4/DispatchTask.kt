/*
 * Bundles three untyped references and an integer selector so that one Runnable class can carry
 * many different deferred jobs. The constructors store the objects, and run casts first, second
 * and third back to the types that the chosen branch expects. Callers pick the branch through kind
 * and then post the instance to an executor or handler. The branches work on audio tracks and
 * streams, encoder sessions and codecs, key and bridge dispatch, surface requests, text links and
 * analytics. The state each branch changes belongs to the objects passed in, so the caller decides
 * which thread that change happens on. A kind paired with the wrong argument types fails only when
 * run executes, with a ClassCastException from the cast.
 */
package app.dispatch4

import O.H0_2

import actions.MultiAction

import adapter.AdapterFuture

import android.app.Application
import android.content.Context
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.text.Selection
import android.text.Spannable
import android.view.AttachedSurfaceControl
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import android.window.SurfaceSyncGroup

import androidx.camera.core.impl.utils.Threads
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.core.util.Preconditions

import app.bridge.WrapperAdapter

import app.bridge2.BridgeEvent
import app.bridge2.BridgeEventListener
import app.bridge2.KeyDispatcher
import app.bridge2.KeyTarget
import app.bridge2.MeetingFiles
import app.bridge2.PendingKey
import app.bridge2.QueueTask

import app.richtext.ClickableLink

import app.textfield.SyncGroups

import audio.AudioInput
import audio.RecordConfigCallback
import audio.StreamHolder

import audiosink.ReleaseTracker
import audiosink.Transactions

import builders.StateFlowHolder

import callbacks.AudioSourceCallback
import callbacks.SessionFutureCallback

import camera.StateIndex

import cameracore.InputTimebase
import cameracore.StateObserver
import cameracore.SurfaceUpdateHost
import cameracore.SurfaceUpdateHostImpl

import codec.ProfileConfigSupplier

import com.facebook.imagepipeline.producers.T_2
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.P_2
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.a.I_2
import com.microsoft.clarity.g.b0_2
import com.microsoft.clarity.k.d_2
import com.microsoft.clarity.reactnative.ClarityModule

import compat.AudioRecordCompat

import concurrent.FutureAdapter

import encoder.CallbackTask
import encoder.CodecEncoder
import encoder.CollectionFilter
import encoder.DataSpaceInfo
import encoder.EncoderFailure
import encoder.EncodingListener
import encoder.ObserverRegistry
import encoder.SurfaceSource

import encoderconfig.DefaultConfigSupplier
import encoderconfig.EncoderSelector

import events.LinkPressEvent

import executors.CallbackExecutor

import futures.FutureHelper
import futures.MainThreadTask

import gestures.PressTracker

import graphics.SurfaceControls

import host.HostRef

import listeners.AnalyticsEvent

import media.ReleaseCallback

import playback.PlaybackFormat

import player.DecoderInfo
import player.PlayerBinding

import preview.SurfacePreview

import provider.ClassProvider

import quirks.QuirkRegistry

import recording.EncoderSession
import recording.ExpoLogger
import recording.MediaSpecSnapshot
import recording.RecordingController
import recording.SessionResolver
import recording.SurfaceUpdateListener

import results.PendingResult

import runnables.IndexedTask

import runners.CodeRunnable

import runtime.ObserverNotifyTask

import streams.StreamCallback

import t0.y_2

import tasks.TaskListener
import tasks.TaskRequest

import threads.Checks

import upload.UploadNotifier

import util.AppLogger
import util.EventForwarder

import views.MeasureView

/**
 * Runnable that performs one of several deferred tasks, selected by [kind],
 * on the objects it was created with.
 */
public class DispatchTask : Runnable {

    /**
     * Selects the branch of run. Values 0 through 18 each have their own branch, and any other
     * value falls through to the analytics branch at the end.
     */
    @JvmField
    public val kind: Int
    /**
     * These are the three payload slots. Their types and meaning depend entirely on kind, and run
     * casts them without any prior check.
     */
    @JvmField
    public val first: Any?
    @JvmField
    public val third: Any?
    @JvmField
    public val second: Any?

    public constructor(promise: Promise, module: ClarityModule, config: ClarityConfig) : this(promise, config, module, 10)

    /**
     * Every other constructor delegates here. The order in which a caller fills the slots must
     * match the casts in the matching branch of run.
     */
    public constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds a kind 14 task. The message goes into second and the cause into third, which branch
     * 14 reads back to build an EncoderFailure.
     */
    public constructor(listener: EncodingListener, unused: Int, message: String, cause: Throwable) : this(listener, message, cause, 14)

    /**
     * Runs exactly one branch, chosen by kind. Because each branch does its own casts, those casts
     * rather than the field types define what a caller must pass.
     */
    public override fun run() {
        when (this.kind) {
            0 -> {
                // Passes the three slots to I_2.a in slot order.
                I_2.a(
                    this.first as Application,
                    this.second as ClarityConfig,
                    this.third as d_2
                )
            }
            // Releases an AudioTrack. Afterwards, whether or not that succeeded, it notifies the
            // callback and updates the shared release counter.
            1 -> {
                val audioTrack = this.first as AudioTrack
                val handler = this.second as Handler
                val callback = this.third as ReleaseCallback
                // The track is flushed and then released. The finally block runs even if either
                // call throws, so each task of this kind decrements the counter exactly once.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The callback is posted only while the thread of the handler's looper is
                    // still alive.
                    if (handler.looper.thread.isAlive) {
                        handler.post(IndexedTask(11, callback))
                    }
                    // The lock guards pendingReleases and releaseExecutor together. For example,
                    // with two releases in flight, the first decrement leaves 1 and keeps the
                    // executor. The second leaves 0, which shuts the executor down and sets the
                    // field to null.
                    synchronized(ReleaseTracker.lock) {
                        if (--ReleaseTracker.pendingReleases == 0) {
                            val executor = ReleaseTracker.releaseExecutor
                            // The !! throws if the counter reaches zero while no executor is
                            // recorded.
                            executor!!.shutdown()
                            ReleaseTracker.releaseExecutor = null
                        }
                    }
                }
            }
            2 ->
                b0_2.b(
                    (this.first as ClassProvider),
                    (this.second as Function1<*, *>),
                    (this.third as ClassProvider)
                )
            // This is the failure callback for a task request. The request's id and payload are
            // passed along with the exception.
            3 -> {
                val request = this.first as TaskRequest
                val listener = this.second as TaskListener
                val error = this.third as Exception
                listener.onFailure(request.id, request.payload, error)
            }
            // This is the success counterpart of kind 3. It passes the UploadNotifier result in
            // place of an error.
            4 -> {
                val request = this.first as TaskRequest
                val listener = this.second as TaskListener
                val result = this.third as UploadNotifier
                listener.onComplete(request.id, request.payload, result)
            }
            // Delivers a key event that PendingKey held back. If the dispatcher can reach the
            // target now, the event is dispatched at once with both flags false. Otherwise a kind
            // 9 QueueTask for the target's session is enqueued on the dispatcher's queue.
            5 -> {
                val holder = this.first as PendingKey
                val target = this.second as KeyTarget
                val keyEvent = this.third as KeyEvent
                val dispatcher = holder.dispatcher
                if (dispatcher.canDispatch(target)) {
                    dispatcher.dispatch(keyEvent, false, false)
                } else {
                    val dispatchQueue = dispatcher.queue
                    val session = target.session
                    dispatchQueue.enqueue(1, QueueTask(dispatchQueue, 9), session, true)
                }
                // The held key is cleared whichever of the two paths ran.
                holder.pending = null
            }
            // Forwards the bridge event to the dispatcher's event sink. Once the dispatcher is
            // released, the event is dropped.
            6 -> {
                val dispatcher = this.first as KeyDispatcher
                val listener = this.second as BridgeEventListener
                val event = this.third as BridgeEvent
                if (!dispatcher.isReleased()) {
                    val eventSink = dispatcher.eventSink
                    EventForwarder.forward(eventSink, event)
                }
            }
            // Configures a new video encoder session for a surface request, unless the request
            // needs no work.
            7 -> {
                val owner = this.first as MeetingFiles
                val surfaceRequest = this.second as H0_2
                val inputTimebase = this.third as InputTimebase
                // Skip requests already serviced, or already bound to the current session.
                val ignored = surfaceRequest.surfaceCompleter.future.isDone() || run {
                    val currentSession = (owner.recorder as RecordingController).encoderSession
                    val stateIndex = StateIndex.indexOf(currentSession.state)
                    // State indices 0 through 4 are accepted. Any other index throws here instead
                    // of being treated as not ignored.
                    if (stateIndex != 0 && stateIndex != 2 && stateIndex != 4 && stateIndex != 1 && stateIndex != 3) {
                        throw IllegalStateException("State " + ExpoLogger.stateName(currentSession.state) + " is not handled")
                    }
                    (stateIndex == 1 || stateIndex == 3) && currentSession.surfaceRequest === surfaceRequest
                }
                // An ignored request is only logged. Nothing here completes or cancels it.
                if (ignored) {
                    AppLogger.warn("Recorder",
                        "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.surfaceCompleter.future.isDone()
                        + " VideoEncoderSession: " + (owner.recorder as RecordingController).encoderSession
                        + " has been configured with a persistent in-progress recording.")
                } else {
                    val recorder = owner.recorder as RecordingController
                    // Each request that is not ignored gets a fresh session, built from the
                    // recorder's encoder factory and its two executors.
                    val session = EncoderSession(recorder.encoderFactory, recorder.executor, recorder.sequentialExecutor)
                    val mediaSpec = RecordingController.latestValue(recorder.mediaSpec) as MediaSpecSnapshot
                    val dynamicRange = surfaceRequest.dynamicRange
                    // The selector combines the request's dynamic range with the latest media spec
                    // to pick a mime type and an optional profile.
                    val selection = EncoderSelector.select(dynamicRange, mediaSpec, recorder.encoderInfoFinder)
                    val videoSpec = mediaSpec.videoSpec
                    val surfaceSize = surfaceRequest.resolution
                    val expectedFrameRateRange = surfaceRequest.frameRateRange
                    val profile = selection.profile
                    // ProfileConfigSupplier is used when a profile was found. Otherwise
                    // DefaultConfigSupplier gets the same inputs minus the profile. Either way,
                    // get() is called at once to produce the config.
                    val encoderConfig = (if (profile != null) {
                        ProfileConfigSupplier(selection.mimeType, inputTimebase, videoSpec, surfaceSize, profile, dynamicRange, expectedFrameRateRange)
                    } else {
                        DefaultConfigSupplier(selection.mimeType, inputTimebase, videoSpec, surfaceSize, dynamicRange, expectedFrameRateRange)
                    }).get()
                    // config is a var because the data space step below may replace it with a
                    // rebuilt copy.
                    var config = encoderConfig as CollectionFilter
                    val useDefaultDataSpace = recorder.dataSpaceQuirkEnabled
                    // The config is rebuilt only when all three hold: the data space is
                    // unspecified, the recorder's quirk flag is on, and
                    // MediaCodecDefaultDataSpaceQuirk is registered.
                    if (config.dataSpace == DataSpaceInfo.unspecified) {
                        val quirk = QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
                        if (useDefaultDataSpace && quirk != null) {
                            val standardDataSpace = DataSpaceInfo.standardSdr
                            // Every field is copied into the builder, so the rebuilt config
                            // differs only in its data space.
                            val builder = StateFlowHolder()
                            builder.mimeType = config.mimeType
                            builder.profile = config.profile
                            builder.inputTimebase = config.inputTimebase
                            builder.resolution = config.resolution
                            builder.colorFormat = config.colorFormat
                            // dataSpace is copied here and then overwritten a few lines below, so
                            // standardSdr is the value that ends up in the rebuilt config.
                            builder.dataSpace = config.dataSpace
                            builder.frameRate = config.frameRate
                            builder.captureFrameRate = config.captureFrameRate
                            builder.iFrameInterval = config.iFrameInterval
                            builder.bitrate = config.bitrate
                            builder.dataSpace = standardDataSpace
                            config = builder.build()
                        }
                    }
                    // The recorder stores this config before the session is configured, so it
                    // keeps the config even when that configuration reports an error.
                    recorder.encoderConfig = config
                    // A session whose state index is not 0 cannot be configured. In that case the
                    // IllegalStateException is wrapped in MainThreadTask(1, e) rather than thrown.
                    val pendingResult: PendingResult = if (StateIndex.indexOf(session.state) != 0) {
                        val e = IllegalStateException("configure() shouldn't be called in ".plus(ExpoLogger.stateName(session.state)))
                        MainThreadTask(1, e)
                    } else {
                        // The state is set to 2 and the request recorded before the released,
                        // ready and configured futures are created.
                        session.state = 2
                        session.surfaceRequest = surfaceRequest
                        AppLogger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + session)
                        session.releasedFuture = FutureAdapter.create(SessionResolver(session, 0))
                        session.readyFuture = FutureAdapter.create(SessionResolver(session, 1))
                        // MultiAction kind 14 receives the session, the request and the config. A
                        // WrapperAdapter callback on the session's executor observes the outcome.
                        val configuredFuture: AdapterFuture = FutureAdapter.create(MultiAction(session, surfaceRequest, config, 14))
                        FutureHelper.addCallback(configuredFuture, WrapperAdapter(session), session.executor)
                        FutureHelper.wrap(configuredFuture)
                    }
                    // The recorder is read again and the new session installed whether
                    // configuration started or returned the wrapped error. SessionFutureCallback
                    // kind 21 then handles pendingResult on the recorder's executor.
                    val latestRecorder = owner.recorder as RecordingController
                    latestRecorder.encoderSession = session
                    FutureHelper.addCallback(pendingResult, SessionFutureCallback(21, owner, session, false), latestRecorder.executor)
                }
            }
            // Cancels a surface update listener. Preconditions throws unless this runs on the main
            // thread.
            8 -> {
                val flag = this.first as java.util.concurrent.atomic.AtomicBoolean
                val registry: SurfaceUpdateHost = this.second as SurfaceUpdateHostImpl
                val listener = this.third as SurfaceUpdateListener
                Preconditions.checkState(Threads.isMainThread(), "Surface update cancellation should only occur on main thread.")
                // The shared cancellation flag is set first. The listener is then removed from
                // both the store's item list and the set of active listeners.
                flag.set(true)
                (registry.listenerStore.items as ArrayList<Any?>).remove(listener)
                registry.activeListeners.remove(listener)
            }
            // Ties the next draw to the SurfaceView's root surface control. When no root surface
            // control is attached, nothing runs, not even the callback.
            9 -> {
                val holder = this.first as T_2
                val surfaceView = this.second as SurfaceView
                val callback = this.third as IndexedTask
                val rootSurfaceControl: AttachedSurfaceControl? = surfaceView.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val group: SurfaceSyncGroup = SyncGroups.create()
                    holder.b = group
                    // checkTrue requires that adding the root surface control to the group
                    // succeeded. Only then does the callback run and the transaction get applied
                    // on draw.
                    Checks.checkTrue(group.add(rootSurfaceControl, CodeRunnable(9)))
                    callback.run()
                    SurfaceControls.applyOnDraw(rootSurfaceControl, Transactions.create())
                }
            }
            // The Promise constructor stores config in second and module in third. That is why
            // this call reads third before second.
            10 ->
                ClarityModule.b(
                    (this.first as Promise),
                    (this.third as ClarityModule),
                    (this.second as ClarityConfig)
                )
            // Stores the callback and its executor while the source is at state index 0. Indices 1
            // and 2 throw an AssertionError, and any other index leaves both fields unchanged
            // without an error.
            11 -> {
                val audioSource = this.first as AudioInput
                val executor = this.second as java.util.concurrent.Executor
                val callback = this.third as AudioSourceCallback
                val state = StateIndex.indexOf(audioSource.state)
                if (state == 0) {
                    audioSource.callbackExecutor = executor
                    audioSource.callback = callback
                } else if (state == 1 || state == 2) {
                    throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                }
            }
            // Installs the read callback on the audio stream. checkState requires that the stream
            // has not started yet, and ensureOpen runs before any field is written.
            12 -> {
                val audioStream = this.first as StreamHolder
                val readCallback = this.second as StreamCallback
                val callbackExecutor = this.third as CallbackExecutor
                val stream = audioStream.stream
                Preconditions.checkState(!stream.started.get(), "AudioStream can not be started when setCallback.")
                stream.ensureOpen()
                stream.callback = readCallback
                stream.callbackExecutor = callbackExecutor
                // On API 29 and above, any recording callback already present is unregistered. The
                // same object is then registered again with the new executor, so it is never
                // attached twice. A new callback is created only when none exists.
                if (Build.VERSION.SDK_INT >= 29) {
                    val registered = stream.recordingCallback
                    if (registered != null) {
                        AudioRecordCompat.unregisterCallback(stream.audioRecord, registered)
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = RecordConfigCallback(stream)
                    }
                    AudioRecordCompat.registerCallback(stream.audioRecord, callbackExecutor, stream.recordingCallback)
                }
            }
            // Handles a press on a clickable link. It clears any text selection, marks the link
            // pressed, emits a LinkPressEvent, calls onClick with the url, and finally clears the
            // tracker's active link.
            13 -> {
                val textView = this.first as TextView
                val link = this.second as ClickableLink
                val holder = this.third as PressTracker
                if (textView.hasSelection()) {
                    val text = textView.text
                    // This cast assumes that a text view with a selection holds Spannable text.
                    Selection.removeSelection(text as Spannable)
                }
                link.pressed = true
                // Text views that are not a MeasureView, or whose context is not a ReactContext,
                // send no LinkPressEvent, but the onClick callback below still runs.
                val view: View? = textView as? MeasureView
                if (view != null) {
                    val url = link.url
                    val context: Context = view.context
                    val reactContext = context as? ReactContext
                    if (reactContext != null) {
                        val surfaceId = P_2.i(reactContext)
                        P_2.f(reactContext).a(LinkPressEvent(url, surfaceId, view.id, 5))
                    }
                }
                val callback = link.onClick
                if (callback != null) {
                    callback.invoke(link.url)
                }
                // cancelLongPress stops this same press from later being handled as a long press.
                textView.cancelLongPress()
                holder.activeLink = null
            }
            // Reports the message and cause to the listener, wrapped in an EncoderFailure.
            14 -> {
                val listener = this.first as EncodingListener
                val message = this.second as String
                val cause = this.third as Throwable
                listener.onEncodeError(EncoderFailure(message, cause))
            }
            // Finishes stopping a codec. At state 8 no codec call is made, and only the completion
            // and the follow-up run. In every other state the codec is flushed or stopped first.
            15 -> {
                val encoder = this.first as CodecEncoder
                val buffers = this.second as ArrayList<*>
                val completion = this.third as Runnable
                if (encoder.state == 8) {
                    completion.run()
                    // The state is read after the completion has run. At 7 the release is
                    // completed. Any other value resets the codec unless it is marked flushed,
                    // moves to state 1, and, if the state was 5 or 6, resumes encoding.
                    val state = encoder.state
                    if (state == 7) {
                        encoder.completeRelease()
                    } else {
                        if (!encoder.codecFlushed) {
                            encoder.resetCodec()
                        }
                        encoder.setState(1)
                        if (state == 5 || state == 6) {
                            encoder.resumeEncoding()
                            // For example, a stop that was read as state 6 ends with setState(1),
                            // then resumeEncoding, then pauseEncoding, in that order.
                            if (state == 6) {
                                encoder.pauseEncoding()
                            }
                        }
                    }
                } else {
                    if (!buffers.isEmpty()) {
                        AppLogger.debug(encoder.tag, "encoded data and input buffers are returned")
                    }
                    // A flush or stop that sets codecFlushed happens only for surface input that
                    // is not force stopped, and only when the crash quirk is absent. With
                    // codecFlushed set, the reset below is skipped.
                    if (encoder.input is SurfaceSource && !encoder.forceStop
                            && QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                        if (encoder.stopInsteadOfFlush) {
                            AppLogger.debug(encoder.tag, "mMediaCodec.stop()")
                            encoder.mediaCodec.stop()
                        } else {
                            AppLogger.debug(encoder.tag, "mMediaCodec.flush()")
                            encoder.mediaCodec.flush()
                        }
                        encoder.codecFlushed = true
                    } else {
                        // Buffer input, a forced stop or the presence of the quirk leads to a
                        // plain stop that leaves codecFlushed unchanged. resetCodec then runs
                        // below unless the flag was already set.
                        AppLogger.debug(encoder.tag, "mMediaCodec.stop()")
                        encoder.mediaCodec.stop()
                    }
                    completion.run()
                    val state = encoder.state
                    if (state == 7) {
                        encoder.completeRelease()
                    } else {
                        if (!encoder.codecFlushed) {
                            encoder.resetCodec()
                        }
                        encoder.setState(1)
                        if (state == 5 || state == 6) {
                            encoder.resumeEncoding()
                            if (state == 6) {
                                encoder.pauseEncoding()
                            }
                        }
                    }
                }
            }
            // Registers the observer with its executor and then immediately posts it the
            // registry's current value. A new observer thus receives the present value without
            // waiting for a change.
            16 -> {
                val registry = this.first as ObserverRegistry
                val listener = this.second as StateObserver
                val executor = this.third as java.util.concurrent.Executor
                registry.observers.put(listener, executor)
                val handle = registry.currentValue
                executor.execute(ObserverNotifyTask(listener, 27, handle))
            }
            // Unless the encoder is at state 8, posts a kind 1 CallbackTask for the listener. If
            // the executor rejects that task, the rejection is logged and not thrown.
            17 -> {
                val owner = this.first as y_2
                val executor = this.second as java.util.concurrent.Executor
                val listener = this.third as EncodingListener
                val encoder = owner.encoder
                if (encoder.state != 8) {
                    try {
                        executor.execute(CallbackTask(listener, 1))
                    } catch (e: java.util.concurrent.RejectedExecutionException) {
                        AppLogger.error(encoder.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }
            // Resets the handler of the SurfaceView preview, then either refuses the new surface
            // request or adopts it.
            18 -> {
                val owner = this.first as SurfacePreview
                val surfaceRequest = this.second as H0_2
                val onSurfaceDone = this.third as MultiAction
                val impl = owner.surfaceHandler
                impl.reset()
                // skipNext applies to a single request only. It is cleared, the request is marked
                // as not provided, and its cancel completer is completed with null.
                if (impl.skipNext) {
                    impl.skipNext = false
                    surfaceRequest.markNotProvided()
                    surfaceRequest.cancelCompleter.complete(null)
                } else {
                    impl.surfaceRequest = surfaceRequest
                    impl.onSurfaceDone = onSurfaceDone
                    val size = surfaceRequest.resolution
                    impl.targetSize = size
                    impl.surfaceProvided = false
                    // When no surface can be provided yet, the holder is given the requested
                    // resolution as its fixed size, for example 1920 by 1080. Providing the
                    // surface then waits for a new one to be created.
                    if (!impl.tryProvideSurface()) {
                        AppLogger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        impl.preview.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            else -> {
                // Any kind not handled above reports a decoder analytics event. A fresh event time
                // is taken and sent with id 1017, together with the format and the decoder info.
                val owner = this.first as HostRef
                val format = this.second as PlaybackFormat
                val decoderInfo = this.third as DecoderInfo
                val host = owner.target as PlayerBinding
                val metrics = host.player.analytics
                val eventTime = metrics.newEventTime()
                metrics.send(eventTime, 1017, AnalyticsEvent(eventTime, format, decoderInfo))
            }
        }
    }
}
