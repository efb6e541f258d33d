/*
 * Calls the transfer module through JsSide.call and checks that startAsync starts
 * RecordPenTransferService with title and text extras and stopAsync stops it, both returning true.
 * Once the app context is destroyed, both return false and nothing starts. The last test runs the
 * service directly, checks its foreground notification, and checks that destroying the service
 * removes it.
 */
package app.tellador.bridge

import ai.ottermind.mobile.JsSide
import android.app.NotificationManager
import android.content.Intent
import expo.modules.ottermind.recordpentransfer.RecordPenTransferService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TellaDorTransferModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Name the module is called by through JsSide.
   */
  private val module = "OttermindTellaDorTransfer"

  @Test
  fun startAndStopTheTransferService() {
    assertEquals(true, JsSide.call(module, "startAsync", "Pen", "Copying").value)
    // Robolectric records started services rather than running them, so the intent can be read
    // back.
    val started = shadowOf(app).nextStartedService
    assertEquals(RecordPenTransferService::class.java.name, started.component!!.className)
    assertEquals("Pen", started.getStringExtra("title"))
    assertEquals("Copying", started.getStringExtra("text"))

    assertEquals(true, JsSide.call(module, "stopAsync").value)
    assertEquals(RecordPenTransferService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
  }

  @Test
  fun withoutAContextNothingStarts() {
    // Destroys JsSide's app context, so the module has no context to start or stop a service with.
    JsSide.appContext.onDestroy()
    assertEquals(false, JsSide.call(module, "startAsync", "Pen", "Copying").value)
    assertEquals(false, JsSide.call(module, "stopAsync").value)
    assertNull(shadowOf(app).nextStartedService)
  }

  @Test
  fun serviceRunsInTheForegroundWithTheGivenTitleAndText() {
    val intent = Intent(app, RecordPenTransferService::class.java).putExtra("title", "Pen").putExtra("text", "Copying")
    // Builds the service with the intent, creates it and delivers one start command with flags 0
    // and start id 1.
    val controller = Robolectric.buildService(RecordPenTransferService::class.java, intent).create().startCommand(0, 1)
    val notification = shadowOf(controller.get()).lastForegroundNotification
    assertEquals("Pen", notification.extras.getString("android.title"))
    assertEquals("Copying", notification.extras.getString("android.text"))
    // Exactly one notification is active while the service runs.
    assertEquals(1, app.getSystemService(NotificationManager::class.java)!!.activeNotifications.size)
    controller.destroy()
    // Destroying the service leaves no active notification.
    assertEquals(0, app.getSystemService(NotificationManager::class.java)!!.activeNotifications.size)
  }
}
