// Classes of React Native's screens library (native tabs; not served as a JVM package): plain stand-ins.
package app.tabs

import android.graphics.drawable.Drawable

/** A tab's screen, with its icons. */
class TabScreen {
  var icon: Drawable? = null
  var selectedIcon: Drawable? = null
}

/** The fragment that holds a tab's screen. */
class TabsContainer(val tabScreen: TabScreen)
