/*
 * Keeps the record-pen transfer in the foreground: each start command creates the channel, builds
 * an ongoing notification from the intent's "title" and "text" extras and promotes the service;
 * destroying it removes the notification.
 */
package expo.modules.ottermind.recordpentransfer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keeps the record-pen transfer running in the foreground, with a notification of the given title and text. */
class RecordPenTransferService : Service() {
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val manager = getSystemService(NotificationManager::class.java)!!
    manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Record pen transfer", NotificationManager.IMPORTANCE_LOW))
    val notification = Notification.Builder(this, CHANNEL_ID)
      .setContentTitle(intent?.getStringExtra("title"))
      .setContentText(intent?.getStringExtra("text"))
      .setSmallIcon(android.R.drawable.stat_sys_upload)
      .setOngoing(true)
      .build()
    // Each start reuses NOTIFICATION_ID, so a new title or text replaces the shown notification.
    startForeground(NOTIFICATION_ID, notification)
    // Not recreated after the system kills its process.
    return START_NOT_STICKY
  }

  override fun onDestroy() {
    stopForeground(STOP_FOREGROUND_REMOVE)
    super.onDestroy()
  }

  companion object {
    const val CHANNEL_ID = "record-pen-transfer"
    const val NOTIFICATION_ID = 4107
  }
}
