// Shortened classes of React Native's Hermes runtime set-up, and of Compose runtime's state holders, that the merged classes call: a stand-in handing on to RuntimeConfig; plain stand-ins; React Native's Hermes runtime set-up that the merged classes call: a stand-in handing on to RuntimeConfig; a runtime error helper; and shortened classes of React Native's Hermes runtime set-up, and of Compose runtime's state holders, that the merged classes call: a stand-in handing on to RuntimeConfig; plain stand-ins; and shortened classes of React Native's Hermes runtime set-up that the merged classes call: a stand-in handing on to RuntimeConfig; and shortened classes of observer notification tasks that the merged classes call: plain stand-ins.
package runtime

import com.facebook.hermes.reactexecutor.RuntimeConfig

object RuntimeDefaults {
    @JvmStatic fun create(): RuntimeConfig = RuntimeConfig()
}

object ModuleAvailability {
    @JvmStatic
    fun hasThickModule(): Boolean = false
}
class MutableValue(@JvmField var value: Any? = null) {
  fun setValue(value: Any?) {
    this.value = value
  }
}

interface ValueHolder {
  fun unwrap(): Any?
}

class ValueState(@JvmField val value: Any? = null)

object RuntimeErrors {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

class ObserverNotifyTask(val listener: Any?, val kind: Int, val value: Any?) : Runnable {
  override fun run() {}
}
