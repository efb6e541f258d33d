// Shortened classes of React Native's dialog module (its fragment helper and alert step) that the merged classes call: plain stand-ins.
package dialog

import android.os.Bundle
import com.facebook.react.bridge.Callback

class AlertFragment {
  fun showNewAlert(arguments: Bundle, callback: Callback) {}
}

/** DialogModule's show-alert step under its shortened name: shows the alert through the helper. */
object DialogSteps {
  @JvmStatic fun a(helper: AlertFragment, arguments: Bundle, callback: Callback) = helper.showNewAlert(arguments, callback)
}
