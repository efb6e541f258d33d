// Shortened classes of Compose UI that the merged classes call: plain stand-ins; and shortened classes of Compose UI that the merged classes call: plain stand-ins; and shortened classes of Compose UI that the merged classes call: plain stand-ins; and shortened classes of Expo's Compose view holders that the merged classes call: plain stand-ins.
package n2

import kotlin.coroutines.CoroutineContext

/** SoftwareKeyboardController. */
interface N0_2

/** Its implementation: [a] hides the keyboard. */
class o0_2 : N0_2 {
    fun a() {}
}

/** InfiniteAnimationPolicy: [b] is its context key. */
object v0_2 {
    @JvmField
    val b: CoroutineContext.Key<*> = object : CoroutineContext.Key<CoroutineContext.Element> {}
}

/** PointerInputScope. */
class K0_2

/** The window recomposer's lifecycle observer. */
class e1_2 : androidx.lifecycle.LifecycleObserver

/** A paused recomposer's holder: [b] is its job. */
class D0_2 {
    @JvmField
    var b: Any? = null
}

object n0_2 {
    @JvmField
    val h: Any = Any()
}

open class ComposeHolder
