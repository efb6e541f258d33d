// Shortened classes of expo-updates' launcher that the merged classes call: plain stand-ins.
package ni

import android.content.Context

/** NoDatabaseLauncher: [a] is the context, [b] the updates logger. */
class f_2(@JvmField val a: Context, @JvmField val b: Logger) {
    /** UpdatesLogger: [L] logs an error. */
    class Logger {
        fun L(message: String, exception: Exception?, code: pi.a_2) {}
    }
}
