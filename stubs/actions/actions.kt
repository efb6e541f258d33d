// Shortened classes of CameraX's merged actions that the merged classes call: plain stand-ins.
package actions

class MultiAction(val first: Any?, val second: Any?, val third: Any?, val kind: Int)
