// Shortened classes of AppCompat that the merged classes call: plain stand-ins.
package appcompat

import android.view.Window
import menu.MenuBuilder

class ActivityInput

interface WindowDelegate {
    val window: Window
    fun checkCloseActionMenu(menu: MenuBuilder)
}
