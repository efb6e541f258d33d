/*
 * Checks that extractNalUnits splits an Annex B byte stream at its four-byte and three-byte start
 * codes into payload-only buffers. It also checks that the source buffer's position is left at 0
 * and that an empty buffer gives no units.
 */
package app.camera3

import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test

class CameraUtilsTest {
  private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

  @Test
  fun splitsAnAnnexBStreamIntoItsUnits() {
    val buffer = ByteBuffer.wrap(bytes(0, 0, 0, 1, 0xAA, 0xBB, 0, 0, 1, 0xCC))
    val units = CameraUtils.extractNalUnits(buffer).map { unit -> (unit as ByteBuffer).let { ByteArray(it.remaining()).also(it::get).toList() } }
    assertEquals(listOf(bytes(0xAA, 0xBB).toList(), bytes(0xCC).toList()), units)
    assertEquals(0, buffer.position())
    assertEquals(0, CameraUtils.extractNalUnits(ByteBuffer.allocate(0)).size)
  }
}
