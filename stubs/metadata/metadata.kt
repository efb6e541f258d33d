// Shortened classes of CameraX core's Exif reader that the merged classes call: plain stand-ins; and shortened classes of metadata resolvers that the merged classes call: plain stand-ins.
package metadata

import java.io.InputStream
import lookup.MetadataKey
import requests.RequestData
class ExifReader(@JvmField val stream: InputStream)

open class MetadataResolver {
  open fun resolve(key: MetadataKey): Any? = null
}

class ResolvedFlow(val resolver: MetadataResolver, val request: RequestData)
