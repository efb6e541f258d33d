package app.camera.session

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class LazyValueFactoryTest {
  @Test
  fun systemPropertiesAreParsedIntoFixesAndATextureLimit() {
    // 5 sets bits 0 and 2 of the first word; the bad token is skipped; 7 sets bits 0-2 of the second.
    ShadowSystemProperties.override("ro.build.backported_fixes.alias_bitset.long_list", "5,x,7")
    assertEquals(setOf(0, 2, 64, 65, 66), LazyValueFactory(28).invoke())
    ShadowSystemProperties.override("ro.hwui.max_texture_allocation_size", "50000000")
    assertEquals(104857600, LazyValueFactory(99).invoke())
  }
}
