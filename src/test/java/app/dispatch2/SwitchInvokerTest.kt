/*
 * Checks that SwitchInvoker branch 1 creates a client UUID on the first call and returns the same
 * one afterwards. It stores the UUID's string form under the eas-client-id key of the named shared
 * preferences.
 */
package app.dispatch2

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchInvokerTest {
  @Test
  fun easClientIdIsMadeOnceAndKept() {
    val holder = W5.ContextHolder(RuntimeEnvironment.getApplication())
    val first = SwitchInvoker(1, holder).invoke() as UUID
    assertEquals(first, SwitchInvoker(1, holder).invoke())
    val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("dev.expo.EASSharedPreferences", 0)
    assertEquals(first.toString(), preferences.getString("eas-client-id", null))
  }
}
