// Shortened classes of Compose Material3's sheet anchors that the merged classes call: plain stand-ins.
package E0

class z_2
