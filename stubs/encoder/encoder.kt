// Shortened classes of CameraX video's encoder that the merged classes call: plain stand-ins.
package encoder

import android.media.MediaCodec

class CallbackTask(val listener: EncodingListener, val kind: Int) : Runnable {
  override fun run() {}
}

open class SurfaceSource

class EncoderFailure(message: String, cause: Throwable) : Exception(message, cause)

interface EncodingListener {
  fun onEncodeError(failure: EncoderFailure)
}

open class CodecEncoder(@JvmField val tag: String) {
  @JvmField var state: Int = 0
  @JvmField var codecFlushed: Boolean = false
  @JvmField var input: Any? = null
  @JvmField var forceStop: Boolean = false
  @JvmField var stopInsteadOfFlush: Boolean = false
  lateinit var mediaCodec: MediaCodec

  open fun setState(state: Int) {
    this.state = state
  }

  open fun completeRelease() {}

  open fun resetCodec() {}

  open fun resumeEncoding() {}

  open fun pauseEncoding() {}
}

// A video encoder's configuration.
class CollectionFilter(
  @JvmField val mimeType: String, @JvmField val profile: Int, @JvmField val inputTimebase: Any?, @JvmField val resolution: Any?,
  @JvmField val colorFormat: Int, @JvmField val dataSpace: Any?, @JvmField val frameRate: Int, @JvmField val captureFrameRate: Int,
  @JvmField val iFrameInterval: Int, @JvmField val bitrate: Int,
)

object DataSpaceInfo {
  @JvmField val unspecified: Any = Any()
  @JvmField val standardSdr: Any = Any()
}

class ObserverRegistry {
  @JvmField val observers: MutableMap<Any?, Any?> = HashMap()
  @JvmField var currentValue: Any? = null
}
