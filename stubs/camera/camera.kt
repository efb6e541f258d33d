// Shortened classes of CameraX's camera-camera2 pipe request listeners that the merged classes call: plain stand-ins.
package camera

interface RenderKey

interface RenderOptions

interface CameraSessionCallback {
    fun applyOptions(key: RenderKey, token: Long, options: RenderOptions)
    fun deliverResult(key: RenderKey, token: Long, result: app.camera2.RenderResult)
}
