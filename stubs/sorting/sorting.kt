// Shortened classes of expo-media-library's sort descriptors that the merged classes call: plain stand-ins.
package sorting

/** A sort clause as MediaStore's sort order text; [kind] picks the query. */
class ClauseFormatter(kind: Int) : (Any?) -> CharSequence {
    override fun invoke(clause: Any?): CharSequence = clause.toString()
}
