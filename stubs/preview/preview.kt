// Shortened classes of CameraX's preview (controller, texture view, capture callback) that the merged classes call: plain stand-ins.
package preview

import camera.SurfaceRequest

class PreviewController

class TexturePreview(@JvmField val surfaceRequest: SurfaceRequest)

class CaptureCallback(completer: Any?, captureResult: Any?)
