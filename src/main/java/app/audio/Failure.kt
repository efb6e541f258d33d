package app.audio

/**
 * Failure outcome; its message goes to onError tagged "concat".
 */
data class Failure(val message: String) : Result()
