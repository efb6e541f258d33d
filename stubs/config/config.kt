// Shortened classes of a store configuration that the merged classes call: plain stand-ins.
package config

class StoreConfig {
    companion object {
        @JvmField val NAME: String = ""
    }
}

class ConfigHolder(@JvmField val config: ConfigValues)

class ConfigValues {
    fun lookup(key: Int): Any = Unit
}
