// Shortened classes of Compose UI's draw modifier node that the merged classes call: plain stand-ins.
package drawnodes

open class DrawNode
