// Shortened classes of the Kotlin stdlib's function types that the merged classes call: plain stand-ins; and shortened classes of Compose UI resources and modifiers that the merged classes call: plain stand-ins.
package Z0

import L0.AnimationSpec

/** Function1. */
fun interface a_2 {
    fun invoke(value: Any?): Any?
}

open class ResourceProvider {
  open fun provide(): Any? = null
}

class ScaledSizeModifier(val spec: AnimationSpec, val scale: Float)
