// Shortened classes of React Native's Hermes runtime set-up that the merged classes call: a stand-in handing on to RuntimeConfig.
package runtime

import com.facebook.hermes.reactexecutor.RuntimeConfig

object RuntimeDefaults {
    @JvmStatic fun create(): RuntimeConfig = RuntimeConfig()
}

object ModuleAvailability {
    @JvmStatic
    fun hasThickModule(): Boolean = false
}
