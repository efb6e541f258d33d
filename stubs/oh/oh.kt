// Shortened classes of a bundled library's cursor helpers that the merged classes call: plain stand-ins.
package oh

import android.database.Cursor

/** Iterates over a cursor's rows: each [next] moves the cursor to the next row and gives the cursor. */
class a_2(private val cursor: Cursor) : Iterator<Any?> {
    override fun hasNext(): Boolean = cursor.position < cursor.count - 1

    override fun next(): Any? {
        cursor.moveToNext()
        return cursor
    }
}
