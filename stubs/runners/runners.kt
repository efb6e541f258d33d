// Shortened classes of merged runnables that the merged classes call: plain stand-ins.
package runners

class CodeRunnable(val kind: Int) : Runnable {
  override fun run() {}
}
