/*
 * Declares three named bar styles: HIDDEN, SPREAD and SLIDE_IN.
 */
package app.audio

enum class FutureBarStyle { HIDDEN, SPREAD, SLIDE_IN }
