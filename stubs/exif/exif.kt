// Shortened classes of CameraX core's Exif data that the merged classes call: plain stand-ins.
package exif

import metadata.ExifReader

class ExifData(@JvmField val reader: ExifReader)
