// Shortened classes of several bundled libraries' handlers that the merged classes call: plain stand-ins; and shortened classes of Compose UI's modifier handlers that the merged classes call: plain stand-ins.
package handlers

import android.os.Looper
import androidx.core.os.HandlerCompat
interface Handler {
    fun apply(t: Any?): Any
}


object HandlerFactory {
    @JvmStatic
    fun createAsync(looper: Looper): android.os.Handler = HandlerCompat.createAsync(looper)
}

open class PositionHandler

object HandlerKeys {
  @JvmField val key: Any = Any()
}
