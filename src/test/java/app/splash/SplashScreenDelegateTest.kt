/*
 * Starts MainActivity and checks that it ends up on AppTheme, and that a listener given to
 * activity.splash.onSplashExit receives the system's SplashScreenView. It expects exactly one
 * SplashViewProvider, wrapping that view, when the exit animation fires. A SplashScreen object put
 * into the activity's shadow captures the exit listener the activity registers, so the test can
 * fire it itself.
 */
package app.splash

import ai.ottermind.mobile.MainActivity
import ai.ottermind.mobile.R
import android.window.SplashScreen
import android.window.SplashScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import splashview.DefaultSplashView
import viewprovider.SplashViewProvider

@RunWith(RobolectricTestRunner::class)
class SplashScreenDelegateTest {
  @Test
  fun mainActivityTakesThePostSplashThemeAndHandsTheSplashViewOn() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    assertEquals(R.style.AppTheme, activity.themeResId)

    // Robolectric's own splash screen drops the listener: this one keeps it, as the system does.
    var exit: SplashScreen.OnExitAnimationListener? = null
    // Writes the shadow's splashScreen field by reflection before onSplashExit is called, so a
    // listener registered then ends up in exit.
    ReflectionHelpers.setField(shadowOf(activity), "splashScreen", object : SplashScreen {
      override fun setOnExitAnimationListener(listener: SplashScreen.OnExitAnimationListener) { exit = listener }
      override fun clearOnExitAnimationListener() {}
      override fun setSplashScreenTheme(themeId: Int) {}
    })
    val received = mutableListOf<SplashViewProvider>()
    activity.splash.onSplashExit { received += it }
    val view = SplashScreenView(activity)
    // Calls the captured listener as the system would at the end of the splash. If no listener was
    // registered, exit is still null and !! throws.
    exit!!.onSplashScreenExit(view)

    assertEquals(1, received.size)
    // The provider's impl is a DefaultSplashView that returns the very view passed to the
    // listener.
    assertSame(view, (received[0].impl as DefaultSplashView).splashView())
  }
}
