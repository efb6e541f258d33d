// Shortened classes of appcompat's ToolbarActionBar pieces that the merged classes call: plain stand-ins.
package app.compat

import android.view.Window
import androidx.appcompat.widget.Toolbar

class ActivityInput

class DecorToolbar(@JvmField val toolbar: Toolbar)

class WindowCallbackHolder(@JvmField val windowCallback: Window.Callback, @JvmField val decorToolbar: DecorToolbar)
