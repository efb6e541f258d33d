// Shortened classes of a bundled library's ring buffer that the merged classes call: plain stand-ins.
package app.buffer

class RingBuffer(@JvmField val capacity: Int)
