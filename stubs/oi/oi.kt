// Shortened classes of expo-updates' loader that the merged classes call: plain stand-ins.
package oi

import java.io.File
import kotlin.coroutines.Continuation

/** The asset loader: its folder ([e]); [e] downloads an asset, [c] reports it loaded. */
class t_2 {
    @JvmField
    var e: File = File("")

    fun e(asset: ji.a_2, directory: File, request: Any?, previous: Any?, completion: Continuation<Any?>): Any? = null

    fun c(asset: Any?, status: n, completion: Continuation<Any?>): Any? = null
}

/** AssetDownloadResult: the asset and whether it was downloaded. */
class d_2(@JvmField val a: Any?, @JvmField val b: Boolean)

/** AssetLoadResult. */
enum class n { FINISHED, ALREADY_EXISTS }
