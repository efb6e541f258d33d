// Shortened classes of Compose UI's units (density, layout direction, Dp equality and text) that the merged classes call: plain stand-ins; and shortened classes of Compose UI's units that the merged classes call: plain stand-ins; and shortened classes of build settings and providers that the merged classes call: plain stand-ins.
package J2

object l_2 {
    @JvmStatic
    fun a(first: Any?, second: Any?): Boolean = false
}

open class c_2 {
    open fun p0(value: Int): Float = 0f
}

/** IntSize: width in the high and height in the low 32 bits. */
object g_2 {
    @JvmStatic
    fun a(size: Long): Int = (size shr 32).toInt()

    @JvmStatic
    fun b(size: Long): Int = (size and 0xffffffffL).toInt()
}

open class m_2

object f_2 {
    /** Dp equality. */
    @JvmStatic
    fun b(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    /** Dp's text. */
    @JvmStatic
    fun c(value: Float): String = "$value.dp"
}

class BuildSettings(val raw: Any?)

open class BuildSettingsProvider {
  open fun rawValue(): Any? = null
}
