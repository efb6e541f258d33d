// Shortened classes of Fresco's preconditions that the merged classes call: plain stand-ins.
package app.image.checks

object Checks {
  /** Throws with [message] when [reference] is null. */
  @JvmStatic fun <T> checkNotNull(message: String, reference: T?): T = reference ?: throw NullPointerException(message)
}
