/*
 * Reads a five-byte stream through MultiTypeAdapter: 0x12 0x34 give 0x1234 big-endian, skip passes
 * two bytes, a four-byte read returns the single byte left, and the next read throws
 * EndOfDataException.
 */
package app.media

import headers.EndOfDataException
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MultiTypeAdapterTest {
  @Test
  fun headerReaderReadsBigEndianAndStopsAtTheEnd() {
    val reader = MultiTypeAdapter(0, ByteArrayInputStream(byteArrayOf(0x12, 0x34, 0x7f, 1, 2)) as Any?)
    assertEquals(0x1234, reader.readUInt16())
    assertEquals(2L, reader.skip(2))
    val buffer = ByteArray(4)
    assertEquals(1, reader.read(buffer, 4))
    assertEquals(2, buffer[0].toInt())
    assertThrows(EndOfDataException::class.java) { reader.readUInt8() }
  }
}
