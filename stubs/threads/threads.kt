// Shortened classes of CameraX's thread checks that the merged classes call: plain stand-ins; and shortened classes of thread checks that the merged classes call: stand-ins.
package threads

object CameraThreadChecker {
  @JvmStatic fun checkThread() {}
}

object Checks {
  fun checkTrue(condition: Boolean) {
    check(condition)
  }
}
