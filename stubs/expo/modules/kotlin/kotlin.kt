// Shortened members of expo-modules-core's bridge module, and its modules provider, that the merged classes call: plain stand-ins.
package expo.modules.kotlin

class ExpoBridgeModule {
    companion object {
        @JvmStatic fun a(module: ExpoBridgeModule): Any = Unit
    }
}

/** The generated list of the app's Expo modules. */
interface ModulesProvider
