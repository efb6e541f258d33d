/*
 * Wraps a File so that two keys are equal exactly when their files are equal.
 */
package app.file

import java.io.File

class FileKey(val file: File) {
    override fun equals(other: Any?): Boolean =
        other is FileKey && file == other.file
    override fun hashCode(): Int = file.hashCode()
}
