// Shortened classes of React Native's frame timing callback that the merged classes call: plain stand-ins.
package inspector

class FrameCallback(kind: Int, target: Any?)
