// Shortened classes of CameraX camera-pipe's threads and clock that the merged classes call: plain stand-ins.
package app.camera.pipe

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CameraThreads(@JvmField val backgroundDispatcher: CoroutineContext = EmptyCoroutineContext)

class ClockSource
