// Shortened classes of a media library's codec table filler that the merged classes call: plain stand-ins.
package tables

/** Fills one table: each listed type to the given profiles. */
class TableFiller(index: Int, private val table: MutableMap<Any?, Any?>, flags: Int) {
    fun addAll(types: List<Any?>, profiles: Any?) {
        types.forEach { table[it] = profiles }
    }
}
