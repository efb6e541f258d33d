/*
 * Wraps one MediaPlayer for previewing a file. load releases any earlier player and prepares a new
 * one asynchronously; resume and seekTo do nothing until the player is READY. While playing,
 * progressTick polls the position on the main-thread handler. release returns to IDLE with
 * position and duration at zero, and the listener callbacks report progress, seeks, errors and
 * state changes.
 */
package app.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * The preview player: plays a saved recording through MediaPlayer and reports its position about
 * 30 times a second while playing. Positions and durations are in milliseconds.
 */
class ScrubState {
    var player: MediaPlayer? = null
    var playerState = PlayerState.IDLE
    var isPlaying = false
    var position = 0
    var durationMs = 0
    val handler = Handler(Looper.getMainLooper())

    var onProgress: ((Int, Int) -> Unit)? = null
    var onSeek: ((Int) -> Unit)? = null
    var onError: ((String) -> Unit)? = null
    var onStateChange: (() -> Unit)? = null

    fun load(file: File) {
        // Stops the previous player and its ticks before a new one is made.
        release()
        playerState = PlayerState.LOADING
        player = MediaPlayer().apply {
            setOnPreparedListener {
                durationMs = it.duration
                playerState = PlayerState.READY
                onStateChange?.invoke()
                onProgress?.invoke(position, durationMs)
            }
            setOnCompletionListener {
                this@ScrubState.isPlaying = false
                // Parking the position at the end makes the next resume start again from 0.
                position = durationMs
                onProgress?.invoke(position, durationMs)
                onStateChange?.invoke()
            }
            // Reports the requested position rather than reading it back from the player.
            setOnSeekCompleteListener { onSeek?.invoke(position) }
            setOnErrorListener { _, what, extra ->
                playerState = PlayerState.ERROR
                this@ScrubState.isPlaying = false
                onError?.invoke("Preview player error $what ($extra)")
                onStateChange?.invoke()
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            try {
                setDataSource(file.path)
                prepareAsync()
            } catch (e: Exception) {
                // The failed player stays assigned in the ERROR state, so resume and seekTo ignore
                // it until the next load.
                playerState = PlayerState.ERROR
                onError?.invoke(e.message ?: e.toString())
            }
        }
        // Observers see LOADING before preparation finishes.
        onStateChange?.invoke()
    }

    fun resume() {
        val mp = player ?: return
        if (playerState != PlayerState.READY || isPlaying) return
        // A finished track plays again from the start.
        if (position >= durationMs) seekTo(0)
        mp.start()
        isPlaying = true
        handler.post(progressTick)
        onStateChange?.invoke()
    }

    fun pause() {
        if (!isPlaying) return
        player?.pause()
        isPlaying = false
        handler.removeCallbacks(progressTick)
        onStateChange?.invoke()
    }

    fun seekTo(ms: Int) {
        val mp = player ?: return
        if (playerState != PlayerState.READY) return
        // For example, 70000 ms on a 60000 ms track seeks to 60000, and -5 seeks to 0.
        position = ms.coerceIn(0, durationMs)
        mp.seekTo(position)
    }

    fun release() {
        handler.removeCallbacks(progressTick)
        player?.release()
        player = null
        playerState = PlayerState.IDLE
        isPlaying = false
        position = 0
        durationMs = 0
    }

    private val progressTick: Runnable = object : Runnable {
        override fun run() {
                val scrub = this@ScrubState
                val mp = scrub.player ?: return
                if (scrub.playerState != PlayerState.READY) return
                if (!scrub.isPlaying) return

                try {
                    scrub.position = mp.currentPosition.coerceIn(0, scrub.durationMs)
                    scrub.onProgress?.invoke(scrub.position, scrub.durationMs)
                } catch (e: IllegalStateException) {
                    // ignored; polled again on the next tick
                }

                // 33 ms gives about 30 position updates per second. Returning early above ends the
                // polling, and a failed position read still reschedules.
                scrub.handler.postDelayed(this, 33L)
        }
    }
}
