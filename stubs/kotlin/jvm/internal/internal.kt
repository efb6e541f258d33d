// Shortened classes of the Kotlin stdlib's Ref that the merged classes call: plain stand-ins (the compiler's -Xallow-kotlin-package lets them live in the stdlib's package).
package kotlin.jvm.internal

/** Ref.BooleanRef. */
class t_2 : java.io.Serializable {
    @JvmField
    var a: Boolean = false
}

/** Ref.FloatRef. */
class u_2 {
    @JvmField
    var a: Float = 0f
}

/** Ref.ObjectRef. */
class x_2 {
    @JvmField
    var a: Any? = null
}
