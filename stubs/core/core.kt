// Shortened classes of Compose foundation's text-field core node that the merged classes call: plain stand-ins.
package core

class DirectionalNode(@JvmField val enabled: Boolean = false) {
  @JvmField val tracker = Tracker()

  class Tracker {
    fun update() {}
  }
}
