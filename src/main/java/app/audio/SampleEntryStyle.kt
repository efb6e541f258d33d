package app.audio

/** The one way WaveformView brings a new bar in: it grows with an ease-out. */
enum class SampleEntryStyle { GROW }
