// Shortened classes of Expo UI's slot events that the merged classes call: plain stand-ins.
package ah

open class SlotEventDispatcher {
  open fun dispatch(event: Any?) {}
}
