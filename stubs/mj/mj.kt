// Shortened classes of the Kotlin stdlib's collections that the merged classes call: each hands on to the real value.
package mj

object v_2 {
  /** The stdlib's empty map. */
  @JvmField val a: Map<Any?, Any?> = emptyMap()
}
