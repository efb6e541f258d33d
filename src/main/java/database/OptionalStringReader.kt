/*
 * Wraps the cursor's string in OptionalString and returns null unwrapped when the cursor gives
 * null.
 */
package database

import android.database.Cursor
import model.OptionalString

@kotlin.jvm.JvmField
val optionalStringReader: (Cursor, Int) -> OptionalString? = { cursor, index ->
    val value = cursor.getString(index)
    value?.let(::OptionalString)
}
