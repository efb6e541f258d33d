// Shortened classes of Compose UI's draw transform holder that the merged classes call: plain stand-ins.
package B2

class p_2(@JvmField val a: Any?)
