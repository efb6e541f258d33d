// Shortened classes of the Kotlin stdlib's kotlin package that the merged classes call: the boxed form of Result (a failure, exceptionOrNull).
package lj

/** Result.Failure: a failed result as invokeSuspend receives it. */
class i_2(@JvmField val exception: Throwable)

/** Result's exceptionOrNull on a boxed result. */
object j_2 {
    @JvmStatic
    fun a(result: Any?): Throwable? = (result as? i_2)?.exception
}
