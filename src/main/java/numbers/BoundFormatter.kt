package numbers

import app.imagepipeline.BytesRange

/**
 * Writes one end of a byte range for a header: the number, or nothing for an open end.
 */
object BoundFormatter {
    fun describe(bound: Int): String = if (bound == BytesRange.TO_END_OF_CONTENT) "" else bound.toString()
}
