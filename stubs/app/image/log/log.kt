// Shortened classes of Fresco's logging that the merged classes call: plain stand-ins.
package app.image.log

object PoolLog {
  @JvmStatic fun error(tag: String, message: String, error: Throwable?) {}
}
