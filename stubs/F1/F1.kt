// Shortened classes of Compose runtime's snapshot bookkeeping that the merged classes call: plain stand-ins.
package F1

import java.util.concurrent.atomic.AtomicInteger

open class b_2 {
    open fun a() {}
}

open class a_2(initial: Int = 0) : AtomicInteger(initial) {
    override fun toByte(): Byte = get().toByte()
    override fun toShort(): Short = get().toShort()
}
