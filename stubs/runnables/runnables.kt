// Shortened classes of merged runnables that the merged classes call: plain stand-ins. Also AppCompat's cascading menu hover runnable: a plain stand-in.
package runnables

class IndexedTask(val kind: Int, val target: Any?) : Runnable {
  override fun run() {}
}

class HoverRunnable(@JvmField val owner: Any?, @JvmField val next: menu.MenuInfo?, @JvmField val item: menu.MenuEntryItem, @JvmField val menu: menu.MenuGroup) : Runnable {
  override fun run() {}
}
