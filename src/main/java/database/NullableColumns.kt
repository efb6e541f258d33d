package database

import android.database.Cursor

/**
 * Reads the column at [index] as an Int, or null where the value is SQL NULL (Cursor.getInt
 * would give 0).
 */
fun getNullableInt(cursor: Cursor, index: Int): Int? =
    if (cursor.isNull(index)) null else cursor.getInt(index)

/**
 * Reads the column at [index] as a Long, or null where the value is SQL NULL.
 */
fun getNullableLong(cursor: Cursor, index: Int): Long? =
    if (cursor.isNull(index)) null else cursor.getLong(index)
