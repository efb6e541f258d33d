package app.imagepipeline

import numbers.BoundFormatter

import java.util.Locale
import java.util.regex.Pattern

class BytesRange(
    @JvmField val from: Int,
    @JvmField val to: Int
) {
    companion object {
        /** The end of a range that runs to the end of the content (shown as nothing). */
        const val TO_END_OF_CONTENT = Int.MAX_VALUE

        // Lazily compiled pattern matching '-', '/' or ' '.
        @JvmField
        val separatorPattern = lazy {
            // Matches a single '-', '/' or space.
            Pattern.compile("[-/ ]")
        }

        /**
         * Parses a Content-Range header value such as "bytes 0-499/1234" into the range it
         * holds, inclusive at both ends; a range whose last byte is the content's last byte
         * becomes open-ended. Null gives null; any other form throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromContentRangeHeader(header: String?): BytesRange? {
            if (header == null) return null
            val parts = separatorPattern.value.split(header)
            val first = parts.getOrNull(1)?.toIntOrNull()
            val last = parts.getOrNull(2)?.toIntOrNull()
            val length = parts.getOrNull(3)?.toIntOrNull()
            require(parts.size == 4 && parts[0] == "bytes" && first != null && last != null &&
                length != null && first < last && last < length) {
                "Invalid Content-Range header value: \"$header\""
            }
            return BytesRange(first, if (last < length - 1) last else TO_END_OF_CONTENT)
        }
    }

    override fun toString(): String {
        // A null Locale makes String.format apply no localization, so the output does not depend
        // on the device locale.
        return String.format(null as Locale?, "%s-%s", BoundFormatter.describe(from), BoundFormatter.describe(to))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact class, so subclasses never compare equal. A null other has no
        // javaClass and also returns false.
        if (BytesRange::class.java != other?.javaClass) {
            return false
        }
        if (from != (other as BytesRange).from) {
            return false
        } else {
            return to == other.to
        }
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals. For example, from 1 and to 2 give 33. Overflow simply
        // wraps.
        return from * 31 + to
    }
}
