// Shortened classes of expo-media-library's MediaStore image, video and audio records that the merged classes call: plain stand-ins.
package vh

data class h_2(val id: Long, val displayName: String?, val dateTaken: Long?, val dateModified: Long?, val width: Int?, val height: Int?, val data: String?, val isFavorite: Int?) {
    companion object { @JvmField val i: Any? = null }
}

data class i_2(val id: Long, val displayName: String?, val dateTaken: Long?, val dateModified: Long?, val width: Int?, val height: Int?, val duration: Long?, val data: String?, val isFavorite: Int?) {
    companion object { @JvmField val j: Any? = null }
}

data class e_2(val id: Long, val displayName: String?, val dateTaken: Long?, val dateModified: Long?, val duration: Long?, val data: String?, val isFavorite: Int?) {
    companion object { @JvmField val h: Any? = null }
}
