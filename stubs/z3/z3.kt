// Shortened classes of androidx DataStore's preferences that the merged classes call: plain stand-ins.
package z3

/** MutablePreferences: [a] gives its entries by key. */
class b_2(@JvmField val entries: MutableMap<d_2, Any?> = LinkedHashMap()) {
    fun a(): Map<d_2, Any?> = entries
}

/** Preferences.Key: [a] is its name. */
data class d_2(@JvmField val a: String)
