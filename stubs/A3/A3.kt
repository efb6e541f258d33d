// Shortened classes of Compose UI's draw context and transform that the merged classes call: plain stand-ins.
package A3

class b_2 {
    @JvmField var b: Any? = null

    fun A(): Long = 0L
    fun q(): a_2 = a_2()

    companion object {
        @JvmStatic fun u(scope: b_2, saved: Long) {}
    }
}

class a_2 {
    fun h() {}
}
