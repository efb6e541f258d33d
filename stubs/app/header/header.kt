// Shortened classes of kotlin-reflect's class header reader that the merged classes call: plain stand-ins.
package app.header

import metadata.jvm.PartReader
import metadata.jvm.PartReaderFactory

class MetadataHolder {
    @JvmField var version: IntArray? = null
    @JvmField var multifileClassName: String? = null
}

class MetadataReader(@JvmField val owner: PartReaderFactory, @JvmField val mode: Int) : PartReader
