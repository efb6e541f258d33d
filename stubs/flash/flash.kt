// CameraX view's ScreenFlashView under another name: the real class.
package flash

typealias ScreenFlashView = androidx.camera.view.ScreenFlashView
