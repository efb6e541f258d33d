/*
 * Routes one Runnable type to many unrelated jobs. The integer kind chosen at construction picks a
 * branch in run(), and target is cast to the type that branch expects, so a mismatched pair fails
 * with ClassCastException when it runs. Kind 17 drains a SerialExecutor's queue through
 * workOnQueue, which shares the executor's state field and run counter with other drainers under
 * the queue's lock. Some branches run again: the waveform loop posts this same instance for the
 * next frame, and kind 26 submits a fresh instance. The others are one-shot callbacks such as
 * timeouts, dismissals and storage queries, and any kind without its own branch posts the download
 * message.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.StatFs
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import animation.InactivityMonitor
import api.ApiConnection
import api.ApiKey
import api.ApiManager
import app.audio.WaveformView
import bridge.TabsBridge
import app.camera2.CameraController
import com.facebook.imagepipeline.producers.O_2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.google.android.material.textfield.TextInputLayout
import concurrent.CancellableFuture
import core.SentBytesCache
import core.TimeoutScheduler
import downloads.AppContext
import downloads.DownloadTask
import drawer.DrawerParams
import drawer.EdgeDragCallback
import executor.CallbackRunnable
import executor.SerialExecutor
import fragment.DialogHost
import fragment.EffectsController
import fragment.TransactionExecutor
import image.EncodedFrame
import jobs.JobHandle
import jobs.JobRunner
import logging.DebugLog
import network.WifiConnector
import result.ConnectionStatus
import rpc.ConsumeState
import schedule.DelayedCall
import signin.SignOutNotice
import state.PendingResult
import tasks.PendingTask
import util.AppLogger
import wifi.WifiState
import wifi.WifiSupport
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Each instance is fixed to one branch of run() by kind, and target is cast inside that branch.
 * For example, TaskDispatcher(24, view) animates a WaveformView, while TaskDispatcher(24,
 * drawable) would throw on the first cast.
 */
class TaskDispatcher(val kind: Int, val target: Any?) : Runnable {

    /**
     * Wraps the pending task as target under kind 12; the ApiKey argument is not stored.
     */
    constructor(source: ApiKey, task: PendingTask) : this(12, task)

