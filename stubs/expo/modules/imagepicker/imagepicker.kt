// Classes of expo-image-picker (not served as a JVM package) that the merged classes call: plain stand-ins.
package expo.modules.imagepicker

enum class CameraType { BACK, FRONT }

enum class MediaType { IMAGE, VIDEO }

class NativeMediaTypes {
    fun toCameraIntentAction(): String = ""
}

class ImagePickerOptions {
    @JvmField var nativeMediaTypes = NativeMediaTypes()
    @JvmField var videoMaxDuration = 0
    @JvmField var cameraType = CameraType.BACK
}
