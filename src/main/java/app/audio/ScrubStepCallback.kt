package app.audio

/**
 * kind selects the behaviour: 0 seeks, 1 forwards a message tagged "preview-load", 2 begins a
 * scrub, anything else moves one. A p1 of the wrong type throws ClassCastException.
 */
class ScrubStepCallback (
    private val owner: PlaybackController,
    private val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val sample = p1 as Int
                owner.onSeek?.invoke(sample)
            }

            1 -> {
                val message = p1 as String
                owner.onMessage?.invoke(message, "preview-load")
            }

            2 -> {
                val fraction = p1 as Float
                val p = owner.renewal
                if (owner.mode == ScrubMode.PREVIEW) {
                    owner.scrubbing = true
                    // Stored so the scrub end can resume only if playback was running.
                    owner.wasPlaying = p.isPlaying
                    if (owner.wasPlaying){p.pause()}
                    val sample = owner.toSample(fraction)
                    p.seekTo(sample)
                    owner.waveform.progressFraction = fraction
                    // Both the waveform and the progress display follow the finger.
                    owner.updateProgress(sample, p.totalSamples)
                }
            }

            else -> {
                val fraction = p1 as Float
                val p = owner.renewal
                if (owner.mode == ScrubMode.PREVIEW) {
                    val sample = owner.toSample(fraction)
                    p.seekTo(sample)
                    owner.waveform.progressFraction = fraction
                    owner.updateProgress(sample, p.totalSamples)
                }
            }
        }
    }
}
