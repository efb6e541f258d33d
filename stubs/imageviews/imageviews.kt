// Shortened classes of an image loader's view targets that the merged classes call: plain stand-ins.
package imageviews

class BitmapTarget {
    companion object {
        @JvmStatic
        fun onLoadFailed(target: BitmapTarget) {}
    }
}
