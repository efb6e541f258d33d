// Stand-ins for expo-modules-core's JNI objects (they need the native runtime): the module object JS sees.
package expo.modules.kotlin.jni

import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject

class JavaScriptModuleObject(jni: Any?, @JvmField val name: String) {
    fun decorate(decorators: JSDecoratorsBridgingObject) {}
}
