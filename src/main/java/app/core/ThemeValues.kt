/*
 * Holds the colour scheme, typography, shapes and motion scheme as one value, with equality,
 * hashing and text built from exactly these four fields.
 */
package app.core

class ThemeValues(
    val colorScheme: ColorScheme,
    val typography: Typography,
    val shapes: Shapes,
    val motionScheme: MotionScheme,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never compares
        // equal.
        if (other == null || ThemeValues::class.java != other.javaClass) return false
        other as ThemeValues
        if (colorScheme != other.colorScheme) return false
        if (typography != other.typography) return false
        if (shapes != other.shapes) return false
        if (motionScheme != other.motionScheme) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes in declaration order with multiplier 31, so equal instances
        // always hash alike.
        var result = colorScheme.hashCode()
        result = 31 * result + typography.hashCode()
        result = 31 * result + shapes.hashCode()
        result = 31 * result + motionScheme.hashCode()
        return result
    }

    /**
     * The text starts with the label "Values" rather than the class name.
     */
    override fun toString(): String =
        "Values(colorScheme=$colorScheme, typography=$typography, shapes=$shapes, motionScheme=$motionScheme)"
}
