// Shortened classes of Media3's utilities that the merged classes call: stand-ins, the log being Android's.
package util

import parsing.ParseError
import java.time.OffsetDateTime

typealias Log = android.util.Log

object Util {
    /** Parses an xs:dateTime value to milliseconds since the epoch; a value that fails to parse throws ParseError. */
    @JvmStatic
    fun parseXsDateTime(value: String): Long = try {
        OffsetDateTime.parse(value).toInstant().toEpochMilli()
    } catch (e: java.time.format.DateTimeParseException) {
        throw ParseError("Invalid date/time format: $value", e)
    }
}
