/*
 * Checks two IndexedFactory outputs: index 26 gives a SimpleDateFormat, and an index with no case
 * of its own falls back to the app's modules provider.
 */
package app.core

import expo.modules.kotlin.ModulesProvider
import java.text.SimpleDateFormat
import java.util.Date
import modules.PackageListHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IndexedFactoryTest {
  @Test
  fun index26FormatsInGmtWithALiteralZ() {
    val format = IndexedFactory(26).invoke() as SimpleDateFormat
    // One second after the epoch prints as 00:00:01 with a bare Z only when the format uses GMT
    // and the Z is literal.
    assertEquals("1970-01-01T00:00:01Z", format.format(Date(1000)))
  }

  @Test
  fun anUnlistedIndexMakesTheAppsModulesProvider() {
    val provider = IndexedFactory(99).invoke()
    assertTrue(provider is ModulesProvider && provider is PackageListHolder)
  }
}
