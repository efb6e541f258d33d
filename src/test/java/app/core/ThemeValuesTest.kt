/*
 * Checks that ThemeValues compares and hashes by its colour scheme, typography, shapes and motion
 * scheme. Swapping in a fresh Shapes instance makes the values unequal. It prints under the name
 * Values with all four fields.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ThemeValuesTest {
  @Test
  fun equalByTheFourValuesAndNamedValues() {
    val colors = ColorScheme(); val type = Typography(); val shapes = Shapes(); val motion = MotionScheme()
    val values = ThemeValues(colors, type, shapes, motion)
    assertEquals(ThemeValues(colors, type, shapes, motion), values)
    assertEquals(ThemeValues(colors, type, shapes, motion).hashCode(), values.hashCode())
    assertNotEquals(ThemeValues(colors, type, Shapes(), motion), values)
    assertEquals("Values(colorScheme=$colors, typography=$type, shapes=$shapes, motionScheme=$motion)", values.toString())
  }
}
