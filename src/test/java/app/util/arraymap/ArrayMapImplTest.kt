/*
 * Checks ArrayMapImpl's index-keyed storage, its index-ordered iteration and its growth.
 */
package app.util.arraymap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ArrayMapImplTest {
  @Test
  fun holdsElementsByIndexAndIteratesThemInIndexOrder() {
    val map = ArrayMapImpl()
    map[3] = "c"
    map[0] = "a"
    assertEquals("c", map[3])
    assertEquals(listOf("a", "c"), map.toList())
  }

  @Test
  fun growsPastItsCapacityAndCountsOnlyOccupiedSlots() {
    val map = ArrayMapImpl()
    map[45] = "far"
    map[45] = "farther"
    map[1] = "near"
    // Writing index 45 grows values to 80 slots. getSize counts the two occupied slots, and both
    // an empty index and one past the end read as null.
    assertEquals(80, map.values.size)
    assertEquals(2, map.getSize())
    assertEquals(listOf("near", "farther"), map.toList())
    assertNull(map[2])
    assertNull(map[500])
  }
}
