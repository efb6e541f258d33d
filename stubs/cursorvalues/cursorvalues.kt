// Shortened classes of expo-media-library's cursor helpers that the merged classes call: stand-ins that hand on to the real members.
package cursorvalues

import android.database.Cursor

object CursorReader {
    @JvmStatic
    fun readInt(cursor: Cursor, index: Int): Int = cursor.getInt(index)
}
