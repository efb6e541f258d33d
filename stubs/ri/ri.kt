// Shortened classes of expo-updates' procedures that the merged classes call: plain stand-ins.
package ri

import java.lang.ref.WeakReference

/** RecreateReactContextProcedure: [b] is the activity. */
class h_2 {
    @JvmField
    var b: WeakReference<*>? = null
}

/** RelaunchProcedure: [b] is the activity, [l] the reload screen. */
class j_2 {
    @JvmField
    var b: WeakReference<*>? = null

    @JvmField
    var l: ReloadScreenManager? = null

    /** [a] its configuration, [b] the overlay shown, [c] whether it is shown, [e] its marker listener. */
    class ReloadScreenManager {
        @JvmField
        var a: reloadscreen.ReloadScreenConfiguration? = null

        @JvmField
        var b: WeakReference<*>? = null

        @JvmField
        var c: Boolean = false

        @JvmField
        val e: com.facebook.react.bridge.ReactMarker.MarkerListener = com.facebook.react.bridge.ReactMarker.MarkerListener { _, _, _ -> }
    }
}
