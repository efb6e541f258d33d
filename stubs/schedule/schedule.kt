// Shortened classes of a delayed handler call and of DataTransport's scheduling factories that the merged classes call: plain stand-ins.
package schedule

class DelayedCall(@JvmField val callback: Any?, @JvmField val handler: Any?)

class TaggedTask(@JvmField val kind: Int)
