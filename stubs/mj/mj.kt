// Shortened classes of the Kotlin stdlib's collections that the merged classes call: each hands on to the real value.
package mj

object v_2 {
  /** The stdlib's empty map. */
  @JvmField val a: Map<Any?, Any?> = emptyMap()
}

object n {
    /** joinToString. */
    @JvmStatic
    fun S(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Any?, mask: Int): String =
        items.joinToString(separator)

    /** firstOrNull. */
    @JvmStatic
    fun V(items: List<*>): Any? = items.firstOrNull()

    /** first. */
    @JvmStatic
    fun L(items: List<*>): Any? = items.first()

    /** drop. */
    @JvmStatic
    fun H(count: Int, items: Iterable<*>): List<*> = items.drop(count)

    /** plus. */
    @JvmStatic
    fun a0(items: Collection<*>, other: Iterable<*>): List<*> = items + other

    /** toList. */
    @JvmStatic
    fun q0(items: Iterable<*>): List<*> = items.toList()

    /** toSet. */
    @JvmStatic
    fun v0(items: Iterable<*>): Set<*> = items.toSet()
}

/** CollectionsKt: [o] is collectionSizeOrDefault. */
object o {
    @JvmStatic
    fun o(items: Any?, default: Int): Int = (items as? Collection<*>)?.size ?: default
}

/** EmptyList: [a] is the empty list. */
object u_2 {
    @JvmField
    val a: List<Any?> = emptyList()
}

/** ArraysKt: [T] is toList. */
object l_2 {
    @JvmStatic
    fun T(array: Array<*>): List<*> = array.toList()
}
