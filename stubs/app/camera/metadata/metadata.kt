// Shortened classes of CameraX camera-pipe's metadata and options that the merged classes call: plain stand-ins.
package app.camera.metadata

class CameraMetadataSnapshot

class CameraPipeOptions(@JvmField val primaryOption: Any? = null, @JvmField val secondaryOption: Any? = null)
