// Shortened classes of Play services' dynamite module versions that the merged classes call: plain stand-ins.
package modules

import android.content.Context

object ModuleVersions {
    @JvmStatic fun checkVersion(context: Context, name: String, flag: Boolean): Int = 0
    @JvmStatic fun readVersion(context: Context, name: String): Int = 0
}

interface VersionSource {
    fun checkVersion(context: Context, name: String, flag: Boolean): Int
    fun readVersion(context: Context, name: String): Int
}
