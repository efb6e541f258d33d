// Shortened classes of the CanHub image cropper that the merged classes call: plain stand-ins.
package crop

enum class Source { CAMERA, GALLERY }
