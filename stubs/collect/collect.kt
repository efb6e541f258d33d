// Shortened classes of the Kotlin stdlib's collection helpers (listOf, mapOf) that the merged classes call: stand-ins handing on to them.
package collect

import callbacks.CallbackSet

object CollectionOps {
    /** Hands the list on as it is. */
    @JvmStatic fun <T> transformWith(list: List<T>, callbacks: CallbackSet): List<T> = list
}

object EmptyCollection {
    @JvmField val instance: List<Any?> = emptyList()
}

object ListFactory {
    @JvmStatic fun <T> of(vararg items: T): List<T> = listOf(*items)
}

object MapFactory {
    @JvmStatic fun <K, V> of(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
    @JvmStatic fun <K, V> ofAll(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}

object SingletonMaps {
    @JvmStatic fun <K, V> of(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
}
