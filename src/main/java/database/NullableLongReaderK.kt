/*
 * Reads a nullable Long column by passing cursor and index to getNullableLong.
 */
package database

import android.database.Cursor
import database.getNullableLong

@kotlin.jvm.JvmField
val nullableLongReaderK: (Cursor, Int) -> Long? =
    { cursor, index -> getNullableLong(cursor, index) }
