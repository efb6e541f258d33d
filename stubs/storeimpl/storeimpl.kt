// Shortened classes of Google datatransport's event store that the merged classes call: plain stand-ins.
package storeimpl

class GuardedStore {
  fun runGuarded(task: Any?): Any? = null
}
