// Shortened classes of CameraX's request holders that the merged classes call: plain stand-ins; and shortened classes of request processing that the merged classes call: plain stand-ins.
package requests

import specs.RequestSpec
class RequestHolder(@JvmField val request: Any?)

open class RequestData

open class RequestProcessor {
  open fun process(spec: RequestSpec): Any? = null
}
