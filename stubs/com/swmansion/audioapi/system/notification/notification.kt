// react-native-audio-api's playback notification (served only as sources for React Native's native runtime), whose shortened members the merged classes call: a plain stand-in.
package com.swmansion.audioapi.system.notification

class PlaybackNotification {
  companion object {
    @JvmStatic fun a(notification: PlaybackNotification, artwork: android.graphics.Bitmap, context: Any?) {}

    @JvmStatic fun b(notification: PlaybackNotification, url: String, flag: Any?) {}
  }
}
