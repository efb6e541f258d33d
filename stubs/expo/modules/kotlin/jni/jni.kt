// Stand-ins for expo-modules-core's JNI objects (they need the native runtime): the module object JS sees; and classes of expo-modules-core's JNI bridge, called by shortened member names, that the merged classes call: plain stand-ins.
package expo.modules.kotlin.jni

import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject

class JavaScriptModuleObject(jni: Any?, @JvmField val name: String) {
    fun decorate(decorators: JSDecoratorsBridgingObject) {}
}

open class JavaCallback {
  open fun f(value: Any?) {}
}
