// Shortened classes of concurrent-futures' CallbackToFutureAdapter (completer, resolver) that the merged classes call: plain stand-ins.
package completer

class CameraSource

interface CompleterResolver {
    fun onRequest(completer: CameraSource): Any?
}
