/*
 * Sets the decor's light status and navigation bar appearance from the theme's windowLight flags.
 */
package support

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.WindowInsetsController

/** Gives the system bars the light or dark appearance that the theme asks for. */
object SystemBarThemer {
  fun apply(theme: Resources.Theme, decor: View, typedValue: TypedValue) {
    var appearance = 0
    if (theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true) && typedValue.data != 0) {
      appearance = appearance or WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    }
    if (theme.resolveAttribute(android.R.attr.windowLightNavigationBar, typedValue, true) && typedValue.data != 0) {
      appearance = appearance or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    }
    // The mask covers both bits, so a flag that is off clears its bit, e.g. a dark-navigation
    // theme gives LIGHT_STATUS_BARS only; without a controller nothing changes.
    decor.windowInsetsController?.setSystemBarsAppearance(
        appearance,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
  }
}
