// Shortened classes of Compose foundation that the merged classes call: plain stand-ins.
package L0

import kotlin.coroutines.Continuation

class Requests {
    @JvmField var b: Any? = null
}

class z_2 {
    @JvmField val t = Requests()
    @JvmField var u = false
    @JvmField var s: () -> Any? = { null }

    companion object {
        @JvmStatic
        fun i1(node: z_2, rect: R1.c_2, first: Long, second: Long, mask: Int): Boolean = false

        @JvmStatic
        fun g1(node: z_2, coordinates: t_2, offset: Long): Any? = null
    }
}

class F1_2 {
    @JvmField var e: Any? = null
}

class t_2

class w_2(@JvmField val a: () -> Any?, @JvmField val b: Continuation<Unit>)

object A_2 {
    @JvmField val a: Any? = null
}

class S_2(@JvmField val kind: Int, @JvmField val a: Any?)
