// Shortened classes of Compose runtime and UI nodes that the merged classes call: plain stand-ins; Compose runtime that the merged classes call: plain stand-ins.
package v1

interface M0_2 {
    var value: Any?
}

open class Z_2(override var value: Any? = null) : M0_2

open class y_2(@JvmField var value: Any? = null)

class NodeOwner {
    @JvmField var b: Any? = null
    @JvmField var e = false
}

class H_2 {
    @JvmField val M = NodeOwner()
    @JvmField var G: Any? = null
    @JvmField var o_2: Any? = null
    @JvmField var v: Any? = null
}

class b0_2(@JvmField var a: (() -> Unit)?)
