/*
 * Handles a single untyped argument according to kind. Kind 0 passes a position to owner.onSeek, 1
 * reports a message with the code preview-load, 2 starts a preview scrub and any other value moves
 * it. The scrub branches act only in ScrubMode.PREVIEW. They set the owner's scrubbing and
 * wasPlaying flags, which the release handler reads.
 */
package app.audio

class ScrubStepCallback (
    private val owner: PlaybackController,
    private val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val position = p1 as Int
                owner.onSeek?.invoke(position)
            }

            1 -> {
                val message = p1 as String
                owner.onError?.invoke(message, "preview-load")
            }

            2 -> {
                val fraction = p1 as Float
                val player = owner.previewPlayer
                if (owner.mode == ScrubMode.PREVIEW) {
                    owner.scrubbing = true
                    // Remembers whether playback was running so a normal release can resume it.
                    owner.wasPlaying = player.isPlaying
                    if (owner.wasPlaying){player.pause()}
                    val position = owner.toPosition(fraction)
                    player.seekTo(position)
                    owner.waveform.progressFraction = fraction
                    owner.updateProgress(position, player.durationMs)
                }
            }

            else -> {
                // Seeks and repaints like kind 2 but leaves scrubbing and wasPlaying unchanged.
                val fraction = p1 as Float
                val player = owner.previewPlayer
                if (owner.mode == ScrubMode.PREVIEW) {
                    val position = owner.toPosition(fraction)
                    player.seekTo(position)
                    owner.waveform.progressFraction = fraction
                    owner.updateProgress(position, player.durationMs)
                }
            }
        }
    }
}
