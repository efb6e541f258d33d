// Shortened classes of expo-media-library's permission check that the merged classes call: plain stand-ins.
package app.permissions

class PermissionGuard {
    fun ensureGranted() {}
}
