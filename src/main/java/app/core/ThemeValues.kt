package app.core

import app.core.H5_2
import app.core.U3_2
import app.core.X7
import app.core.x0_2

class ThemeValues(
    val colorScheme: x0_2,
    val typography: X7,
    val shapes: H5_2,
    val motionScheme: U3_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a ThemeValues.
        if (other == null || ThemeValues::class.java != other.javaClass) return false
        other as ThemeValues
        if (colorScheme != other.colorScheme) return false
        if (typography != other.typography) return false
        if (shapes != other.shapes) return false
        if (motionScheme != other.motionScheme) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        var result = colorScheme.hashCode()
        result = 31 * result + typography.hashCode()
        result = 31 * result + shapes.hashCode()
        result = 31 * result + motionScheme.hashCode()
        return result
    }

    override fun toString(): String =
        "Values(colorScheme=$colorScheme, typography=$typography, shapes=$shapes, motionScheme=$motionScheme)"
}
