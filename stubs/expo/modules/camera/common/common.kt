// Shortened classes of expo-camera's events that the merged classes call: plain stand-ins.
package expo.modules.camera.common

class BarcodeScannedEvent

class PictureSavedEvent
