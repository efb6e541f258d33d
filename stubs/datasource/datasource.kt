// Shortened classes of Media3's data source streams that the merged classes call: plain stand-ins.
package datasource

import java.io.IOException
import java.io.InputStream

open class SourceInputStream : InputStream() {
    override fun read(): Int = -1
}

class CleartextException : IOException()

class DataSourceError(@JvmField val reason: Int) : IOException()
