/*
 * Checks that DescribedHolder's toString gives the simple class name, a colon and a space, then
 * whatever describe returns.
 */
package app.database

import org.junit.Assert.assertEquals
import org.junit.Test

class DescribedHolderTest {
  class Holder : DescribedHolder(mk.g_2(), null, null) {
    val description = pk.c_2()
    override fun describe() = description
  }

  @Test
  fun toStringNamesTheClassAndItsDescription() {
    val holder = Holder()
    assertEquals("Holder: ${holder.description}", holder.toString())
  }
}
