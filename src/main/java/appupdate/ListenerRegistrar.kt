package appupdate

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** Registers/unregisters the install-state listener in the update manager lifecycle. */
class ListenerRegistrar(val plugin: AppUpdatePlugin, val kind: Int) : () -> Unit {

    // Kind 0 creates the update manager and registers; any other kind unregisters.
    override fun invoke() {
        when (kind) {
            0 -> register()
            else -> unregister()
        }
    }

    private fun register() {
        // This throws if there is no React context yet.
        val context = plugin.appContext.reactContext!!
        // The manager must be assigned before registering, since both registration and unregister
        // read this field.
        plugin.appUpdateManager = AppUpdateManagerFactory.create(context)

        plugin.appUpdateManager.registerListener(plugin.installStateDispatcher)
    }

    private fun unregister() {
        plugin.appUpdateManager.unregisterListener(plugin.installStateDispatcher)
    }
}
