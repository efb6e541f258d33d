/*
 * Launches MainActivity under Robolectric and checks that it reaches the resumed stage inside
 * MainApplication.
 */
package ai.ottermind.mobile

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  @Test
  fun mainActivityResumesInTheApp() {
    // setup() runs create, start, post-create, resume and visible in turn, so a lifecycle step
    // that fails anywhere fails here.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity))
    assertTrue(activity.application is MainApplication)
  }
}
