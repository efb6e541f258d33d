// Shortened classes of appcompat's MenuBuilder and its Callback that the merged classes call: plain stand-ins.
package app.menu

import android.view.MenuItem

abstract class MenuBuilder : android.view.Menu

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean

    fun onMenuChanged(menu: MenuBuilder)
}
