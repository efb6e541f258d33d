// Shortened classes of Fresco's LRU bitmap pool that the merged classes call: plain stand-ins.
package app.image.lru

import app.image.pool.BitmapStore

class LruBitmapCache(@JvmField val maxSize: Int, @JvmField val statsTracker: Any?) : BitmapStore
