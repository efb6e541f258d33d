/*
 * Tests AppUpdatePlugin through JsSide.call, whose results come back as a value or an error.
 * Events the plugin emits are collected in order by a registry listener. Tests needing update data
 * swap in FakeAppUpdateManager first, while the test that does not sees the real manager fail.
 * Activity results and install receivers are driven through Robolectric shadows.
 */
package appupdate

import ai.ottermind.mobile.JsSide
import ai.ottermind.mobile.MainActivity
import android.app.Activity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Play's update manager is one per process (a static), and Robolectric runs many apps in one: this
// class gets a sandbox of its own, and each test ends its app, which unregisters the plugin.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.play.core.appupdate"])
class AppUpdatePluginTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Looked up in the registry by name, so the test acts on the same module instance that
   * JsSide.call reaches.
   */
  private val plugin = JsSide.appContext.registry.holders.first { it.name == "AppUpdatePlugin" }.module as AppUpdatePlugin
  private val events = mutableListOf<Pair<String, Map<String, Any?>?>>()

  init {
    // Appends every emitted event as name to body; the tests compare whole lists, so order and
    // count both matter.
    JsSide.appContext.registry.eventListeners += { _, event, body -> events += event to body }
  }

  @After
  fun endApp() = app.onTerminate()

  /** Play's own test manager in place of the one that talks to the Play Store, which stops hearing the plugin. */
  private fun fakeManager() = FakeAppUpdateManager(app).also {
    ListenerRegistrar(plugin, 1)()
    plugin.appUpdateManager = it
  }

  private fun installReceivers() =
    shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction("com.google.android.play.core.install.ACTION_INSTALL_STATUS") }

  @Test
  fun checkForUpdateResolvesWithTheUpdateInfo() {
    // Version 42 with only the flexible type allowed and three days of staleness; storeVersion
    // comes back as the string "42".
    fakeManager().apply { setUpdateAvailable(42, AppUpdateType.FLEXIBLE); setClientVersionStalenessDays(3) }
    val info = JsSide.call("AppUpdatePlugin", "checkForUpdate").value
    assertEquals(
      mapOf("updateAvailable" to true, "flexibleAllowed" to true, "immediateAllowed" to false, "storeVersion" to "42", "daysSinceRelease" to 3),
      info)
  }

  @Test
  fun checkForUpdateIsRejectedWithoutThePlayStore() {
    val error = JsSide.call("AppUpdatePlugin", "checkForUpdate").error!!
    // Under Robolectric, with no Play Store, the real manager fails and the rejection message
    // carries install error -9.
    assertTrue(error.message, error.message!!.startsWith("Failed to check for updates: -9: Install Error(-9)"))
  }

  @Test
  fun installStatesBecomeEvents() {
    val manager = fakeManager()
    manager.registerListener(plugin.installStateDispatcher)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    fun startUpdate() {
      manager.setUpdateAvailable(42, AppUpdateType.FLEXIBLE)
      manager.startUpdateFlowForResult(manager.appUpdateInfo.result, AppUpdateType.FLEXIBLE, activity, 100)
      manager.userAcceptsUpdate()
      manager.downloadStarts()
    }
    startUpdate()
    assertEquals(emptyList<Any>(), events)
    manager.downloadCompletes()
    assertEquals(listOf("updateDownloaded" to mapOf("readyToInstall" to true)), events)
    // completeUpdate was called: the install runs.
    assertTrue(manager.isInstallSplashScreenVisible)
    manager.installCompletes()
    startUpdate()
    manager.userCancelsDownload()
    startUpdate()
    manager.downloadFails()
    // drop(1) skips the first round's updateDownloaded. Install completion, a user cancel and a
    // failed download then each add one event, in that order.
    assertEquals(
      listOf("updateCompleted" to emptyMap<String, Any?>(), "updateCancelled" to mapOf("reason" to "User cancelled the installation"), "updateFailed" to emptyMap()),
      events.drop(1))
  }

  @Test
  fun updateFlowResultBecomesEvents() {
    val activity = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    activity.callOnActivityResult(100, Activity.RESULT_CANCELED, null)
    activity.callOnActivityResult(100, ActivityResult.RESULT_IN_APP_UPDATE_FAILED, null)
    activity.callOnActivityResult(100, Activity.RESULT_OK, null)
    activity.callOnActivityResult(7, Activity.RESULT_CANCELED, null)
    // On request code 100, a cancel gives updateCancelled, a failure gives updateFailed and
    // RESULT_OK gives nothing; request code 7 adds no event.
    assertEquals(listOf("updateCancelled" to mapOf("reason" to "User cancelled from system dialog"), "updateFailed" to emptyMap()), events)
  }

  @Test
  fun listenerIsRegisteredOnCreateAndUnregisteredOnDestroy() {
    assertEquals(1, installReceivers().size)
    // Ending the app here, ahead of @After, shows the install receiver is gone once the app
    // terminates.
    app.onTerminate()
    assertEquals(0, installReceivers().size)
  }
}
