// Shortened classes of Play services' module install that the merged classes call: plain stand-ins.
package moduleinstall

import android.content.Context
import lists.FixedList

class AvailabilityResult(@JvmField val available: Boolean)

object LocalModuleInitialization {
    @JvmStatic
    fun request(context: Context, modules: FixedList) {}
}
