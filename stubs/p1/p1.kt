// Shortened classes of Compose UI's layout that the merged classes call: plain stand-ins.
package p1

class l_2
