// Shortened classes of Compose's density scope that the merged classes call: plain stand-ins.
package density

import units.PixelSize

class DensityScope {
  fun convert(size: PixelSize): Long = 0L
}
