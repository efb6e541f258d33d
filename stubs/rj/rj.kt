// Shortened classes of the Kotlin stdlib's kotlin.coroutines.intrinsics that the merged classes call: the real COROUTINE_SUSPENDED marker.
package rj

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
