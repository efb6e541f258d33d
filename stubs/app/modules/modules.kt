// Shortened classes of expo-modules-core's module base that the merged classes call: plain stand-ins.
package app.modules

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ModuleAppContext {
    @JvmField val backgroundScope: CoroutineScope = MainScope()
}

open class ModuleBase {
    @JvmField val appContext = ModuleAppContext()
}
