// Shortened classes of Media3 session (player surface, session, commands, results) and members of React Native's host that react-android 0.76 lacks, which the merged classes call: plain stand-ins; and classes of the app's second bridge package that the merged classes call: plain stand-ins.
package app.bridge2

import android.app.Activity
import android.view.KeyEvent
import android.view.Surface
import com.facebook.react.devsupport.InspectorFlags
import com.facebook.react.devsupport.inspector.FrameTimingsObserver
import com.facebook.react.runtime.ReactHostImpl
import java.util.WeakHashMap
import java.util.function.Supplier

interface SessionTask {
    fun step(session: SessionImpl, controller: Controller, i: Int): Any?
}

open class SessionImpl {
    open fun isReleased(): Boolean = false
}

class Controller

class PendingCommand

class PendingRequest

class TaskResult(@JvmField val code: Int)

class SurfaceWrapper(@JvmField val surface: Surface)

class PlayerSurfaceState(@JvmField val sessionSupplier: Supplier<Any?>) {
    @JvmField var currentSurface: SurfaceWrapper? = null
}

interface SurfaceTarget {
    fun setSurface(surface: Any?)
}

/** The frame recording flag of newer React Native versions. */
fun InspectorFlags.getFrameRecordingEnabled(): Boolean = false

/** The host's current activity. */
fun ReactHostImpl.b(): Activity? = null

private val frameObservers = WeakHashMap<ReactHostImpl, FrameTimingsObserver?>()

/** The host's frame timings observer. */
var ReactHostImpl.u: FrameTimingsObserver?
    get() = frameObservers[this]
    set(value) { frameObservers[this] = value }

open class BridgeEvent

open class BridgeEventListener

open class KeyTarget {
  @JvmField var session: Any? = null
}

open class DispatchQueue {
  open fun enqueue(kind: Int, task: QueueTask, session: Any?, last: Boolean) {}
}

class QueueTask(val queue: DispatchQueue, val kind: Int)

open class KeyDispatcher {
  @JvmField var eventSink: Any? = null
  @JvmField var queue = DispatchQueue()

  open fun isReleased(): Boolean = false

  open fun canDispatch(target: KeyTarget): Boolean = false

  open fun dispatch(event: KeyEvent, a: Boolean, b: Boolean) {}
}

class PendingKey(@JvmField val dispatcher: KeyDispatcher) {
  @JvmField var pending: Any? = null
}

class MeetingFiles {
  @JvmField var recorder: Any? = null
}
