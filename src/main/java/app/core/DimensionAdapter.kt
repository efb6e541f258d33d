/*
 * Exposes one inset value, the bottom, read from the owner's layout offset and truncated to an
 * Int, with top, left and right fixed at zero. Two adapters over the same owner count as equal.
 */
package app.core

import app.geometry.LayoutDirectionMode
import app.geometry.ScreenDensity
import app.layout.EdgeInsets
import app.runtime.FloatHolder

class DimensionAdapter(val owner: InsetSource) : EdgeInsets {
    override fun topInset(density: ScreenDensity): Int = 0
    // NaN and negative offsets count as no inset
    override fun bottomInset(density: ScreenDensity) = (owner.layoutState.offset as FloatHolder).currentValue().toInt().takeIf { it >= 0 } ?: 0
    override fun leftInset(density: ScreenDensity, direction: LayoutDirectionMode): Int = 0
    override fun rightInset(density: ScreenDensity, direction: LayoutDirectionMode): Int = 0
    /**
     * Equality and hashCode both depend on owner alone, which keeps them consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DimensionAdapter) return false
        return owner == other.owner
    }
    override fun hashCode(): Int {
        return owner.hashCode()
    }
}
