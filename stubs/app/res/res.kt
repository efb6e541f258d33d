// Shortened resource tables of Material's date picker that the merged classes call: plain stand-ins.
package app.res

object StyleableAttrs {
  @JvmField val CALENDAR = IntArray(0)
}
