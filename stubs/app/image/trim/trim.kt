// Shortened classes of Fresco's memory-trim registry that the merged classes call: plain stand-ins.
package app.image.trim

class MemoryTrimRegistry
