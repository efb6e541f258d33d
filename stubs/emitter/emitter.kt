// Shortened classes of react-native-keyboard-controller's event helper that the merged classes call: plain stand-ins.
package emitter

object EventEmitterHelper {
  @JvmStatic fun emitEvent(context: Any?, name: String, data: Any?) {}

  @JvmStatic fun dispatch(context: Any?, event: Any?) {}
}
