// Shortened classes of the Kotlin stdlib and other bundled libraries that the merged classes call: plain stand-ins, Result's helpers working on the boxed results of sj.
package fb


/** ResultKt: throwOnFailure ([c]) and createFailure ([a]) on boxed results. */
object O_2 {
    @JvmStatic
    fun c(result: Any?) {
        if (result is lj.i_2) throw result.exception
    }

    @JvmStatic
    fun a(exception: Throwable): Any = lj.i_2(exception)
}

object i4_2 {
    @JvmStatic
    fun a(layout: y1.k_2, first: Any?, t: Int, second: Any?): List<*> = emptyList<Any?>()
}

/** listOf. */
object u3_2 {
    @JvmStatic
    fun g(element: Any?): List<Any?> = listOf(element)
}
