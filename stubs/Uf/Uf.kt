// Shortened classes of expo-file-system that the merged classes call: plain stand-ins.
package Uf

/**
 * UnifiedFileInterface, a file or folder: [m] lists a folder's children, [j] creates a subfolder,
 * [o] a file of a MIME type; each gives null when it fails.
 */
interface g_2 {
    val isDirectory: Boolean
    val fileName: String?
    val type: String?

    fun m(): List<g_2>

    fun j(name: String): g_2?

    fun o(mimeType: String, name: String): g_2?
}
