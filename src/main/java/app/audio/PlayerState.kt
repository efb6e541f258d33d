/*
 * ScrubState's preview player states: unloaded, preparing, playable, or failed.
 */
package app.audio

enum class PlayerState { IDLE, LOADING, READY, ERROR }
