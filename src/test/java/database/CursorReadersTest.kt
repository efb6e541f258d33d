/*
 * Checks the cursor readers on an in-memory MatrixCursor: one row of values reads back as those
 * values, and a row of nulls reads as null rather than 0.
 */
package database

import android.database.MatrixCursor
import model.OptionalString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CursorReadersTest {
  private val cursor = MatrixCursor(arrayOf("width", "duration", "_display_name")).apply {
    // 5_000_000_000 is beyond Int's range, so the long reader must return it unchanged.
    addRow(arrayOf(640, 5_000_000_000L, "clip.mp4"))
    addRow(arrayOf(null, null, null))
  }

  @After
  fun close() = cursor.close()

  @Test
  fun readsAColumnByTheIndexOfItsName() {
    cursor.moveToFirst()
    assertEquals(640, nullableIntReaderI(cursor, cursor.getColumnIndexOrThrow("width")))
    assertEquals(5_000_000_000L, nullableLongReaderK(cursor, cursor.getColumnIndexOrThrow("duration")))
    assertEquals("clip.mp4", nullableStringReaderA(cursor, cursor.getColumnIndexOrThrow("_display_name")))
    // optionalStringReader wraps a present value in OptionalString, while for the null row it
    // gives a plain null.
    assertEquals(OptionalString("clip.mp4"), optionalStringReader(cursor, 2))
  }

  @Test
  fun aNullColumnReadsAsNullRatherThanZero() {
    cursor.moveToPosition(1)
    assertNull(nullableIntReaderI(cursor, 0))
    assertNull(nullableLongReaderK(cursor, 1))
    assertNull(optionalStringReader(cursor, 2))
  }
}
