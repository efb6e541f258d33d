// Classes of React Native's screens library (native tabs; not served as a JVM package): plain stand-ins.
package com.swmansion.rnscreens.gamma.tabs.screen

import android.graphics.drawable.Drawable
import app.tabs.TabScreen

object TabsScreenViewManager {
  /** Sets a loaded selected icon on its screen. */
  @JvmStatic fun a(screen: TabScreen, drawable: Drawable) { screen.selectedIcon = drawable }

  /** Sets a loaded icon on its screen. */
  @JvmStatic fun b(screen: TabScreen, drawable: Drawable) { screen.icon = drawable }
}
