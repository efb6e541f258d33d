// Shortened classes of Media3's event dispatch data that the merged classes call: plain stand-ins.; and Glide's active-resource weak reference: plain stand-ins.
package app.dispatch

class EventData(@JvmField val key: Int, @JvmField val details: Any?)

class CachedReference(referent: Any?, queue: java.lang.ref.ReferenceQueue<Any?>) : java.lang.ref.WeakReference<Any?>(referent, queue)
