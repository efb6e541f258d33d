// Shortened classes of Glide's resource types, and of CameraX camera-pipe's closable session, that the merged classes call: plain stand-ins.
package resources

interface ResourceHolder {
    fun get(): Any
}

interface SessionClosable {
  fun close() {}
}
