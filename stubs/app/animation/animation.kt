// Compose animation's Animatable and Dp's vector converter under other names: plain stand-ins (snapTo sets the target).
package app.animation

class ValueAnimation(initialValue: Any?, @JvmField val typeConverter: Any?) {
    @JvmField
    val targetValueState: v1.i0_2<Any?> = v1.i0_2(initialValue, null)

    suspend fun snapTo(value: Any?) {
        targetValueState.value = value
    }
}

object VectorConversions {
    @JvmField
    val DIMENSION: Any = Any()
}
