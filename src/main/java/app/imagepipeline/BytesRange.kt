package app.imagepipeline

import app.provider.ModuleProvider

import numbers.BoundFormatter

import support.LazyFactory

import java.util.Locale

class BytesRange(
    @JvmField val from: Int,
    @JvmField val to: Int
) {
    companion object {
        // Lazily compiled pattern matching '-', '/' or ' '.
        @JvmField
        val separatorPattern = LazyFactory.create(ModuleProvider(1))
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
