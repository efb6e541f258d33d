// Shortened classes of several bundled libraries (Compose, the in-app purchase module) that the merged classes call: plain stand-ins.
package hb

import android.util.Log

object EventLogger {
  /** Logs a call of the module by its JS name. */
  fun log(name: String, payload: Any?) {
    Log.d("ExpoIap", "$name $payload")
  }
}
