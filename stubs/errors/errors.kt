// Shortened classes of Bolts tasks (ExecutorException) and CameraX camera-pipe's errors that the merged classes call: plain stand-ins.
package errors

class IllegalStateError : IllegalStateException {
    @JvmField val kind: Int

    constructor(kind: Int, cause: Throwable?) : super(cause) {
        this.kind = kind
    }
}

data class CameraErrorCode(@JvmField val value: Int)
