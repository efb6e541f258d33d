/*
 * Wraps a full-size icon and a centered indeterminate spinner in a clickable FrameLayout. Setting
 * playing swaps the play and pause drawables, setting loading trades the icon for the spinner, and
 * iconColor tints both children. The init block draws the starting state because property
 * initializers skip custom setters.
 */
package app.audio

import ai.ottermind.mobile.R
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * Play/pause button. While [loading] it shows a spinner instead of the play/pause icon.
 * Fully programmatic.
 */
class PlayPauseButton(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Starts white. The iconColor setter later replaces this filter and the spinner tint together.
     */
    private val icon = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setColorFilter(Color.WHITE)
    }

    private val spinner = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = GONE
    }

    /** Play vs pause icon. */
    var playing: Boolean = false
        set(value) {
            // Assigning the current value returns early, so the first icon has to come from init.
            if (field == value) return
            field = value
            icon.setImageResource(if (value) R.drawable.ic_pause else R.drawable.ic_play)
            icon.setColorFilter(iconColor)
        }

    /** While loading the play icon is swapped for a spinner. */
    var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                // INVISIBLE rather than GONE keeps the icon in layout, so a wrap_content button
                // keeps its size while the spinner shows.
                icon.visibility = INVISIBLE
                spinner.visibility = VISIBLE
            } else {
                icon.visibility = VISIBLE
                spinner.visibility = GONE
            }
        }

    /** Tint for the icon/spinner. */
    var iconColor: Int = Color.WHITE
        set(value) {
            // With no equality check, every assignment retints both children.
            field = value
            icon.setColorFilter(value)
            spinner.indeterminateTintList = android.content.res.ColorStateList.valueOf(value)
        }

    init {
        addView(icon, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(spinner, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER))

        isClickable = true
        isFocusable = true

        spinner.indeterminateTintList =
            android.content.res.ColorStateList.valueOf(iconColor)
        icon.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
        icon.setColorFilter(iconColor)
    }

    override fun performClick(): Boolean {
        // Super runs any click listener, but true is returned even when none is set.
        super.performClick()
        return true
    }
}
