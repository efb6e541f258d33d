// Shortened classes of CameraX camera-pipe's camera availability monitor that the merged classes call: plain stand-ins.
package cameraimpl

import android.hardware.camera2.CameraManager

open class AvailabilityListener : CameraManager.AvailabilityCallback()

open class CameraAvailabilityCallback : CameraManager.AvailabilityCallback()

class CameraAvailabilityMonitor(@JvmField val cameraManager: CameraManager)

class CameraEvent
