/*
 * Checks that calling b on an x_2 leaves its float in the w_2's r and its brush in s, and that x_2
 * equality follows its arguments.
 */
package G0

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BorderElementTest {
  @Test
  fun updateTakesTheElementsValuesAndEqualityComparesThem() {
    val brush = S1.X_2()
    val shape = object : S1.V { override fun a(size: Long, density: J2.m_2, scope: J2.c_2) = S1.E_2() }
    val element = x_2(2f, brush, shape)
    val node = w_2(1f, S1.X_2(), shape)
    element.b(node)
    assertEquals(2f, node.r)
    // assertSame rather than assertEquals: the node must hold the very brush instance.
    assertSame(brush, node.s)
    assertEquals(x_2(2f, brush, shape), element)
    assertNotEquals(x_2(3f, brush, shape), element)
  }
}
