package ai.ottermind.mobile

import android.os.Looper
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.PendingPromise
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Does the JS side's part: calls module functions through the host and waits for their promises. */
object JsSide {
  val appContext: AppContext get() = (RuntimeEnvironment.getApplication() as MainApplication).appContext

  /** Calls [function] of [module] with JSON-like [args] and returns the settled promise. */
  fun call(module: String, function: String, vararg args: Any?, timeoutMs: Long = 30_000): PendingPromise {
    val promise = PendingPromise()
    appContext.callFunction(module, function, args.toList(), promise)
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!promise.isSettled && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(2)
    }
    check(promise.isSettled) { "$module.$function did not settle in $timeoutMs ms" }
    return promise
  }

  /** JSON values as JS hands them over: objects as maps, arrays as lists, numbers as Double. */
  fun fromJson(value: Any?): Any? = when (value) {
    JSONObject.NULL, null -> null
    is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
    is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
    is Number -> value.toDouble()
    else -> value
  }

  fun toJson(value: Any?): Any? = JSONObject.wrap(value) ?: JSONObject.NULL

  fun line(vararg fields: Pair<String, Any?>): String = JSONObject().apply { fields.forEach { (k, v) -> put(k, toJson(v)) } }.toString()
}
