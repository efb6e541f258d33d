// Shortened classes of Fresco's pooled buffers and the Wi-Fi library's buffers that the merged classes call: plain stand-ins.
package app.buffers

import app.billing.PooledStreamCopier
import app.image.pool.ChunkPool

class MemoryBufferFactory(@JvmField val pool: ChunkPool?, @JvmField val streams: PooledStreamCopier)

class SlotBuffer(@JvmField val size: Int)
