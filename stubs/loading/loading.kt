// Shortened classes of Media3's upstream parsers that the merged classes call: plain stand-ins.
package loading

import android.net.Uri
import datasource.SourceInputStream

interface UriParser {
    fun readFirstLine(uri: Uri, stream: SourceInputStream): Any
}
