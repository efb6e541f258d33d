// Shortened classes of androidx.core's MenuProvider entries that the merged classes call: plain stand-ins.
package app.menuhost

fun interface MenuHandler {
    fun handle(): Boolean
}

class BillingListener(@JvmField val handler: MenuHandler)
