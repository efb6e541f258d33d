// Shortened classes of AppCompat's menus that the merged classes call: plain stand-ins. Also AppCompat's cascading menu's handler and entries: plain stand-ins.
package menu

abstract class MenuBuilder : android.view.Menu

interface MenuCallback {
    fun onSelectionChanged(menu: MenuBuilder, isSubMenu: Boolean)
    fun onMenuOpened(menu: MenuBuilder): Boolean
}

class MenuGroup

class MenuEntryItem

class MenuInfo(@JvmField val menu: MenuGroup?)

class MenuDispatcher(@JvmField val handler: android.os.Handler, @JvmField val entries: List<Any?>)
