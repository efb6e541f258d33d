// Shortened classes of expo-media-library's MIME types that the merged classes call: plain stand-ins.
package mimetypes

object MediaTypeResolver {
    /** The base directory of a MIME type's files. */
    @JvmStatic
    fun baseDirectory(mimeType: String?, legacy: Boolean): Any? = null
}
