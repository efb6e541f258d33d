/*
 * Serves as a single callback object for many unrelated interfaces, with the interpretation of
 * first and second picked by kind and by which interface method is called. Every method casts
 * first and second to the types its case expects and forwards them together with the incoming
 * argument; a mismatched kind shows up as a ClassCastException. The accept method branches on
 * kinds 0, 4, 5 and 6, step on kind 1, and onRequest on kinds 11 and 12. Each of these methods
 * sends every other kind to its last branch. The other methods ignore kind entirely.
 */
@file:Suppress("INVISIBLE_REFERENCE") // React Native 0.76 keeps ReactHostInspectorTarget internal
package app.bridge2

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import app.core.CompletionHandler
import app.dispatch.EventData
import ble.CharacteristicRef
import ble.ErrorPromise
import ble.ResultPromise
import camera.CaptureResult
import camera.ImageCaptureCallback
import camera.SurfaceRequest
import cameraimpl.CameraHandle
import com.bleplx.adapter.BleModule
import com.facebook.react.devsupport.InspectorFlags
import com.facebook.react.devsupport.inspector.FrameTimingsObserver
import com.facebook.react.devsupport.inspector.TracingState
import com.facebook.react.devsupport.inspector.TracingStateListener
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.ReactHostInspectorTarget
import common.FutureChains
import common.LocaleDefaults
import completer.CameraSource
import completer.CompleterResolver
import completion.CompleterConsumer
import concurrent.PendingResult
import devices.Device
import executors.MainExecutors
import expo.modules.camera.ExpoCameraView
import expo.modules.camera.PictureOptions
import extract.Reader
import extract.ReaderFactory
import fallback.UnsupportedReader
import formats.MediaFormat
import futures.FutureUtils
import inspector.FrameCallback
import java.util.ArrayList
import jobs.Job
import jobs.JobImpl
import media.MediaEvent
import media.MediaFactory
import media.MediaInfo
import media.MediaListener
import picture.PictureCallback
import preview.CaptureCallback
import preview.PreviewController
import preview.TexturePreview
import readers.DelegateReader
import rx.OutputListener
import support.ResultTransform
import util.AppLogger

