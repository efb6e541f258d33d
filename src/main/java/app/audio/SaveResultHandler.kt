/*
 * Finishes a recording once a Result arrives. It marks the owner STOPPED, then passes a file to
 * the owner's sink along with the sample rate, MIME type, peak and levels given at construction.
 */
package app.audio

class SaveResultHandler(
    val owner: WaveformConfig,
    val sampleRate: Int,
    val mimeType: String,
    val peak: Float,
    val levels: FloatArray) : Function1<Result, Unit> {
    override operator fun invoke(result: Result) {
        // The state is set before either branch, so the owner stops even when nothing is saved.
        owner.state = RecordingState.STOPPED
        when (result) {
            is Success -> {
                val file = result.file
                owner.sink?.save(WaveformConfig.fileUri(file), sampleRate, file.length().toInt(), mimeType, peak, levels)
            }
            is Failure -> {
                owner.onError?.invoke(result.message, "concat")
                // Fall back to the most recent pending file if it exists.
                val file = owner.pendingFiles.lastOrNull()
                // Nothing is saved when there are no pending files or the last one is gone.
                if (file != null && file.exists()) {
                    owner.sink?.save(WaveformConfig.fileUri(file), sampleRate, file.length().toInt(), mimeType, peak, levels)
                }
            }
        }
    }
}