    // Runs queued tasks until the queue is empty; restores the interrupt flag if a task cleared it.
    fun workOnQueue() {
        // workStarted makes the claim on the executor happen once per call, on the first pass
        // through the lock, rather than on every dequeue.
        var workStarted = false
        var interruptedDuringTask = false
        try {
            while (true) {
                val task = synchronized((target as SerialExecutor).queue) {
                    if (!workStarted) {
                        val executor = target as SerialExecutor
                        // State 4 is the value this method writes while draining, so a second
                        // caller that finds it already set returns at once and leaves the queue to
                        // the running drainer.
                        if (executor.state == 4) {
                            return
                        }
                        executor.runCount += 1L
                        executor.state = 4
                        workStarted = true
                    }
                    // The poll happens under the same lock as the state change, so a task enqueued
                    // after an empty poll sees state 1 and can start a new drain.
                    val nextTask = (target as SerialExecutor).queue.poll()
                    if (nextTask == null) {
                        (target as SerialExecutor).state = 1
                        return
                    }
                    nextTask
                }
                // Thread.interrupted() clears the flag before each task, so an interrupt left by
                // one task does not reach the next. The OR keeps a record that some interrupt was
                // seen.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    task.run()
                } catch (e: RuntimeException) {
                    AppLogger.error(
                        "SequentialExecutor",
                        "Exception while executing runnable $task",
                        e
                    )
                }
            }
        } finally {
            // The flag cleared during the loop is set again on exit, including an exit by
            // exception, so callers up the stack still see the interrupt.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (kind) {
            25 -> (target as com.bumptech.glide.n).c.a(target)
            17 -> {
                try {
                    // If an Error escaped with the state left at 4, every later workOnQueue call
                    // would return at once and the queue would never drain again. The catch
                    // therefore resets the state to 1 before rethrowing.
                    workOnQueue()
                } catch (e: Error) {
                    synchronized((target as SerialExecutor).queue) {
                        (target as SerialExecutor).state = 1
                    }
                    throw e
                }
            }

            2 -> {
                val monitor = target as InactivityMonitor
                synchronized(monitor) {
                    // Cleared first, under the monitor's lock, so that scheduleCheck below, or a
                    // later activity, can schedule a new check.
                    monitor.checkScheduled = false

                    // inactive for more than 2 s
                    if (monitor.clock.now() - monitor.lastActiveTime > 2000L) {
                        val listener = monitor.listener
                        // For example, with lastActiveTime 1000 and now 3500 the gap is 2500,
                        // which is above 2000, so the listener fires. With a gap of 1500 the check
                        // is scheduled again instead. A deferred listener forwards to its
                        // delegate, and nothing happens if the delegate is null.
                        if (listener.deferred) (listener.delegate?.onInactive()) else listener.onInactive()
                    } else {
                        monitor.scheduleCheck()
                    }
                }
            }

            14 -> {
                val runner = target as JobRunner
                try {
                    runner.job.execute()
                } finally {
                    // Released in finally so that anything waiting on the latch is freed even when
                    // execute() throws.
                    runner.latch.release()
                }
            }

            15 -> (target as JobHandle).job.complete()
            5 -> (target as TransactionExecutor).executePending(true)

            27 -> {
                DebugLog.log("f", "Attempting to drain the message queue after 100ms")
                (target as com.facebook.react.devsupport.f_2).b()
            }

            24 -> {
                val view = target as WaveformView
                if (view.animating) {
                    // A rate below 1 is clamped to 1, which avoids dividing by zero and gives a
                    // one-second frame.
                    val sps = view.samplesPerSecond.takeIf { it >= 1 } ?: 1
                    // At 60 samples per second a frame is 16,666,666 ns, so animation stops after
                    // about 66.7 ms without a new sample.
                    val frameNanos = (1_000_000_000L / sps)
                    val now = System.nanoTime()

                    // Stop animating once no sample has arrived for a frame plus 50 ms; the last frame stays drawn.
                    if (view.lastSampleNanos != 0L && now - view.lastSampleNanos >= (frameNanos + 50_000_000L)) {
                        view.animating = false
                        view.invalidate()
                    } else {
                        view.invalidate()              // repaint
                        view.postOnAnimation(this)          // schedule next frame
                    }
                }
            }

            3 -> (target as DialogHost).dismissListener.onDismiss((target as DialogHost).dialog)
            7 -> {
                val drawable = target as Drawable
                // Removes any pending post of this runnable before invalidating, so the drawable
                // redraws now and is not also drawn by the scheduled call.
                drawable.unscheduleSelf(this)
                drawable.invalidateSelf()
            }

            // The collector enqueues cleared references here. remove() blocks until one arrives;
            // an interrupt ends the loop.
            0 -> {
                val cache = target as SentBytesCache
                // Only an interrupt ends this loop. It restores the flag and returns, so the
                // thread must be interrupted to stop.
                while (true) {
                    try {
                        while (true) {
                            cache.onReferenceRemoved(
                                cache.referenceQueue.remove() as CachedReference
                            )
                        }
                    } catch (ex: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            26 -> {
                val scheduler = target as O_2
                var prev: EncodedFrame? = null
                var status = 0

                // The two values are read and cleared under the scheduler's lock, and the
                // processing below runs outside it, so other threads are not blocked during the
                // call.
                synchronized(scheduler) {
                    prev = scheduler.g
                    status = scheduler.h
                    scheduler.g = null
                    scheduler.i = false
                }

                if (EncodedFrame.isValid(prev)) {
                    try {
                        // If processing throws, the frame is closed before rethrowing. On success
                        // it is closed right after, so neither path leaves it open.
                        O_2.m(scheduler, prev, status)
                    } catch (e: Throwable) {
                        EncodedFrame.closeSafely(prev)
                        throw e
                    }
                    prev!!.close()
                }

                var resubmit = false
                synchronized(scheduler) {
                    scheduler.j = false
                    // The flag is reset and q() is asked, both under one lock. A fresh dispatcher
                    // is submitted only when q() returns true, and this instance ends.
                    resubmit = scheduler.q()
                }
                if (resubmit) {
                    (scheduler.k.d as Executor).execute(
                        TaskDispatcher(26, scheduler)  // resubmit
                    )
                }
            }

            28 -> {
                val callback = target as Callback
                val context = AppContext.context

                // Values are passed as strings of byte counts. When getExternalFilesDir returns
                // null, both external entries are "-1" instead.
                val statFs = StatFs(context.filesDir.path)
                val result = Arguments.createMap()
                result.putString("internal_free", statFs.freeBytes.toString())
                result.putString("internal_total", statFs.totalBytes.toString())

                val externalPath = context.getExternalFilesDir(null)
                if (externalPath != null) {
                    val extStats = StatFs(externalPath.path)
                    result.putString("external_free", extStats.freeBytes.toString())
                    result.putString("external_total", extStats.totalBytes.toString())
                } else {
                    result.putString("external_free", "-1")
                    result.putString("external_total", "-1")
                }

                // Error-first callback: null in the first slot marks success, and the map travels
                // in the second.
                callback(null, result)
            }

            4 -> {
                val controller = target as EffectsController
                // runPending is called only when something is queued, so an empty list is a no-op.
                if (!controller.pending.isEmpty()) {
                    controller.runPending()
                }
            }

            8 -> {
                val state = target as ConsumeState
                // The warning is logged only when fail() returns true, meaning this timeout
                // actually completed the state with the IOException.
                if (state.fail(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }

            11 -> {
                val manager = target as ApiManager
                manager.events.emit(ConnectionStatus(4, null, null))
            }

            13 -> {
                val layout = target as TextInputLayout
                val icon = layout.c.g
                // jumpDrawablesToCurrentState ends the icon's drawable transitions right away, so
                // the state change from the click shows without animation.
                icon.performClick()
                icon.jumpDrawablesToCurrentState()
            }

            12 -> throw NullPointerException()
            10 -> {
                val notice = target as SignOutNotice
                val connection = notice.connection as ApiConnection
                val client = connection.client
                client.log(client.javaClass.name + " disconnecting because it was signed out.")
            }

            9 -> (target as ApiConnection).flush()
            18 -> {
                val timeout = target as com.google.firebase.messaging.w_2
                val connector = timeout.d as WifiConnector
                val wifiManager = timeout.b as WifiManager
                CameraController.log("Connection Timed out...")

                // When WifiSupport reports it is not available, the cached Wi-Fi state is
                // refreshed before it is read, so the connected check below uses current data.
                if (!WifiSupport.isAvailable()) {
                    WifiState.refresh(wifiManager, null)
                }

                if (WifiState.isConnected(wifiManager, null)) {
                    connector.onConnected()
                } else {
                    connector.onConnectFailed()
                }

                (timeout.c as TimeoutScheduler).cancel(this)
            }

            16 -> {
                val call = target as DelayedCall
                // getAndSet(null) clears the reference atomically, so only the first caller to
                // find it non-null removes the handler callback. Later calls do nothing.
                if ((call.callback as CallbackRunnable).reference.getAndSet(null) != null) {
                    (call.handler as Handler).removeCallbacks(call.callback as CallbackRunnable)
                }
            }

            19 -> (target as CancellableFuture).cancel(true)
            6 -> (target as TabsBridge).reload()
            20 -> {
                val slot = target as PendingResult
                // Both fields are nulled so the slot no longer holds the callback or the result.
                slot.callback = null
                slot.result = null
            }

            21 -> {
                val data = target as androidx.lifecycle.C_2
                var pending: Any? = null
                // The pending value is taken and replaced with C_2.k under the lock of data.a. It
                // is then passed to j() outside the lock, so a value set meanwhile goes into a new
                // slot.
                synchronized(data.a) {
                    pending = data.f
                    data.f = androidx.lifecycle.C_2.k
                }
                data.j(pending)
            }

            1 -> {
                val callback = target as EdgeDragCallback
                val layout = callback.layout
                val edgeSize = callback.dragHelper.edgeSize
                val gravity = callback.gravity
                val isLeft = gravity == Gravity.LEFT

                val drawer: View?
                val startX: Int
                if (isLeft) {
                    drawer = layout.findDrawer(Gravity.LEFT)
                    // Left edge: with a drawer 300 wide and an edge size of 20, startX is -280.
                    // The drawer slides out only if its left is below -280.
                    startX = (if (drawer != null) -drawer.width else 0) + edgeSize
                } else {
                    drawer = layout.findDrawer(Gravity.RIGHT)
                    // Right edge: with a layout 1080 wide and an edge size of 20, startX is 1060.
                    // The drawer slides only if its left is above 1060.
                    startX = layout.width - edgeSize
                }

                // Peeking happens only when the drawer is still hidden past startX and its lock
                // mode is 0.
                if (drawer != null && (isLeft && drawer.left < startX || !isLeft && drawer.left > startX) &&
                    layout.getLockMode(drawer) == 0
                ) {
                    val params = drawer.layoutParams as DrawerParams
                    callback.dragHelper.smoothSlideViewTo(drawer, startX, drawer.top)
                    params.isPeeking = true
                    layout.invalidate()

                    // The opposite drawer is closed so that the two drawers are not open together
                    // while this one peeks.
                    val other = layout.findDrawer(if (gravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT)
                    if (other != null) layout.closeDrawer(other)

                    if (!layout.touchCancelled) {
                        val now = SystemClock.uptimeMillis()
                        // ACTION_CANCEL is sent once per gesture, guarded by
                        // touchCancelled, so children drop the touch the drawer has taken.
                        val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            layout.getChildAt(i).dispatchTouchEvent(cancel)
                        }
                        cancel.recycle()
                        layout.touchCancelled = true
                    }
                }
            }

            else -> {
                val task = target as DownloadTask
                val message = task.handler.obtainMessage()
                val bundle = Bundle()
                // The handler receives the download id in the bundle under "downloadManagerId",
                // with what set to 1314.
                bundle.putLong("downloadManagerId", task.downloadId)
                message.data = bundle
                message.what = 1314
                task.handler.sendMessage(message)
            }
        }
    }
}
