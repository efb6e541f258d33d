// Shortened classes of a view-snapshot library's camera source that the merged classes call: plain stand-ins.
package snapshot

open class CameraSource {
    open fun fail(e: Exception) {}
}
