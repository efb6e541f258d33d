package app.audio

/**
 * Failure outcome; its message goes to scrubEndCallback tagged "concat".
 */
data class Failure(val message: String) : Result()
