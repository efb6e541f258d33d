// Shortened classes of Compose foundation's lazy layout that the merged classes call: plain stand-ins.
package Ad

class u_2
