// Shortened classes of expo-image's requests that the merged classes call: plain stand-ins.
package imagerequest

class ImageRequest(@JvmField val options: Any?)
