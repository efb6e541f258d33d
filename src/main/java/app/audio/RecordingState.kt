/*
 * WaveformConfig's states; STOPPED recordings can continue in a new segment.
 */
package app.audio

enum class RecordingState { IDLE, RECORDING, PAUSED, STOPPED }
