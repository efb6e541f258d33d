package camera.extensions

/**
 * Whether the device's camera extensions library loaded. CameraX's own enum
 * (ExtensionsManager.ExtensionsAvailability) is internal to camera-extensions, so this piece has
 * its own.
 */
enum class ExtensionsAvailability {
    LIBRARY_AVAILABLE,
    LIBRARY_UNAVAILABLE_ERROR_LOADING,
    LIBRARY_UNAVAILABLE_MISSING_IMPLEMENTATION,
    NONE,
}
