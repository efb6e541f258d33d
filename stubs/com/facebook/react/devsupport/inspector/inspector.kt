// Stand-ins for React Native's inspector tracing classes, which react-android ships only after 0.76: plain stand-ins.
package com.facebook.react.devsupport.inspector

import android.view.Window

enum class TracingState { ENABLED_IN_BACKGROUND_MODE, ENABLED_IN_CDP_MODE, DISABLED }

interface TracingStateListener {
    fun onStateChanged(state: TracingState, enabled: Boolean)
}

class FrameTimingsObserver(screenshotsEnabled: Boolean, callback: Any) {
    fun setCurrentWindow(window: Window?) {}
    fun start() {}
    fun stop() {}
}
