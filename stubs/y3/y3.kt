// Shortened classes of androidx DataStore's preferences that the merged classes call: plain stand-ins.
package y3

/** SharedPreferencesMigration's MIGRATE_ALL_KEYS: a set told apart by identity. */
object j_2 {
    @JvmField
    val a: Set<String> = LinkedHashSet()
}
