package app.audio

/** Outcome of joining a recording's segments into its output file. */
sealed class Result
