// Shortened classes of CameraX's provider configuration that the merged classes call: plain stand-ins.
package app.camera.setup

class ConfigSource {
  companion object {
    @JvmField val EMPTY = ConfigSource()
  }
}