/** Shared callback whose behaviour is selected by [kind]; [first] and [second] hold its inputs. */
class DelegatingCallback(val first: Any?, val kind: Int, val second: Any?) :
    LocaleDefaults,
    SessionTask,
    TracingStateListener,
    OutputListener,
    ReaderFactory,
    ImageCaptureCallback,
    PictureCallback,
    CompleterResolver {

  /**
   * Fixes kind at 11 so that onRequest takes its capture-result branch; the capture result becomes
   * first and the callback list second, while controller is not stored.
   */
  constructor(
      captureResult: CaptureResult?,
      callbacks: ArrayList<Any?>?,
      controller: PreviewController?
  ) : this(captureResult, 11, callbacks)

  /**
   * Returns a one-element array: a DelegateReader over the registry's reader when the registry
   * supports the format, otherwise an UnsupportedReader for that format.
   */
  override fun create(): Array<Reader> {
    val factory: MediaFactory = this.first as MediaFactory
    val format: MediaFormat = this.second as MediaFormat
    return arrayOf<Reader>(
        if (factory.registry.supports(format)) DelegateReader(factory.registry.create(format), null)
        else UnsupportedReader(format)
    )
  }

  /**
   * Any kind other than 0, 4, 5 or 6 falls through to the media-event branch, which expects an
   * EventData in first.
   */
  override fun accept(obj: Any?) {
    when (this.kind) {
      0 -> {
        val state: PlayerSurfaceState = this.first as PlayerSurfaceState
        val surface: Surface? = this.second as Surface?
        val target: SurfaceTarget = obj as SurfaceTarget
        state.sessionSupplier.get() as SessionImpl
        // A null surface clears both the target and the stored state; otherwise a single wrapper
        // is stored in currentSurface and that same instance is given to the target.
        if (surface == null) {
          target.setSurface(null)
          state.currentSurface = null
        } else {
          state.currentSurface = SurfaceWrapper(surface)
          target.setSurface(state.currentSurface)
        }
      }
      // Kinds 4 to 6 pass first, second and the incoming value unchanged to static BleModule
      // calls; obj must be a ByteArray, Device or Throwable respectively.
      4 ->
          BleModule.M(
              this.first as CharacteristicRef,
              this.second as ResultPromise,
              obj as ByteArray,
          )
      5 ->
          BleModule.a(
              this.first as BleModule,
              this.second as ResultPromise,
              obj as Device,
          )
      6 ->
          BleModule.I(
              this.first as BleModule,
              this.second as ErrorPromise,
              obj as Throwable,
          )
      else -> {
        // The event's key, its details cast to MediaInfo and the stored event go to the listener
        // that arrives as obj.
        val eventData: EventData = this.first as EventData
        val event: MediaEvent = this.second as MediaEvent
        val listener: MediaListener = obj as MediaListener
        listener.onEvent(eventData.key, eventData.details as MediaInfo, event)
      }
    }
  }

  override fun onPictureCaptured(bundle: Bundle) {
    val pictureOptions: PictureOptions = this.first as PictureOptions
    val expoCameraView: ExpoCameraView = this.second as ExpoCameraView
    // With pictureRef set, the bundle is dropped here and onPictureSaved is not called.
    if (!pictureOptions.pictureRef) {
      expoCameraView.onPictureSaved(bundle)
    }
  }

  /**
   * Both branches differ only in the type of second and the ResultTransform tag: kind 1 expects a
   * PendingCommand and passes 12, while any other kind expects a PendingRequest and passes 13.
   */
  override fun step(session: SessionImpl, controller: Controller, i: Int): Any? {
    return when (this.kind) {
      1 -> {
        val task: SessionTask = this.first as SessionTask
        val command: PendingCommand = this.second as PendingCommand
        // A released session answers right away with result code -100.
        if (session.isReleased()) {
          FutureUtils.immediate(TaskResult(-100))
        } else {
          // The wrapped task runs only for a live session, using the same arguments, and its
          // PendingResult is chained into the transform.
          FutureChains.chain(
              task.step(session, controller, i) as PendingResult?,
              ResultTransform(session, controller, command, 12),
          )
        }
      }
      else -> {
        val task: SessionTask = this.first as SessionTask
        val request: PendingRequest = this.second as PendingRequest
        if (session.isReleased()) {
          FutureUtils.immediate(TaskResult(-100))
        } else {
          FutureChains.chain(
              task.step(session, controller, i) as PendingResult?,
              ResultTransform(session, controller, request, 13),
          )
        }
      }
    }
  }

  override fun onSurfaceProvided(request: SurfaceRequest) {
    val surfaceTexture: SurfaceTexture = this.first as SurfaceTexture
    val expoCameraView: ExpoCameraView = this.second as ExpoCameraView
    ExpoCameraView.c(surfaceTexture, expoCameraView, request)
  }

  override fun onStateChanged(state: TracingState, enabled: Boolean) {
    val reactHostImpl: ReactHostImpl = this.first as ReactHostImpl
    val inspectorTarget: ReactHostInspectorTarget = this.second as ReactHostInspectorTarget
    // Both enabled modes create an observer only when the frame-recording flag is on, and pass
    // enabled through to it; otherwise nothing is started.
    when (state) {
      TracingState.ENABLED_IN_BACKGROUND_MODE,
      TracingState.ENABLED_IN_CDP_MODE ->
          if (InspectorFlags.getFrameRecordingEnabled()) {
            val frameTimingsObserver: FrameTimingsObserver =
                FrameTimingsObserver(enabled, FrameCallback(4, inspectorTarget))
            // A null activity gives setCurrentWindow a null window.
            val currentActivity: Activity? = reactHostImpl.b()
            frameTimingsObserver.setCurrentWindow(currentActivity?.window)
            frameTimingsObserver.start()
            // Keeping the observer in u is what lets the DISABLED branch stop it later.
            reactHostImpl.u = frameTimingsObserver
          }
      TracingState.DISABLED -> {
        // With no observer stored, the ?. call skips stop and u stays null.
        reactHostImpl.u?.stop()
        reactHostImpl.u = null
      }
    }
  }

  /**
   * Returns a label string: the tag for the job branch (possibly null), a provideSurface
   * description for kind 12, or "waitForCaptureResult" for kind 11.
   */
  override fun onRequest(completer: CameraSource): Any? {
    return if (this.kind != 11) {
      if (this.kind != 12) {
        val job: Job = this.first as JobImpl
        val tag: String? = this.second as String?
        job.onCompletion(CompletionHandler(completer, 17, job))
        tag
      } else {
        val preview: TexturePreview = this.first as TexturePreview
        val surface: Surface = this.second as Surface
        AppLogger.debug("TextureViewImpl", "Surface set on Preview.")
        // The surface is provided on the main executor, and CompleterConsumer receives the outcome
        // for the completer.
        preview.surfaceRequest.provideSurface(
            surface, MainExecutors.main(), CompleterConsumer(6, completer))
        "provideSurface[request=" + preview.surfaceRequest + " surface=" + surface + "]"
      }
    } else {
      val captureResult: CaptureResult = this.first as CaptureResult
      val callbacks = this.second as ArrayList<Any?>
      val callback: CaptureCallback = CaptureCallback(completer, captureResult)
      // The callback is kept in the caller's list as well as being registered with the camera
      // handle.
      callbacks.add(callback)
      (captureResult as CameraHandle).addCallback(MainExecutors.main(), callback)
      "waitForCaptureResult"
    }
  }
}
