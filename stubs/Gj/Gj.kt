// Shortened classes of Compose that the merged classes call: plain stand-ins.
package Gj

class e_2
