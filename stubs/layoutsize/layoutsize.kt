// Shortened classes of Compose UI's IntSize packed in a Long that the merged classes call: plain stand-ins.
package layoutsize

class PackedSize(@JvmField val packed: Long)
