// Shortened classes of Compose's derived-state builders that the merged classes call: plain stand-ins; and shortened classes of CameraX video's encoder config builder that the merged classes call: plain stand-ins.
package builders

import encoder.CollectionFilter

class BuilderScope

class BuilderSpec

class StateFlowHolder {
  var mimeType: String = ""
  var profile: Int = 0
  var inputTimebase: Any? = null
  var resolution: Any? = null
  var colorFormat: Int = 0
  var dataSpace: Any? = null
  var frameRate: Int = 0
  var captureFrameRate: Int = 0
  var iFrameInterval: Int = 0
  var bitrate: Int = 0

  fun build(): CollectionFilter = CollectionFilter(mimeType, profile, inputTimebase, resolution, colorFormat, dataSpace, frameRate, captureFrameRate, iFrameInterval, bitrate)
}
