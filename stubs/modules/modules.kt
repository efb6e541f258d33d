// Shortened classes of Play services' dynamite module versions and expo-modules-core's module holder that the merged classes call: plain stand-ins. Also DataTransport's Dagger factories: plain stand-ins.
package modules

import android.content.Context

/**
 * Every call gives 0 in this stub, whatever context or module name it gets, while Play services
 * reads the module's real version.
 */
object ModuleVersions {
    @JvmStatic fun checkVersion(context: Context, name: String, flag: Boolean): Int = 0
    @JvmStatic fun readVersion(context: Context, name: String): Int = 0
}

interface VersionSource {
    fun checkVersion(context: Context, name: String, flag: Boolean): Int
    fun readVersion(context: Context, name: String): Int
}

class ModuleHolder(@JvmField val module: HolderModule, private val moduleName: String) {
    @JvmField var jsObjectCreated = false

    fun name(): String = moduleName

    companion object {
        @JvmStatic fun registerDecorators(holder: ModuleHolder, decorators: Any, appContext: Any?, runtime: Any?) {}
    }
}

class HolderModule(@JvmField val appContext: Any?, @JvmField val runtime: HolderRuntime)

class HolderRuntime {
    fun deallocator(): Any? = null
}

class ReactContextHolder {
    fun currentContext(): Context? = null
}

class HostContext {
    @JvmField val reactContextHolder = ReactContextHolder()
}

class AppContextHolder {
    @JvmField val appContext = HostContext()
}

class LinkedFactory(@JvmField val a: Any?, @JvmField val kind: Int, @JvmField val b: Any?)

class PairedFactory(@JvmField val a: Any?, @JvmField val kind: Int, @JvmField val b: Any?)

class QuadFactory(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)

class TripleFactory(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int)
