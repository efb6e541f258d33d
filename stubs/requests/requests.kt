// Shortened classes of CameraX's request holders that the merged classes call: plain stand-ins.
package requests

class RequestHolder(@JvmField val request: Any?)
