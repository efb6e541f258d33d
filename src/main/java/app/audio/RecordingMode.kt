package app.audio

/** The one recording display that WaveformView draws: bars scroll in from the right. */
enum class RecordingMode { SCROLL }
