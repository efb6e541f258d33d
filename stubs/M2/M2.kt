// Shortened classes of Compose UI that the merged classes call: plain stand-ins.
package M2

class v_2
