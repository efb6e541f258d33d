/*
 * Checks two results of ModuleProvider by index. Index 11 gives a Pattern for one "; name=value"
 * parameter: an unquoted value lands in group 2, and a quoted value lands in group 3 without its
 * quotes. Index 15 gives an Int of at least 65536.
 */
package app.provider

import java.util.regex.Pattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModuleProviderTest {
  @Test
  fun index11MatchesOneParameterSegment() {
    val matcher = (ModuleProvider(11).invoke() as Pattern).matcher("; charset=utf-8")
    assertTrue(matcher.matches())
    assertEquals(listOf("charset", "utf-8", null), listOf(matcher.group(1), matcher.group(2), matcher.group(3)))
    val quoted = (ModuleProvider(11).invoke() as Pattern).matcher("; filename=\"a b.txt\"")
    assertTrue(quoted.matches())
    assertNull(quoted.group(2))
    assertEquals("a b.txt", quoted.group(3))
  }

  @Test
  fun index15GivesARequestCodeAbove16Bits() {
    // Checked on twenty calls rather than one. 65536 is 2^16, so each result needs more than 16
    // bits.
    repeat(20) { assertTrue(ModuleProvider(15).invoke() as Int >= 65536) }
  }
}
