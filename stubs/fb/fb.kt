// Shortened classes of the Kotlin stdlib and other bundled libraries that the merged classes call: plain stand-ins, Result's helpers working on the boxed results of sj.
package fb

/** ResultKt: throwOnFailure ([c]) and createFailure ([a]) on boxed results. */
object O_2 {
    @JvmStatic
    fun c(result: Any?) {
        if (result is lj.i_2) throw result.exception
    }

    @JvmStatic
    fun a(exception: Throwable): Any = lj.i_2(exception)
}

object i4_2 {
    @JvmStatic
    fun a(layout: y1.k_2, first: Any?, t: Int, second: Any?): List<*> = emptyList<Any?>()
}

/** expo's RestartReactAppExtensions: [c] restarts the React host, for an activity, with a reason. */
object X4_2 {
    @JvmStatic
    fun c(host: com.facebook.react.ReactHost, activity: android.app.Activity?, reason: String) {
        host.reload(reason)
    }
}

/** Static helpers: [c] is the reload screen's configuration of given options (defaults for null), [a] a CameraIdentifier of a system camera id. */
object v5 {
    @JvmStatic
    fun c(options: expo.modules.updates.reloadscreen.ReloadScreenOptions?): reloadscreen.ReloadScreenConfiguration =
        reloadscreen.ReloadScreenConfiguration(
            options?.backgroundColor?.let { android.graphics.Color.parseColor(it) } ?: android.graphics.Color.WHITE,
            options?.image,
            options?.imageResizeMode ?: expo.modules.updates.reloadscreen.ImageResizeMode.CONTAIN,
            options?.imageFullScreen ?: false,
            options?.fade ?: false,
            reloadscreen.SpinnerConfiguration(
                options?.spinner?.enabled ?: true,
                options?.spinner?.color?.let { android.graphics.Color.parseColor(it) } ?: android.graphics.Color.BLACK,
                options?.spinner?.size ?: expo.modules.updates.reloadscreen.SpinnerSize.MEDIUM
            )
        )

    @JvmStatic
    fun a(systemId: String, b: Any?, c: Any?): O.q_2 = O.q_2(systemId)
}

/** IntrinsicsKt: [d] is intercepted, [e] startCoroutineUninterceptedOrReturn with a receiver. */
object Z4_2 {
    @JvmStatic
    fun d(continuation: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        continuation.context[kotlin.coroutines.ContinuationInterceptor]?.interceptContinuation(continuation) ?: continuation

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun e(block: Any, receiver: Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        (block as Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?>).invoke(receiver, completion)
}

/** CameraX's Logger: [e] tells whether a tag logs at debug level, [g] whether CameraX logs at info level. */
object x5_2 {
    @JvmStatic
    fun e(tag: String): Boolean = android.util.Log.isLoggable(tag, android.util.Log.DEBUG)

    @JvmStatic
    fun g(): Boolean = android.util.Log.isLoggable("CXCP", android.util.Log.INFO)
}

/** A JSON object's entries as a map. */
object Q4_2 {
    @JvmStatic
    fun b(json: org.json.JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { json.opt(it) }
}
