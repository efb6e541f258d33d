/*
 * Checks BytesRange.fromContentRangeHeader, which turns a header of the form 'bytes
 * first-last/total' into an inclusive range, gives null for no header, and refuses a malformed
 * header with an IllegalArgumentException that quotes it.
 */
package app.imagepipeline

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class BytesRangeTest {
  @Test
  fun parsesAContentRangeHeader() {
    val range = BytesRange.fromContentRangeHeader("bytes 0-499/1234")!!
    assertEquals(BytesRange(0, 499), range)
    assertEquals("0-499", range.toString())
  }

  @Test
  fun aRangeToTheLastByteIsOpenEnded() {
    // 1233 is the last byte of 1234 (1234 - 1), so the end becomes TO_END_OF_CONTENT and prints as
    // the open range "500-".
    val range = BytesRange.fromContentRangeHeader("bytes 500-1233/1234")!!
    assertEquals(BytesRange.TO_END_OF_CONTENT, range.to)
    assertEquals("500-", range.toString())
  }

  @Test
  fun noHeaderGivesNoRangeAndAMalformedOneIsRefused() {
    assertNull(BytesRange.fromContentRangeHeader(null))
    // Refused in turn: a unit other than bytes, an unknown total, no total, an end before the
    // start, and an end at the total.
    for (header in listOf("items 0-499/1234", "bytes 0-499/*", "bytes 0-499", "bytes 500-499/1234", "bytes 0-1234/1234")) {
      try {
        BytesRange.fromContentRangeHeader(header)
        fail(header)
      } catch (e: IllegalArgumentException) {
        assertEquals("Invalid Content-Range header value: \"$header\"", e.message)
      }
    }
  }
}
