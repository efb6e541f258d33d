// Fresco's memory chunk pools (the memory-type modules), which the merged classes look up by reflection: plain stand-ins.
package com.facebook.imagepipeline.memory

import app.image.pool.ChunkPool
import app.image.pool.PoolParams
import app.image.pool.PoolStatsListener
import app.image.trim.MemoryTrimRegistry

class AshmemMemoryChunkPool(trimRegistry: MemoryTrimRegistry?, params: PoolParams?, statsTracker: PoolStatsListener?) : ChunkPool()

class BufferMemoryChunkPool(trimRegistry: MemoryTrimRegistry?, params: PoolParams?, statsTracker: PoolStatsListener?) : ChunkPool()

class NativeMemoryChunkPool(trimRegistry: MemoryTrimRegistry?, params: PoolParams?, statsTracker: PoolStatsListener?) : ChunkPool()
