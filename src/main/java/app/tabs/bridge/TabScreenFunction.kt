package app.tabs.bridge

import android.graphics.drawable.Drawable
import app.tabs.TabScreen
import app.tabs.TabsContainer
import com.swmansion.rnscreens.gamma.tabs.screen.TabsScreenViewManager

/**
 * Single-argument callback bound to a [TabScreen]; [kind] selects whether it matches
 * items against that screen or forwards a loaded icon to [TabsScreenViewManager].
 */
class TabScreenFunction(
  val screen: TabScreen,
  val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * Casts p1 according to kind, so a mismatched argument throws ClassCastException; the matching
   * kinds compare by reference identity, not equals.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      KIND_ATTACH ->
        (p1 as TabsContainer).tabScreen ===
          screen
      KIND_DETACH -> (p1 as TabScreen) === screen
      KIND_SELECTED_ICON ->
        TabsScreenViewManager.a(
          screen,
          p1 as Drawable,
        )
      else ->
        TabsScreenViewManager.b(
          screen,
          p1 as Drawable,
        )
    }

  /**
   * Any kind outside these three forwards the drawable through TabsScreenViewManager.b.
   */
  companion object {
    const val KIND_ATTACH = 0

    const val KIND_DETACH = 1

    const val KIND_SELECTED_ICON = 2
  }
}
