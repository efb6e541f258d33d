// Shortened classes of androidx DataStore's core that the merged classes call: plain stand-ins.
package v3

/** The store's State: [a] is its version. */
open class M_2(@JvmField val a: Int)

/** State.Data. */
class c_2(a: Int) : M_2(a)
