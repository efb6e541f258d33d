// Classes of expo-modules-core's views that the merged classes call: plain stand-ins.
package expo.modules.kotlin.views

import n2.ComposeHolder

class ComposeFunctionHolder<T>

open class ExpoComposeView {
  companion object {
    @JvmStatic fun b(holder: ComposeHolder): Any? = null
  }
}
