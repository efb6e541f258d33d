// Shortened classes of Compose that the merged classes call: plain stand-ins.
package g2

class x_2
