// Shortened classes of the Kotlin stdlib's collections that the merged classes call: each hands on to the real value.
package mj

object v_2 {
  /** The stdlib's empty map. */
  @JvmField val a: Map<Any?, Any?> = emptyMap()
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
