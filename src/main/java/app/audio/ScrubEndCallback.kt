package app.audio

/**
 * kind 0 forwards a message pair, 1 ends a scrub, and anything else applies a progress update of
 * position and total. Wrong argument types throw ClassCastException.
 */
class ScrubEndCallback (
    private val owner: PlaybackController,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val message = p1 as String
                val code = p2 as String?
                owner.onError?.invoke(message, code)
            }

            1 -> {
                val fraction = p1 as Float
                val cancelled = p2 as Boolean
                val player = owner.previewPlayer
                if (owner.mode == ScrubMode.PREVIEW) {
                    owner.scrubbing = false
                    val position = owner.toPosition(fraction)
                    player.seekTo(position)
                    owner.waveform.progressFraction = fraction
                    owner.updateProgress(position, player.durationMs)
                    owner.onPreviewSeek?.invoke(position)
                    // Resumes only on a normal release when playback was running before the scrub.
                    // A cancel leaves it paused.
                    if (!cancelled) {
                        if (owner.wasPlaying){player.resume()}
                    }
                }
            }

            else -> {
                val position = p1 as Int
                val total = p2 as Int
                // Progress updates are ignored while scrubbing so they don't pull the bar away
                // from the finger. onProgress is still forwarded.
                if (!owner.scrubbing) {
                    // A total of zero shows as 0 instead of dividing by zero.
                    owner.waveform.progressFraction = if (total > 0) position.toFloat() / total else 0f;
                    owner.updateProgress(position, total)
                }
                owner.onProgress?.invoke(position, total)
            }
        }
    }
}
