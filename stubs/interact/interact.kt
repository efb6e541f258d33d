// Shortened classes of a library's interaction host that the merged classes call: plain stand-ins.
package interact

class InteractHost {
  fun flushInMainThread(argument: Any?) {}
}
