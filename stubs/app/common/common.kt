// Shortened classes of OpenIAP's shared results that the merged classes call: plain stand-ins.
package app.common

class Done {
  companion object {
    @JvmField val INSTANCE = Done()
  }
}

/** An unexpected state. */
class UnexpectedStateException(flag: Boolean) : IllegalStateException()
