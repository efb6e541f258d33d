/*
 * Pairs a packed point with a rounding, and the one-argument constructor supplies
 * Rounding.DEFAULT.
 */
package app.core

import geometry.PackedPoint
import shapes.Rounding

data class PointNRound(
    val point: PackedPoint,
    val rounding: Rounding,
) {
    constructor(
        point: PackedPoint,
    ) : this(
        point = point,
        rounding = Rounding.DEFAULT,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointNRound) return false

        if (point != other.point) return false
        if (rounding != other.rounding) return false
        return true
    }

    override fun hashCode(): Int {
        var result = point.hashCode()
        // Both fields feed the hash, matching equals, so equal pairs always hash alike.
        result = 31 * result + rounding.hashCode()
        return result
    }

    /**
     * Labels the point "o" and the rounding "r".
     */
    override fun toString(): String =
        "PointNRound(o=" + point + ", r=" + rounding + ")"
}
