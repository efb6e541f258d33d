// Shortened classes of expo-modules-core's tracing that the merged classes call: a stand-in handing on to Trace.
package tracing

import android.os.Trace

object ExpoLogger {
    @JvmStatic fun beginSection(prefix: String, name: String) = Trace.beginSection(prefix + name)
}
