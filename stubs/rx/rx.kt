// Shortened classes of CameraX's surface provider that the merged classes call: plain stand-ins.
package rx

import camera.SurfaceRequest

interface OutputListener {
    fun onSurfaceProvided(request: SurfaceRequest)
}
