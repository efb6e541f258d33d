/*
 * Checks LambdaDispatcher branch 12, which joins cells into a Markdown table row and, for cells
 * built with true, adds the alignment row. It also checks branch 2, which gives 1 only strictly
 * inside a band and 0 at 0.1 and 0.95.
 */
package app.core

import android.text.Layout
import org.junit.Assert.assertEquals
import org.junit.Test

class LambdaDispatcherTest {
  @Test
  fun kind12WritesAMarkdownRowAndTheAlignmentRowAfterAFlaggedOne() {
    val plain = listOf(qe.n("a", "a", false, null), qe.n("b", "b", false, null))
    assertEquals("| a | b |\n", LambdaDispatcher(12).invoke(plain))
    val header = listOf(qe.n("x", "**x**", true, Layout.Alignment.ALIGN_CENTER), qe.n("y", "y", true, Layout.Alignment.ALIGN_OPPOSITE))
    // The row prints each cell's second string, so x appears in bold. Centre alignment maps to
    // :---: and opposite alignment to ---:.
    assertEquals("| **x** | y |\n| :---: | ---: |\n", LambdaDispatcher(12).invoke(header))
  }

  @Test
  fun kind2IsOneOnlyStrictlyInsideTheBand() {
    assertEquals(listOf(0f, 1f, 0f), listOf(0.1f, 0.5f, 0.95f).map { LambdaDispatcher(2).invoke(it) })
  }
}
