// Shortened classes of DataTransport's Dagger component that the merged classes call: plain stand-ins.
package camera.support

class CameraComponent(@JvmField val kind: Int, @JvmField val provider: Any?)
