// Shortened classes of CameraX core's Exif reader that the merged classes call: plain stand-ins.
package metadata

import java.io.InputStream

class ExifReader(@JvmField val stream: InputStream)
