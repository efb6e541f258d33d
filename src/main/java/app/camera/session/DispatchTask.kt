/*
 * Runs one of thirty branches on up to three captured values, selected by the integer kind. Each
 * branch casts first, second and third to the types it needs and forwards them to one call or a
 * short sequence. Many branches complete a future-like sink: they run work, then set its result,
 * or set the exception if the work throws. The secondary constructors fix kind for particular
 * argument combinations. A kind that does not match its arguments fails with ClassCastException
 * only when run executes.
 */
package app.camera.session

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import app.react.support.ReactTaskHelper
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import dialog.DialogSteps as DialogModule
import com.reactnativepagerview.PagerViewViewManager
import com.swmansion.audioapi.system.notification.PlaybackNotification
import ids.TaskIds
import waiting.FutureResults
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * A [Runnable] that carries up to three captured values and runs the task selected by [kind].
 */
class DispatchTask(
	first: Any?,
	second: Any?,
	third: Any?,
	kind: Int,
) : Runnable {
	val kind: Int = kind
	val first: Any? = first
	val second: Any? = second
	val third: Any? = third

	override fun run() {
		when (kind) {
			// Kinds 0 and 1 map the render key through KeyMapper before passing it to the renderer
			// with the third value.
			0 -> (first as pipeline.Renderer).submit(KeyMapper.map(second as render.RenderKey), third as capture.CaptureSink)
			1 -> (first as pipeline.Renderer).attach(KeyMapper.map(second as render.RenderKey), third as ReactTaskHelper)
			2 -> {
				val param = first as emoji.EmojiLoader
				val future = second as fontloading.LoadCallback
				val executor = third as ThreadPoolExecutor
				try {
					val config = fontloading.EmojiConfigFactory.create(param.context)
					if (config != null) {
						val loader = config.loader as fontmeta.FontMetadataLoader
						// The executor is assigned under the loader's own lock before load starts,
						// so the loader reads it consistently.
						synchronized(loader.lock) {
							loader.executor = executor
						}
						(config.loader as fontmeta.MetadataLoader).load(fontmeta.LoaderCallback(future, executor))
					} else
						throw RuntimeException("EmojiCompat font provider not available on this device.")
				} catch (throwable: Throwable) {
					// A missing config and any other throwable both report to the callback and
					// shut the executor down; on success the executor goes to the loader instead.
					future.onFailed(throwable)
					executor.shutdown()
				}
			}
			3 -> {
				val scheduler = first as transport.EventScheduler
				val event = second as events.EventContext
				val backendName = event.backendName
				val metadata = third as events.EventPayload
				val logger = transport.EventScheduler.LOGGER
				try {
					// An unregistered backend only logs a warning. Exceptions thrown while
					// preparing or scheduling are caught and logged, not rethrown.
					val backend = scheduler.backends.lookup(backendName)
					when {
						backend != null -> {
							val backendInstance = (backend as backendimpl.BackendImpl).prepare(metadata)
							(scheduler.store as storeimpl.GuardedStore).runGuarded(
								tasks.SchedulerTask(
									scheduler,
									event,
									backendInstance,
									1,
								)
							)
						}
						else -> {
							val message = "Transport backend '$backendName' is not registered"
							logger.warning(message)
							IllegalArgumentException(message)
						}
					}
				} catch (e: Exception) {
					logger.warning("Error scheduling event " + e.message)
				}
			}
			4 -> {
				val param = first as ViewGroup
				val view = second as View
				val group = third as transition.TransitionOperation
				// The view's transition is ended before the operation is reported finished to its
				// holder.
				param.endViewTransition(view)
				(group.owner.controller as transition.ChildViewHolder).finish(group)
			}
			5 -> {
				val alreadyCalled = first as AtomicBoolean
				val callback = second as futures.CameraSource
				val task = third as motion.VoidAction
				// Kinds 5 and 6 skip the task entirely once the flag is set. Otherwise the
				// callback receives null in kind 5, the task's return value in kind 6, or the
				// thrown exception.
				if (!alreadyCalled.get()) {
					try {
						task.invoke()
						callback.set(null)
					} catch (t: Throwable) {
						callback.setException(t)
					}
				}
			}
			6 -> {
				val alreadyCalled = first as AtomicBoolean
				val callback = second as futures.CameraSource
				val task = third as functions.ClassProvider
				if (!alreadyCalled.get()) {
					try {
						callback.set(task.invoke())
					} catch (t: Throwable) {
						callback.setException(t)
					}
				}
			}
			7 -> {
				val param = first as camera.SessionController
				val executor = second as Executor
				val request = third as camera.CaptureRequestParams
				param.submit(executor, request)
			}
			8 -> {
				val param = first as work.ListenerRegistry
				val future = second as futures.FutureHolder
				val listener = third as work.RunningTask
				// Interruption or an execution failure counts as reschedule = true, so only a
				// completed false result gives false.
				val reschedule =
					try {
						future.future.get() as Boolean
					} catch (e: InterruptedException) {
						true
					} catch (e: ExecutionException) {
						true
					}
				synchronized(param.lock) {
					val key = TaskIds.idOf(listener.spec)
					val keyId = key.value
					// The identity check removes the entry only while it is still this listener,
					// so a different listener stored under the same id is kept.
					if (param.find(keyId) === listener) {
						param.remove(keyId)
					}
					logging.TaskLogger.get().debug(work.ListenerRegistry.TAG, work.ListenerRegistry::class.java.simpleName + " " + keyId + " executed; reschedule = " + reschedule)
					// Listeners are notified while the registry lock is still held, each with the
					// same key and reschedule flag.
					for (task in param.listeners as ArrayList<work.ExecutionListener>) {
						task.onExecuted(key, reschedule)
					}
				}
			}
			9 -> {
				val param = first as dispatch.EventEmitter
				val result = second as work.ResultPayload
				val startParams = third as model.StartParams
				(param.registry as work.ListenerRegistry).start(result, startParams)
			}
			10 -> {
				val e = first as Throwable?
				val observable = second as pipeline.ResultObservable
				val param = third as List<*>?
				if (e != null) {
					observable.listener.onError(e)
				} else {
					observable.listener.onSuccess(param)
				}
			}
			11 -> {
				val observers = first as ArrayList<*>
				val lifecycleOwner = second as androidx.lifecycle.E_2
				val key = third as String
				try {
					// Only the first binding whose tag equals key is used. No match does nothing,
					// and an IllegalArgumentException from the lookup or the call is swallowed.
					val binding = observers.firstOrNull { (it as pipeline.LifecycleBinding).tag() == key }
					(binding as pipeline.LifecycleBinding?)?.liveState()?.i(lifecycleOwner)
				} catch (e: IllegalArgumentException) {
					// Ignored
				}
			}
			12 -> {
				val lock = first as ReentrantLock
				val flag = second as Ref.BooleanRef
				val condition = third as Condition
				lock.lock()
				try {
					// The flag is set and the condition signalled once under the lock. A waiter
					// that checks the flag under the same lock cannot miss the wake-up, and later
					// runs do not signal again.
					if (!flag.element) {
						flag.element = true
						condition.signal()
					}
				} finally {
					lock.unlock()
				}
			}
			13 -> {
				val param = first as pager.PagerHost
				val param2 = second as com.facebook.react.uimanager.I_2
				val param3 = third as pagerevents.PageEvent
				PagerViewViewManager.a(param, param2, param3)
			}
			14 -> {
				val param = first as dialog.AlertFragment
				val param2 = second as Bundle
				val param3 = third as Callback
				DialogModule.a(param, param2, param3)
			}
			15 -> {
				val param = first as concurrent.ResultFuture
				val param2 = second as player.PlayerTask
				val param3 = third as output.OutputResult
				try {
					// A future that already holds the cancelled marker skips the task. Otherwise
					// the task runs and the future is set to the third value, or to whatever the
					// task throws.
					if (param.value !is concurrent.CancelledMarker) {
						param2.run()
						param.set(param3)
					}
				} catch (th: Throwable) {
					param.setException(th)
				}
				Unit
			}
			16 -> {
				val param = first as concurrent.ListenableResult
				val param2 = second as concurrent.ResultFuture
				val param3 = third as concurrent.Transform
				val input =
					try {
						// Cancellation of the input cancels the output without interrupting it. An
						// ExecutionException is unwrapped to its cause, falling back to the
						// exception itself when the cause is null.
						FutureResults.getDone(param)
					} catch (e: CancellationException) {
						param2.cancel(false)
						return
					} catch (e: ExecutionException) {
						val th = e.cause ?: e
						param2.setException(th)
						return
					} catch (th2: RuntimeException) {
						param2.setException(th2)
						return
					} catch (th2: Error) {
						param2.setException(th2)
						return
					}
				try {
					// The transform returns a future, so the output follows that future rather
					// than holding a plain value. A throwing transform fails the output.
					param2.setFuture(param3.apply(input))
				} catch (th3: Throwable) {
					param2.setException(th3)
					Unit
				}
			}
			17 -> {
				val param = first as cache.CacheWriter
				val param2 = second as app.react.support.EntryKey
				val param3 = third as storage.CacheEditor
				val journal = param.journal
				// The journal commit and the editor close run whether write succeeds or throws; a
				// failure is rethrown after both.
				try {
					param.write(param2, param3)
				} catch (th: Throwable) {
					journal.commit(param2, param3)
					param3.close()
					throw th
				}
				journal.commit(param2, param3)
				param3.close()
			}
			18 -> {
				val firebaseMessaging = first as com.google.firebase.messaging.g_2
				val intent = second as Intent
				val consumeState = third as completion.ConsumeState
				try {
					firebaseMessaging.handleIntent(intent)
				} finally {
					// The consume state completes even when handling the intent throws, so
					// anything waiting on it is released.
					consumeState.complete(null)
				}
			}
			19 -> {
				PlaybackNotification.a(
					first as PlaybackNotification,
					second as Bitmap,
					third as ReactApplicationContext,
				)
			}
			20 -> {
				PlaybackNotification.b(
					first as PlaybackNotification,
					second as String,
					third as Ref.BooleanRef,
				)
			}
			21 -> {
				val param = first as deferred.DeferredStateHolder
				val param2 = second as camera.SessionConfig
				val param3 = third as futures.CameraSource
				try {
					// Only a RuntimeException becomes a failed source here; other throwables
					// propagate out of run. Kind 25 follows the same rule.
					param.target.applyConfig(param2)
					param3.set(null)
				} catch (e: RuntimeException) {
					param3.setException(e)
				}
			}
			22 -> {
				val param = first as deferred.DeferredStateHolder
				val param2 = second as Runnable
				val param3 = third as Runnable
				// Kinds 22 and 26 run exactly one of the two runnables, chosen by the holder's
				// flag, on the thread running this task.
				if (param.ready) {
					param2.run()
				} else {
					param3.run()
				}
			}
			23 -> {
				val param = first as com.google.firebase.messaging.w_2
				val param2 = second as deferred.UpdateBatch
				val param3 = third as Map.Entry<*, *>
				param.f(param2, param3 as MutableMap.MutableEntry<Any?, Any?>)
			}
			24 -> {
				val param = first as selection.ModeLauncher
				val param2 = second as selection.ModeCallbackSource
				val param3 = third as selection.ModeSession
				val startActionMode: ActionMode? = param.view.startActionMode(selection.FloatingModeCallback(param2), ActionMode.TYPE_FLOATING)
				param.activeMode = startActionMode
				// When the view returns no floating action mode, the session is closed; the null
				// result is still stored as the active mode.
				startActionMode ?: param3.close()
			}
			25 -> {
				val param = first as staging.StagedStateHolder
				val param2 = second as camera.SessionConfig
				val param3 = third as futures.CameraSource
				try {
					param.stage.updateConfig(param2)
					param3.set(null)
				} catch (e: RuntimeException) {
					param3.setException(e)
				}
			}
			26 -> {
				val param = first as staging.StagedStateHolder
				val param2 = second as Runnable
				val param3 = third as Runnable
				if (param.active) {
					param2.run()
				} else {
					param3.run()
				}
			}
			27 -> {
				val param = first as player.PlaybackSession
				val param2 = second as app.glue.ListBuilder
				val param3 = third as source.PeriodId
				val metrics = param.metrics
				val built = param2.build()
				val tracker = metrics.tracker
				val handle = metrics.playerHandle
				// The built list is frozen into the tracker. First and latest change only for a
				// non-empty list, and current is resolved only if none is set, before the refresh
				// against the player's timeline.
				tracker.items = app.glue.FrozenList.copyOf(built)
				if (!built.isEmpty()) {
					tracker.first = built[0] as source.PeriodId
					tracker.latest = param3
				}
				if (tracker.current == null) {
					tracker.current = queue.PeriodQueueTracker.resolve(
						handle,
						tracker.items as app.glue.FrozenList?,
						tracker.first as source.PeriodId?,
						tracker.periodInfo as playback.PeriodInfo?,
					)
				}
				tracker.refresh(handle.currentTimeline())
			}
			28 -> {
				val proxy = first as player.ListenerProxy
				// The pair's first element is an Int and its second a period id, forwarded
				// unchanged with the load info; the final branch does the same with the exception.
				val track = second as Pair<*, *>
				val loadInfo = third as loading.LoadInfo
				(proxy.session.analytics as app.media.metrics.MetricsCollector).onLoadCompleted(
					track.first as Int,
					track.second as source.PeriodId,
					loadInfo,
				)
			}
			else -> {
				val proxy = first as player.ListenerProxy
				val track = second as Pair<*, *>
				val e = third as Exception
				(proxy.session.analytics as app.media.metrics.MetricsCollector).onLoadError(
					track.first as Int,
					track.second as source.PeriodId,
					e,
				)
			}
		}
	}

	/**
	 * Drops the capture options and fixes kind 3.
	 */
	constructor(param: transport.EventScheduler, param2: events.EventContext, param3: capture.CaptureOptions, param4: events.EventPayload) : this(param, param2, param4, 3)
	/**
	 * Drops the mapper argument; the key, the third value and the kind pass through as given.
	 */
	constructor(param: pipeline.Renderer, param2: KeyMapper, p4: render.RenderKey, p5: Any?, p6: Int) : this(
		param,
		p4,
		p5,
		p6,
	)
	constructor(param: deferred.DeferredStateHolder, param2: camera.SessionConfig, param3: futures.CameraSource) : this(param, param2, param3, 21)
	constructor(param: staging.StagedStateHolder, param2: camera.SessionConfig, param3: futures.CameraSource) : this(param, param2, param3, 25)
	constructor(param: AtomicBoolean, param2: futures.CameraSource, param3: functions.ClassProvider) : this(param, param2, param3, 6)
}
