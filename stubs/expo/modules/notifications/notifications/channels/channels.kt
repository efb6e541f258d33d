// Shortened members of expo-notifications' channels provider that the merged classes call: plain stand-ins.
package expo.modules.notifications.notifications.channels

class AndroidXNotificationsChannelsProvider {
    companion object {
        @JvmStatic fun a(): Any? = null
    }
}
