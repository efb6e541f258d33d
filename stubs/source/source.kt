// Shortened classes of CameraX camera-pipe's presence source and media3's period ids that the merged classes call: plain stand-ins.
package source

class CameraSource {
  fun release(cause: Any?) {}
}

class PeriodId
