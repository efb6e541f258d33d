// Shortened classes of Google datatransport's backends that the merged classes call: plain stand-ins.
package backendimpl

class BackendImpl {
  fun prepare(payload: Any?): Any? = null
}
