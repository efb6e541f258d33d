// Compose runtime-saveable's Saver under a shortened name: a plain stand-in (c is its save function).
package C2

class C_2(@JvmField val c: (Any) -> Any?) {
    companion object {
        @JvmField
        val d: C_2 = C_2 { null }
    }
}
