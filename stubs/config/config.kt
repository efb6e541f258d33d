// Shortened classes of a store configuration that the merged classes call: plain stand-ins. Also a credential selector's expected CA and role (CertificateConfig): a plain stand-in.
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

class CertificateConfig(@JvmField val extras: Any?, @JvmField val url: String?)
