// Shortened classes of expo-camera's save options that the merged classes call: plain stand-ins.
package saving

class ImageSaveOptions
