// Shortened classes of several bundled libraries (the Kotlin stdlib, Compose, the in-app purchase module) that the merged classes call: plain stand-ins, closeFinally doing its work.
package hb

import android.util.Log
import java.io.Closeable

object EventLogger {
  /** Logs a call of the module by its JS name. */
  fun log(name: String, payload: Any?) {
    Log.d("ExpoIap", "$name $payload")
  }
}

/** AutoCloseable's closeFinally: closes, keeping [cause] as the error. */
object k5_2 {
    @JvmStatic
    fun a(closeable: AutoCloseable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) return closeable.close()
        try {
            closeable.close()
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
    }
}

/** Closeable's closeFinally: closes, keeping [cause] as the error. */
object S4_2 {
    @JvmStatic
    fun a(closeable: Closeable?, cause: Throwable?) = k5_2.a(closeable, cause)
}

/** Parses a product type name: a plain stand-in. */
object m6_2 {
    @JvmStatic
    fun b(name: String): Any? = null
}

/** Logs a module call's result: [EventLogger.log] under its shortened name. */
object n6_2 {
    @JvmStatic
    fun b(name: String, result: Any?) = EventLogger.log(name, result)
}

/** A structured-header key check. */
object P5_2 {
    @JvmStatic
    fun a(name: String) {}
}

/** Size.center. */
object n0_2 {
    @JvmStatic
    fun a(size: Long): Long = 0L
}
