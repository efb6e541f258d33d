// Shortened classes of expo-media-library's file helpers that the merged classes call: plain stand-ins.
package app.files

object AlbumDirectories {
    @JvmStatic fun pathFor(name: String): String = name
}

object MimeTypes {
    @JvmStatic fun checkMediaType(type: String) {}
    @JvmStatic fun publicDirectoryFor(type: String?): String = ""
}
