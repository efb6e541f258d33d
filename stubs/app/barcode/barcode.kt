// Shortened classes of ML Kit's barcode that the merged classes call: plain stand-ins.
package app.barcode

class DetectedBarcode(@JvmField val format: Int)
