// Shortened classes of Fresco's memory pools (pool config, bitmap and byte-array pools, chunk pools) that the merged classes call: plain stand-ins.
package app.image.pool

import app.image.trim.MemoryTrimRegistry

/**
 * Empty shells of Fresco's pool settings and pools, holding no sizes or buckets.
 */
object BitmapPoolDefaults {
  @JvmStatic fun get(): PoolParams = PoolParams()
}

interface BitmapStore

class BucketsBitmapStore(@JvmField val trimRegistry: Any?, @JvmField val params: Any?, @JvmField val statsTracker: Any?) : BitmapStore

class ByteArrayBucketPool(@JvmField val trimRegistry: Any?, @JvmField val params: Any?, @JvmField val statsTracker: Any?)

open class ChunkPool

class DummyBitmapStore : BitmapStore

class PoolParams

class PoolSettings {
  @JvmField var bitmapPoolType: String = ""
  @JvmField var bitmapPoolMaxSize: Int = 0
  @JvmField var bitmapPoolParams: PoolParams? = null
  @JvmField var bitmapPoolStatsTracker: PoolStatsListener? = null
  @JvmField var memoryTrimmableRegistry: MemoryTrimRegistry? = null
  @JvmField var memoryChunkPoolParams: PoolParams? = null
  @JvmField var memoryChunkPoolStatsTracker: PoolStatsListener? = null
  @JvmField var smallByteArrayPoolParams: PoolParams? = null
  @JvmField var smallByteArrayPoolStatsTracker: PoolStatsListener? = null
}

interface PoolStatsListener

class PoolStatsTracker {
  companion object {
    /**
     * Null here, unlike Fresco's no-op tracker, which returns an instance.
     */
    @JvmStatic fun noOp(): PoolStatsListener? = null
  }
}
