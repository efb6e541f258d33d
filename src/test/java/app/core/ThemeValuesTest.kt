package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ThemeValuesTest {
  @Test
  fun equalByTheFourValuesAndNamedValues() {
    val colors = x0_2(); val type = X7(); val shapes = H5_2(); val motion = U3_2()
    val values = ThemeValues(colors, type, shapes, motion)
    assertEquals(ThemeValues(colors, type, shapes, motion), values)
    assertEquals(ThemeValues(colors, type, shapes, motion).hashCode(), values.hashCode())
    assertNotEquals(ThemeValues(colors, type, H5_2(), motion), values)
    assertEquals("Values(colorScheme=$colors, typography=$type, shapes=$shapes, motionScheme=$motion)", values.toString())
  }
}
