// Shortened classes of kotlinx.coroutines that the merged classes call: plain stand-ins.
package K

/** A suspend function of a mutex (its lock): a plain stand-in that does not suspend. */
object f_2 {
    @JvmField
    val a: Function2<Any?, Any?, Any?> = { _, _ -> null }
}
