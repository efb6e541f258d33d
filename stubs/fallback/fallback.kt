// Shortened classes of Media3's unknown-subtitles extractor that the merged classes call: plain stand-ins.
package fallback

import extract.Reader

class UnsupportedReader(@JvmField val format: Any?) : Reader
