// Shortened classes of Dagger's DoubleCheck and InstanceFactory that the merged classes call: stand-ins.
package di

object Memoizer {
    /** Gives the provider it is handed (no caching here). */
    @JvmStatic
    fun memoize(provider: Any?): Any? = provider
}

class ConstantProvider(@JvmField val instance: Any?)
