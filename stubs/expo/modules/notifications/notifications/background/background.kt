// Classes of expo-notifications' background tasks that the merged classes call: plain stand-ins.
package expo.modules.notifications.notifications.background

open class ExpoBackgroundNotificationTasksModule {
  companion object {
    @JvmStatic fun a(module: ExpoBackgroundNotificationTasksModule) {}
  }
}
