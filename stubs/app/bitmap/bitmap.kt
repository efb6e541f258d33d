// Shortened classes of an image library's bitmap tasks that the merged classes call: plain stand-ins.
package app.bitmap

/** A bitmap's making: [block] makes it. */
class BitmapTask(@JvmField val block: () -> Any?)
