// Shortened classes of Compose UI's modifier frames that the merged classes call: plain stand-ins.
package f1

open class ModifierFrame {
  @JvmField var isActive: Boolean = false
}

object FrameValues {
  fun of(frame: ModifierFrame): Any? = null
}
