package model

/**
 * A text column's value as the media library's readers hand it on.
 */
data class OptionalString(val value: String?)
