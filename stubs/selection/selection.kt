// Shortened classes of Compose foundation's text selection that the merged classes call: plain stand-ins; Shortened classes of Compose foundation's text selection, and of Compose's floating text toolbar, that the merged classes call: plain stand-ins. Also a credential selector's candidate: a plain stand-in.
package selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

enum class PointerMode { Touch, Mouse }

class FieldState(@JvmField val inputMode: MutableStateFlow<Any?>)

class HandlePositionSource(
    @JvmField val showForAllModes: Boolean,
    @JvmField val fieldState: FieldState,
    @JvmField val selectionSource: Any?,
    @JvmField val handleKind: Any?,
    @JvmField val layoutSize: MutableStateFlow<Any?>,
)

/** The text selection's source of positions. */
class SelectionSource

class ModeLauncher(@JvmField val view: View) {
  @JvmField var activeMode: ActionMode? = null
}

class ModeCallbackSource

class ModeSession {
  fun close() {}
}

class FloatingModeCallback(@JvmField val source: ModeCallbackSource) : ActionMode.Callback2() {
  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

  override fun onDestroyActionMode(mode: ActionMode?) {}
}

class Candidate(@JvmField val url: String?, @JvmField val extras: Any?, @JvmField val createdAt: java.util.Date)
