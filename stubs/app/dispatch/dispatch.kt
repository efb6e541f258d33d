// Shortened classes of Media3's event dispatch data that the merged classes call: plain stand-ins.
package app.dispatch

class EventData(@JvmField val key: Int, @JvmField val details: Any?)
