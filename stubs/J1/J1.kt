// Shortened classes of Compose runtime's snapshot system that the merged classes call: plain stand-ins.
package J1

/** SnapshotMutableState: its policy is [b]. */
interface o {
    fun b(): Any?
}

/** The global snapshot's write observers (i), under its lock (c). */
object m_2 {
    @JvmField
    val c: Any = Any()

    @JvmField
    val i: MutableList<(Any?) -> Any?> = ArrayList()
}
