// Shortened classes of Firebase Messaging (g_2, its enhanced intent service), and others under its package (w_2; and WifiUtils' connection receiver, its fields b, c, d), that the merged classes call: plain stand-ins.
package com.google.firebase.messaging

import android.content.Intent

open class TaskCompletion {
    open fun d(result: Any?): Boolean = false
}

class H_2(@JvmField val a: Intent, @JvmField val b: TaskCompletion)

class w_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?) {
  @JvmField var b: Any? = null
  @JvmField var c: Any? = null
  @JvmField var d: Any? = null

  fun f(batch: Any?, entry: MutableMap.MutableEntry<Any?, Any?>) {}
}

open class g_2 {
  open fun handleIntent(intent: android.content.Intent) {}
}
