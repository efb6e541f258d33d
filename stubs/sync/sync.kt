// Shortened classes of DataTransport's uploader factory that the merged classes call: plain stand-ins.
package sync

class SyncFactory(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?)
