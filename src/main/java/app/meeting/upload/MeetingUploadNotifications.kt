/*
 * Creates the low-importance channel CHANNEL_ID that meeting recording and upload notifications
 * are posted on.
 */
package app.meeting.upload

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** The notification channel of meeting recording and upload. */
internal object MeetingUploadNotifications {
  const val CHANNEL_ID = "meeting-recording"

  fun ensureChannel(context: Context) {
    // Notification channels exist only from API 26; older systems need none.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    context.getSystemService(NotificationManager::class.java)!!
      .createNotificationChannel(NotificationChannel(CHANNEL_ID, "Meeting recording", NotificationManager.IMPORTANCE_LOW))
  }
}
