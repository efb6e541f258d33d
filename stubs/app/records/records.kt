// Shortened classes of expo-camera's barcode records that the merged classes call: plain stand-ins.
package app.records

import app.barcode.DetectedBarcode

object BarcodeRecords {
    @JvmStatic fun toRecord(barcode: DetectedBarcode): Any = barcode
}
