// Shortened classes of CameraX core's JPEG codec that the merged classes call; and a media library's codec MIME tables that the merged classes call: plain stand-ins.
package codec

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
