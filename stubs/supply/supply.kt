// Shortened classes of AppCompat's menu item hover listener that the merged classes call: plain stand-ins.
package supply

import android.view.MenuItem
import menu.MenuEntryItem
import menu.MenuGroup

interface ContextSupplier {
    fun cancelPending(menu: MenuGroup, item: MenuItem)
    fun scheduleNext(from: MenuGroup, prev: MenuEntryItem)
}
