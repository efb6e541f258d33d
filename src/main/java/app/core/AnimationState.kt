/*
 * Drives one animated value toward a per-interaction target: pressed, hovered and focused each
 * have their own target, and any other interaction uses the default. animateTo animates through
 * ElevationAnimator, while animateToCurrent jumps straight to the target of whatever currentState
 * holds. Both methods update previousState, which animateTo hands to the animator as the
 * interaction being left.
 */
package app.core

import app.animation.ValueAnimation
import app.animation.VectorConversions
import app.geometry.Dimension
import app.interaction.FocusedInteraction
import app.interaction.HoveredInteraction
import app.interaction.PressedInteraction
import app.interaction.UserInteraction
import app.shared.ElevationAnimator

class AnimationState(defaultTarget: Float, pressedTarget: Float, hoveredTarget: Float, focusedTarget: Float) {

    val animatable: ValueAnimation = ValueAnimation(Dimension(defaultTarget), VectorConversions.DIMENSION)

    var currentState: UserInteraction? = null
    var previousState: UserInteraction? = null

    var defaultTarget: Float = defaultTarget
    var pressedTarget: Float = pressedTarget
    var hoveredTarget: Float = hoveredTarget
    var focusedTarget: Float = focusedTarget


    suspend fun animateTo(targetState: UserInteraction) {
        val target = when (targetState) {
            is PressedInteraction -> pressedTarget
            is HoveredInteraction -> hoveredTarget
            is FocusedInteraction -> focusedTarget
            else -> defaultTarget
        }
        currentState = targetState

        try {
            // Skips the animation when the animation already aims at this target, for example
            // hovered and focused both set to 4. The finally block still records the new state.
            if (Dimension.isSame((animatable.targetValueState.value as Dimension).value, target)) return
            ElevationAnimator.animate(animatable, target, previousState, targetState)
        } finally {
            // Runs on early return, normal end and cancellation, so the next call sees this
            // interaction as the previous one.
            previousState = targetState
        }
    }

    suspend fun animateToCurrent() {
        val targetState = currentState

        val target = when (targetState) {
            is PressedInteraction -> pressedTarget
            is HoveredInteraction -> hoveredTarget
            is FocusedInteraction -> focusedTarget
            else -> defaultTarget
        }

        // This early return comes before the try, so previousState keeps its old value when the
        // target already matches.
        if (Dimension.isSame((animatable.targetValueState.value as Dimension).value, target)) return

        try {
            animatable.snapTo(Dimension(target))
        } finally {
            previousState = currentState
        }
    }
}
