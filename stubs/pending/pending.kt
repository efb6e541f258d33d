// Shortened classes of CameraX's futures that the merged classes call: plain stand-ins.
package pending

class PendingValue(@JvmField val value: Any?)
