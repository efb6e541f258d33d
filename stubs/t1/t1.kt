// Shortened classes of an unidentified Compose wrapper that the merged classes call: plain stand-ins.
package t1

class r_2(@JvmField val value: Any?)
