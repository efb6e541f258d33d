// Stand-in: React Native's marker interface for code-generated view-manager interfaces, which
// react-android ships from 0.78 on; the 0.76.5 on the class path lacks it.
package com.facebook.react.uimanager

import com.facebook.react.bridge.ReactContext

interface ViewManagerWithGeneratedInterface

/** Shortened name of UIManagerModule.CustomEventNamesResolver (resolveCustomEventName as `i`): a plain stand-in. */
interface Q_2 {
    fun i(name: String): String?
}

/** Shortened name of a Function0 that the merged classes run by `invoke`: a plain stand-in. */
fun interface Z_2 {
    fun invoke(): Any?
}
// Shortened names of React Native's uimanager classes that the merged classes call: each names the real class.
typealias I_2 = ThemedReactContext

typealias f_2 = JSPointerDispatcher

// Shortened UIManagerHelper calls that the merged classes make: i is the surface id (handed on to
// the real one), f the event dispatcher whose a sends an event (a plain stand-in).
object P_2 {
  class EventSender {
    fun a(event: Any?) {}
  }

  @JvmStatic fun i(context: ReactContext): Int = UIManagerHelper.getSurfaceId(context)

  @JvmStatic fun f(context: ReactContext): EventSender = EventSender()
}
