// Shortened classes of Play services' client setup and expo's component builder that the merged classes call; and a library's set-up owner and options that the merged classes call: plain stand-ins.
package setup

import jstypes.AnyTypeInfo
import shared.ClientType
import shared.LazyHolder

class ComponentBuilder {
    @JvmField var clientType: ClientType? = null
    @JvmField var lazyProvider: LazyHolder? = null

    fun addProperty(name: String, types: Array<AnyTypeInfo?>) {}
}

class SetupOwner

class SetupOptions
