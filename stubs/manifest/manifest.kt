// Shortened classes of Media3's DASH manifest that the merged classes call: plain stand-ins.
package manifest

import android.net.Uri

class Period(@JvmField val startMs: Long)

class UtcTiming(@JvmField val scheme: Any?, @JvmField val value: Any?)

class DashManifest(
    @JvmField val periods: List<Period>,
    @JvmField val dynamic: Boolean,
    @JvmField val publishTimeMs: Long,
    @JvmField val location: Uri?,
    @JvmField val utcTiming: UtcTiming?
) {
    fun getPeriod(index: Int): Period = periods[index]
}
