// Shortened classes of Compose (Material3's theme values, node scope, semantics action, anchored offset, expand state, text field scroll checks and other pieces) that app/core's files call: plain stand-ins.
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow

class ColorScheme

class Typography

class Shapes

class MotionScheme {
    companion object { @JvmField val standard: MotionScheme = MotionScheme() }
}

class ActionGate(@JvmField val suppressed: MutableStateFlow<Any?>, @JvmField var callback: (() -> Unit)?)

class AnimatedOffsetState(@JvmField val offset: FloatHolder)

class FloatHolder(@JvmField var value: Float) {
    fun floatValue(): Float = value
}

enum class ExpandState { Collapsed, Expanded }

class ExpandableState(@JvmField val progress: ProgressValue)

class ProgressValue(@JvmField var value: Any) {
    fun current(): Any = value
}

class OffsetHolder(@JvmField var layoutInfo: OffsetLayoutInfo?)

class OffsetLayoutInfo(@JvmField var offsetState: Any?)

open class ScopedNode {
    fun nodeScope(): CoroutineScope = MainScope()
}

fun interface TriggerAction {
    fun invoke()
}

object E7_2 {
    @JvmStatic
    fun q(layout: p1.l_2): Long = 0L
}

open class G7_2 {
    open fun l(): Int = 0
    open fun e(): Int = 0
}

open class W7_2 {
    open fun b(): Boolean = false
}

enum class a6_2 { Expanded }

class Z5_2 {
    @JvmField var c: (Any?) -> Any? = { false }
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
}

/** A sheet's state: [a] holds the animation whose [Anim.e] value is the expanded fraction. */
class r5_2(@JvmField val a: Anim = Anim()) {
    class Anim(@JvmField val e: kotlinx.coroutines.flow.MutableStateFlow<Any?> = kotlinx.coroutines.flow.MutableStateFlow(0f))
}

/** The sheet's value. */
enum class s5_2 { Expanded, Collapsed }

object CoreLocals { @JvmField val local: Any? = null }

object Elevation { @JvmField val level: Float = 0f }

object Spacing { @JvmField val unit: Float = 0f }

object StyleLocals { @JvmField val local: Any? = null }

object DefaultStyle { @JvmField val instance: Any = Any() }

object PrimaryStyle { @JvmField val instance: Any = Any() }

object SecondaryStyle { @JvmField val instance: Any = Any() }

fun lightColorScheme(): ColorScheme = ColorScheme()

object ConstantMap {
    @JvmField val mapOfJS: Map<Any?, Any?> = emptyMap()
    @JvmField val mapWithGeo: Map<Any?, Any?> = emptyMap()
}

class FloatBounds(@JvmField val start: Float, @JvmField val end: Float, @JvmField val value: Float)

object StaticDefaults { @JvmField val value: Any? = null }

class StateHolder

class FieldScrollState

object FieldChecks {
    @JvmStatic fun isSuppressed(state: FieldScrollState): Boolean = false
}

enum class CollectStrategy { DEFAULT }

class CompletionHandler(completer: Any?, kind: Int, job: Any?)

/** The owner whose layout state's offset gives DimensionAdapter's bottom inset. */
open class InsetSource(@JvmField val layoutState: LayoutState) {
    class LayoutState(@JvmField val offset: Any?)
}

class w6_2

/** A value published with the continuation that waits for it. */
class v6_2(@JvmField val value: w6_2, @JvmField val continuation: kotlinx.coroutines.CancellableContinuation<Any?>)
