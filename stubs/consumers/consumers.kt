// Shortened classes of CameraX's audio-source callbacks that the merged classes call: plain stand-ins.
package consumers

interface ConsumeListener {
    fun onReleaseError(throwable: Throwable)
}
