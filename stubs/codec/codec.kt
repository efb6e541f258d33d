// Shortened classes of CameraX core's JPEG codec that the merged classes call; and a media library's codec MIME tables that the merged classes call: plain stand-ins; and shortened classes of CameraX core's JPEG codec that the merged classes call: plain stand-ins; and shortened classes of CameraX video's encoder config suppliers that the merged classes call: plain stand-ins.
package codec

import java.util.function.Supplier

class EncodeFailure : Exception()

object CodecMimeTypes {
    @JvmField val baseVideoType: String = ""
    @JvmField val additionalVideoType: String = ""
    @JvmField val commonVideoType: String = ""
    @JvmField val extraVideoType: String = ""
    @JvmField val vpxVideoType: String = ""
    @JvmField val extraAudioType: String = ""
    @JvmField val videoProfiles: Lazy<Any?> = lazyOf(null)
    @JvmField val vpxProfiles: Lazy<Any?> = lazyOf(null)

    @JvmStatic fun defaultTable(): CodecTable = CodecTable(LinkedHashMap())
}

class CodecTable(@JvmField val tables: Map<Int, MutableMap<Any?, Any?>>)

class ProfileConfigSupplier(
  val mimeType: String, val inputTimebase: Any?, val videoSpec: Any?, val surfaceSize: Any?, val profile: Any?, val dynamicRange: Any?, val frameRateRange: Any?,
) : Supplier<Any?> {
  override fun get(): Any? = null
}
