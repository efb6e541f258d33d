// Shortened members of expo-modules-core's bridge module that the merged classes call: plain stand-ins.
package expo.modules.kotlin

class ExpoBridgeModule {
    companion object {
        @JvmStatic fun a(module: ExpoBridgeModule): Any = Unit
    }
}
