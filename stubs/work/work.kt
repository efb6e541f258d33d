// Shortened classes of WorkManager's processor (listener registry, running tasks, results) that the merged classes call: plain stand-ins.
package work

class ListenerRegistry {
  @JvmField val lock = Any()
  @JvmField val running = HashMap<Any?, Any?>()
  @JvmField val listeners = ArrayList<ExecutionListener>()

  fun find(id: Any?): Any? = running[id]

  fun remove(id: Any?): Any? = running.remove(id)

  fun start(result: Any?, params: Any?) {}

  companion object {
    @JvmField val TAG = ""
  }
}

class RunningTask(@JvmField val spec: Any?)

fun interface ExecutionListener {
  fun onExecuted(key: Any?, reschedule: Boolean)
}

class ResultPayload
