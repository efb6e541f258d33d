// Shortened classes of Compose's units and their locals that the merged classes call: plain stand-ins.
package units

class PixelSize

object UnitLocals {
  @JvmField val LOOKAHEAD: Any? = null
}
