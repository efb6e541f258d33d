// Shortened classes of OkHttp's call callbacks that the merged classes call: plain stand-ins.
package calls

import http.HttpResponse
import java.io.IOException

interface CallHandler {
    fun onResponse(response: HttpResponse)
    fun onFailure(e: IOException)
}

open class HttpCall {
    open fun execute(): Any? = null
}
