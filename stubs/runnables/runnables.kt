// Shortened classes of merged runnables that the merged classes call: plain stand-ins.
package runnables

class IndexedTask(val kind: Int, val target: Any?) : Runnable {
  override fun run() {}
}
