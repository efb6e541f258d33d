// Shortened classes of Compose UI's layout coordinates that the merged classes call: plain stand-ins.
package m2

class h0_2
