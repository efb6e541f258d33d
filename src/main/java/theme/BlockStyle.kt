package theme

/** The style of a block: its text, leading margin, and rounded, bordered background. */
class BlockStyle(
    val textSize: Float,
    val fontFamily: String,
    val fontWeight: String,
    val textColor: Int,
    val leadingMargin: Float,
    val borderWidth: Float,
    val cornerRadius: Float,
    val backgroundColor: Int,
    val borderColor: Int,
)
