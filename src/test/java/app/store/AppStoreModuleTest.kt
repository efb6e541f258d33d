/*
 * Calls the AppStore module through JsSide.call, with store activities registered on Robolectric's
 * package manager. getContext reports installer, brand, manufacturer and model. openStore opens a
 * view intent for a known store package and returns whether one started. The host answers wrong
 * argument types, nulls, wrong counts and unknown functions or modules with error codes. handle
 * registers an activity for one exact URI and package, so only links set up that way resolve.
 */
package app.store

import ai.ottermind.mobile.JsSide
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStoreModuleTest {
  private val app = RuntimeEnvironment.getApplication()

  @Before
  fun noStoreInstalled() {
    // With activity checking on, starting an intent that nothing resolves fails instead of being
    // recorded, so each test begins with no store able to open a link.
    shadowOf(app).checkActivities(true)
  }

  private fun handle(uri: String, storePackage: String) {
    // Only the package has to agree with the intent registered below.
    val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = storePackage; name = "StoreActivity" } }
    // Resolution matches action, data URI and package, so openStore must build exactly this link
    // and target this package.
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(storePackage), info)
  }

  @Test
  fun getContextReportsInstallerAndDevice() {
    // The installer that getContext reports comes from the install source set here.
    shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.huawei.appmarket", "com.huawei.appmarket")
    val context = JsSide.call("AppStore", "getContext").value as Map<*, *>
    assertEquals("com.huawei.appmarket", context["installer"])
    // The map's keys come back in this order.
    assertEquals(listOf("installer", "brand", "manufacturer", "model"), context.keys.toList())
    assertEquals(android.os.Build.MODEL, context["model"])
  }

  @Test
  fun openStoreTriesTheStoreSchemeThenTheMarketScheme() {
    handle("mimarket://details?id=${app.packageName}", "com.xiaomi.market")
    // The link uses the store's own scheme with the app's package as id; the started intent names
    // the store's package and has FLAG_ACTIVITY_NEW_TASK.
    assertEquals(true, JsSide.call("AppStore", "openStore", "com.xiaomi.market").value)
    val launched = shadowOf(app).nextStartedActivity
    assertEquals("mimarket://details?id=${app.packageName}", launched.dataString)
    assertEquals("com.xiaomi.market", launched.`package`)
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launched.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

    // For this store only a market: link resolves, and openStore still opens it.
    handle("market://details?id=${app.packageName}", "com.huawei.appmarket")
    assertEquals(true, JsSide.call("AppStore", "openStore", "com.huawei.appmarket").value)
    assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
  }

  @Test
  fun openStoreIsFalseForAnUnknownStoreOrWhenNothingHandlesTheLink() {
    // An unknown store package gives false, and so does a known store whose link nothing handles;
    // no activity starts in either case.
    assertEquals(false, JsSide.call("AppStore", "openStore", "com.unknown.store").value)
    assertEquals(false, JsSide.call("AppStore", "openStore", "com.bbk.appstore").value)
    assertNull(shadowOf(app).nextStartedActivity)
  }

  @Test
  fun hostConvertsAndChecksArgumentsAndRejectsWhatIsNotThere() {
    // A number where the store package goes fails the cast.
    assertEquals("ERR_ARGUMENT_CAST", JsSide.call("AppStore", "openStore", 3.0).error!!.code)
    assertEquals("ERR_NULL_ARGUMENT", JsSide.call("AppStore", "openStore", null).error!!.code)
    // Too few and too many arguments both give ERR_INVALID_ARGS_NUMBER.
    assertEquals("ERR_INVALID_ARGS_NUMBER", JsSide.call("AppStore", "openStore").error!!.code)
    assertEquals("ERR_INVALID_ARGS_NUMBER", JsSide.call("AppStore", "getContext", "extra").error!!.code)
    // An unknown function and an unknown module get separate codes.
    assertEquals("ERR_FUNCTION_NOT_FOUND", JsSide.call("AppStore", "closeStore").error!!.code)
    assertEquals("ERR_MODULE_NOT_FOUND", JsSide.call("PlayStore", "openStore", "x").error!!.code)
  }
}
