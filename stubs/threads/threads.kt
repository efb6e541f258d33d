// Shortened classes of CameraX's thread checks that the merged classes call: plain stand-ins.
package threads

object CameraThreadChecker {
  @JvmStatic fun checkThread() {}
}
