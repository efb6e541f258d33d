// Shortened classes of androidx.emoji2 that the merged classes call: plain stand-ins.
package appstate

import fontstate.LoadCallback

class AppState {
    @JvmField var loadState = 0

    fun registerCallback(callback: LoadCallback) {}

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance(): AppState = instance
    }
}
