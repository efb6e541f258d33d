// Shortened classes of the Kotlin stdlib and expo-iap that the merged classes call: stand-ins that do their work.
package Y3

import android.util.Log

/** String concatenation ([n]) and error logging ([r]). */
object g_2 {
    @JvmStatic
    fun n(first: String, second: Any?, third: String): String = first + second + third

    @JvmStatic
    fun r(prefix: String, message: String?, tag: String, error: Throwable) {
        Log.e(tag, prefix + message, error)
    }
}
