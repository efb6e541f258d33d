/*
 * Checks that TabScreenFunction, in attach kind given a TabsContainer and in detach kind given a
 * screen, is true only for the very screen it was built with. A second screen gives false.
 */
package app.tabs.bridge

import app.tabs.TabScreen
import app.tabs.TabsContainer
import org.junit.Assert.assertEquals
import org.junit.Test

class TabScreenFunctionTest {
  @Test
  fun matchesItsOwnScreenByIdentity() {
    val screen = TabScreen()
    val other = TabScreen()
    assertEquals(listOf(true, false), listOf(screen, other).map { TabScreenFunction(screen, TabScreenFunction.KIND_ATTACH)(TabsContainer(it)) })
    assertEquals(listOf(true, false), listOf(screen, other).map { TabScreenFunction(screen, TabScreenFunction.KIND_DETACH)(it) })
  }
}
