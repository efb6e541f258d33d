// Shortened classes of CameraX video's encoder selection and default config that the merged classes call: plain stand-ins.
package encoderconfig

import java.util.function.Supplier

class DefaultConfigSupplier(
  val mimeType: String, val inputTimebase: Any?, val videoSpec: Any?, val surfaceSize: Any?, val dynamicRange: Any?, val frameRateRange: Any?,
) : Supplier<Any?> {
  override fun get(): Any? = null
}

class EncoderSelection(@JvmField val mimeType: String, @JvmField val profile: Any?)

object EncoderSelector {
  fun select(dynamicRange: Any?, mediaSpec: Any?, finder: Any?): EncoderSelection = EncoderSelection("", null)
}
