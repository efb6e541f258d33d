// Shortened classes of AppCompat's menus that the merged classes call: plain stand-ins.
package menu

abstract class MenuBuilder : android.view.Menu

interface MenuCallback {
    fun onSelectionChanged(menu: MenuBuilder, isSubMenu: Boolean)
    fun onMenuOpened(menu: MenuBuilder): Boolean
}
