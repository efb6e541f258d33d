// Shortened classes of expo-modules-core's AppContext that the merged classes call: plain stand-ins.
package app.module

import android.content.Context

class ContextProvider {
    fun getContext(): Context? = null
}

class AppContext(@JvmField val contextProvider: ContextProvider = ContextProvider())

class AppContextHolder(private val appContext: AppContext = AppContext()) {
    fun getAppContext(): AppContext = appContext
}
