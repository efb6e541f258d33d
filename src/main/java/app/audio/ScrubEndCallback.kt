package app.audio

/**
 * kind 0 forwards a message pair, 1 ends a scrub, and anything else applies a progress update of
 * sample and total. Wrong argument types throw ClassCastException.
 */
class ScrubEndCallback (
    private val owner: PlaybackController,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val s = p1 as String
                val s1 = p2 as String?
                owner.onMessage?.invoke(s, s1)
            }

            1 -> {
                val fraction = p1 as Float
                val keepPlaying = p2 as Boolean
                val p = owner.renewal
                if (owner.mode == ScrubMode.PREVIEW) {
                    owner.scrubbing = false
                    val sample = owner.toSample(fraction)
                    p.seekTo(sample)
                    owner.waveform.progressFraction = fraction
                    owner.updateProgress(sample, p.totalSamples)
                    owner.onPreviewSeek?.invoke(sample)
                    // Resumes only on a normal release when playback was running before the scrub.
                    // A cancel, with keepPlaying true, leaves it paused.
                    if (!keepPlaying) {
                        if (owner.wasPlaying){p.resume()}
                    }
                }
            }

            else -> {
                val sample = p1 as Int
                val total = p2 as Int
                // Progress updates are ignored while scrubbing so they don't pull the bar away
                // from the finger. onProgress is still forwarded.
                if (!owner.scrubbing) {
                    // A total of zero shows as 0 instead of dividing by zero.
                    owner.waveform.progressFraction = if (total > 0) sample.toFloat() / total else 0f;
                    owner.updateProgress(sample, total)
                }
                owner.onProgress?.invoke(sample, total)
            }
        }
    }
}
