// Shortened private members of appcompat's ActionMenuView and Toolbar and of RecyclerView that Dispatcher reads: extension stand-ins (none has a public getter; r hands on to RecyclerView's public onChildDetachedFromWindow).
package app.dispatch3

import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuCallback
import java.util.concurrent.CopyOnWriteArrayList

/** Toolbar's menu host helper: [c] its menu providers. */
class MenuHostProviders {
    @JvmField val c = CopyOnWriteArrayList<Any>()
}

/** ActionMenuView's item click listener. */
val ActionMenuView.A: Any? get() = null

/** ActionMenuView's menu builder callback. */
val ActionMenuView.v: MenuCallback? get() = null

val Toolbar.G: MenuHostProviders get() = MenuHostProviders()

/** Toolbar's item click listener. */
val Toolbar.I: Any? get() = null

/** RecyclerView's child-detached dispatch. */
fun RecyclerView.r(view: View) = onChildDetachedFromWindow(view)
