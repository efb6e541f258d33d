// Shortened classes of a delayed handler call that the merged classes call: plain stand-ins.
package schedule

class DelayedCall(@JvmField val callback: Any?, @JvmField val handler: Any?)
