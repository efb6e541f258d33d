// Shortened classes of Compose runtime's snapshot bookkeeping that the merged classes call: plain stand-ins.
package Rd

class c_2(@JvmField val c: Any?)
