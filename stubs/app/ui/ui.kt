// Shortened classes of Compose and bundled libraries' UI state that the merged classes call: plain stand-ins.
package app.ui

import androidx.compose.foundation.MutatorMutex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The animation block run under the swipe state's mutex; [kind] picks which. */
class AnimateBlock(state: Any?, target: Any?, spec: Any?, completion: Any?, kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {}
}

/** A button's hide animation: [alpha] animates to a value. */
class HideAnimationState(@JvmField var isHidden: Boolean = false, @JvmField var isSuppressed: Boolean = false) {
    @JvmField val alpha = Alpha()
    @JvmField val animationSpec: Any? = null

    class Alpha {
        suspend fun animateTo(value: Float, spec: Any?) {}
    }
}

/** A view model that observes its repository. */
class ObservingViewModel(@JvmField val repository: Repository = Repository()) {
    class Repository {
        fun observe(): Flow<Any?> = emptyFlow()
    }
}

/** A swipeable's controller: its state, animation spec and whether it resets first. */
open class SwipeController : app.core.ScopedNode() {
    @JvmField
    var resetFirst: Boolean = false

    @JvmField
    val state = SwipeState()

    @JvmField
    val animationSpec: Any? = null

    class SwipeState {
        @JvmField
        val currentValue = IntState()

        @JvmField
        val startOffset: Float = 0f

        @JvmField
        val endOffset: Float = 0f

        @JvmField
        val mutex = MutatorMutex()

        fun applyStep(step: Int) {}

        class IntState {
            @JvmField
            var intValue: Int = 0
        }

        fun coerceOffset(offset: Float): Float = offset
    }
}
