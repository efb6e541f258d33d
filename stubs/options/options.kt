// Shortened classes of Compose foundation's activity-option helper that the merged classes call: each hands on to Android's ActivityOptions.
package options

import android.app.ActivityOptions

object LaunchOptions {
  /** Allows a background activity start for a PendingIntent sent with [options]. */
  @JvmStatic fun withBackgroundStart(options: ActivityOptions): ActivityOptions =
    options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
}
