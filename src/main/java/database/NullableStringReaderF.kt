/*
 * Reads the column at the given index as a nullable String through Cursor.getString.
 */
package database

import android.database.Cursor

@kotlin.jvm.JvmField
val nullableStringReaderF: (Cursor, Int) -> String? =
    { cursor, index -> cursor.getString(index) }
