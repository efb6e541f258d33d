/*
 * Wraps one focus-and-metering submission as a suspend function object. Invoking it takes the
 * graph from the owner's provider, opens a session on it, and hands that session the stored
 * streams, outputs, inputs, config, parameters and timeout. A cancellation during this is logged
 * and turned into the host's failure value instead of being propagated.
 */
package app.camera.session

import android.util.Log
import util.AppLogger
import java.util.concurrent.CancellationException
import params.SessionConfig
import params.SessionParameters

class AcquireSessionCoroutine(
    private val owner: SessionHost,
    private val streamList: List<*>,
    private val outputs: List<*>,
    private val inputs: List<*>,
    private val sessionConfig: SessionConfig,
    private val sessionParameters: SessionParameters,
    private val timeoutNanos: Long
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        if (AppLogger.isLoggable("CXCP")) {
            Log.d(
                "CXCP",
                "UseCaseCameraRequestControlImpl#startFocusAndMeteringAsync"
            )
        }
        // The value of use is whatever submitFocusAndMetering returns, so a normal run yields that
        // submission result unchanged.
        return try {
            // The session is closed again once the request has been submitted
            owner.graphProvider.provide().acquireSession().use {
                it.submitFocusAndMetering(
                    streamList = streamList,
                    outputs = outputs,
                    inputs = inputs,
                    sessionConfig = sessionConfig,
                    sessionParameters = sessionParameters,
                    timeoutNanos = timeoutNanos,
                    gracePeriodNs = timeoutNanos
                )
            }
        } catch (e: CancellationException) {
            if (AppLogger.isLoggable("CXCP")) {
                Log.d("CXCP", "Cannot acquire the CameraGraph.Session", e)
            }
            SessionHost.failedResult
        }
    }
}
