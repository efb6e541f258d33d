// Shortened classes of expo-media-library's cursor helpers that the merged classes call: stand-ins.
package cursors

import android.database.Cursor

/** A cursor's rows: each step moves the cursor to its next row. */
class CursorSequence(kind: Int, private val cursor: Cursor) : Sequence<Cursor> {
    override fun iterator(): Iterator<Cursor> = generateSequence { if (cursor.moveToNext()) cursor else null }.iterator()
}
