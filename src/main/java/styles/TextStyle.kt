package styles

/** A text style: size in pixels, font family ("" for the paint's own), font weight and colour. */
class TextStyle(
    val textSize: Float,
    val fontFamily: String,
    val fontWeight: String,
    val textColor: Int,
)
