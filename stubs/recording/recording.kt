// Shortened classes of CameraX video's recorder that the merged classes call: plain stand-ins.
package recording

import java.util.concurrent.Executor

class EncoderSession(val encoderFactory: Any?, @JvmField val executor: Executor?, val sequentialExecutor: Executor?) {
  @JvmField var state: Int = 0
  @JvmField var surfaceRequest: Any? = null
  @JvmField var releasedFuture: Any? = null
  @JvmField var readyFuture: Any? = null
}

object ExpoLogger {
  fun stateName(state: Any?): String = state.toString()
}

class MediaSpecSnapshot(@JvmField val videoSpec: Any?)

class SessionResolver(val session: EncoderSession, val kind: Int)

open class SurfaceUpdateListener

open class RecordingController(@JvmField var encoderSession: EncoderSession) {
  @JvmField var encoderFactory: Any? = null
  @JvmField var executor: Executor? = null
  @JvmField var sequentialExecutor: Executor? = null
  @JvmField var mediaSpec: Any? = null
  @JvmField var encoderInfoFinder: Any? = null
  @JvmField var dataSpaceQuirkEnabled: Boolean = false
  @JvmField var encoderConfig: Any? = null

  companion object {
    fun latestValue(source: Any?): Any? = source
  }
}
