/*
 * Adapts a session owner to a suspend function that takes a CoroutineScope. Invoking it finds the
 * owner's SessionHost, starts an asynchronous focus-and-metering request with the stored
 * arguments, and suspends until that request's result is ready. The scope parameter is not used.
 */
package app.camera.session

import kotlinx.coroutines.CoroutineScope
import params.SessionConfig
import params.SessionParameters

class SessionCreateCoroutine(
    private val owner: SessionOwner,
    private val streamList: List<*>,
    private val outputList: List<*>,
    private val configList: List<*>,
    private val sessionConfig: SessionConfig,
    private val parameters: SessionParameters,
    private val timeoutNanos: Long,
) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return SessionOwner.sessionHostOf(owner).startFocusAndMeteringAsync(
            this.streamList,
            this.outputList,
            this.configList,
            this.sessionConfig,
            this.parameters,
            this.timeoutNanos
        ).await()
    }
}
