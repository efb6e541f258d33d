/*
 * Reads a nullable Int column by passing cursor and index to getNullableInt.
 */
package database

import android.database.Cursor
import database.getNullableInt

@kotlin.jvm.JvmField
val nullableIntReaderR: (Cursor, Int) -> Int? =
    { cursor, index -> getNullableInt(cursor, index) }
