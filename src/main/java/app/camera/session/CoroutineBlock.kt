/*
 * Runs one of six suspending steps on a single captured object, chosen by the integer kind fixed
 * at construction, with index as the step's numeric argument. Kind 0 awaits a group's results and
 * then the value at index. Kind 1 awaits a page's job, and kinds 2, 3 and 5 move scroll or paging
 * state to index. Kind 4 opens a scope on a text field's handle when the argument's magnitude is
 * 1, and any other kind starts a repeating progress animation. Each kind casts captured to the
 * type it expects, so a mismatched pair fails with ClassCastException.
 */
package app.camera.session

import app.coroutine.MultiTaskCoroutine
import app.textfield.TextFieldHost
import checks.Requirements
import indicator.ProgressIndicator
import jobs.DeferredGroup
import jobs.DeferredJob
import jobs.DeferredValue
import jobs.ScopeBuilders
import listeners.ValueCallback
import motion.AnimatedValue
import motion.Easings
import motion.Motion
import pages.PageScroller
import paging.PageSwitcher
import scroll.ScrollController
import kotlin.math.abs

/**
 * Suspend block that runs the step selected by [kind] on the [captured] value.
 */
class CoroutineBlock(
	captured: Any?,
	index: Int,
	kind: Int,
) {
	val kind: Int = kind
	val captured: Any? = captured
	var index: Int = index

	suspend operator fun invoke(param: Any?): Any? = when (kind) {
		0 -> {
			val results = (captured as DeferredGroup).awaitResults()
			// An index past the end yields null instead of throwing; with 3 results, index 3
			// returns null.
			if (index >= results.size) null else (results[index] as DeferredValue).awaitValue()
		}
		1 -> (PageLoader.pagesOf(captured as PageLoader).pageAt(index) as DeferredJob).awaitResult()
		2 -> {
			(captured as ScrollController).scroller.scrollTo(index)
			Unit
		}
		3 -> with(captured as PageScroller) {
			awaitLayout()
			val fraction = 0.0
			if (fraction !in -0.5..0.5) {
				Requirements.fail("pageOffsetFraction $fraction is not within the range -0.5 to 0.5")
			}
			snapTo(0f, clampIndex(index), true)
			Unit
		}
		4 -> {
			if (abs((param as Number).toInt()) == 1) with(captured as TextFieldHost) {
				handle?.let { ScopeBuilders.withScope(MultiTaskCoroutine(it, null, 28)) }
			}
			Unit
		}
		5 -> with(captured as PageSwitcher) {
			if (!interaction.isActive()) {
				val realPosition = state.position.current()
				// Only scroll when not already at the requested index
				if (realPosition != index) {
					PageSwitcher.animateToPage(this, index)
				}
			}
			Unit
		}
		else -> {
			val indicator = captured as ProgressIndicator
			val start = indicator.progress.value()
			val animated = Motion.animatedValue(start)
			// The animation runs from the current progress to one unit above it, for example 0.25
			// to 1.25.
			val end = 1.0f + start
			animated.setBounds(start, end)
			val spec = Motion.tween(index, 0, Easings.BASE_CURVE, 2)
			val repeating = Motion.repeating(spec, 4)
			val callback = ValueCallback(17, indicator)
			AnimatedValue.animate(animated, end, repeating, callback, 4)
			Unit
		}
	}

	constructor(owner: PageLoader, index: Int) : this(owner, index, 1)
	constructor(host: TextFieldHost) : this(host, 0, 4)
}
