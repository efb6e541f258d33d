/*
 * Success outcome carrying the file that the result handler saves.
 */
package app.audio

import java.io.File

data class Success(val file: File) : Result()
