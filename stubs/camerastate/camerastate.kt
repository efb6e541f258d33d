// Shortened classes of CameraX core's state and options that the merged classes call: plain stand-ins.
package camerastate

import androidx.camera.core.impl.Quirk

class QuirkSet {
    fun <T : Quirk> get(type: Class<T>): T? = null
}

class SettingsBundle {
    companion object {
        @JvmStatic
        fun create(): SettingsBundle = SettingsBundle()
    }
}

interface StateSource
