package app.audio

/** What the waveform shows: the live recording, or the saved file's preview that scrubbing seeks. */
enum class ScrubMode { RECORD, PREVIEW }
