// Shortened classes of Media3 DASH's timing values, and of Compose's text ranges, that the merged classes call: plain stand-ins; Media3 DASH's timing values and of Compose's initial text value that the merged classes call: plain stand-ins; Shortened classes of Media3 DASH's timing values, and of Compose's text ranges, that the merged classes call: plain stand-ins; CameraX camera-pipe's value holders: plain stand-ins. Also Dagger's Provider as a supplier: a plain stand-in.
package values

object LineValues {
    @JvmStatic fun fromLine(line: String?): Any = Unit
}

class RangeValue

class InitialValue(text: String?, selection: Long, flags: Int)

interface ValueHolder<T> {
  fun hasValue(): Boolean = false

  fun getValue(): T? = null
}

interface ValueSupplier {
  fun get(): Any
}
