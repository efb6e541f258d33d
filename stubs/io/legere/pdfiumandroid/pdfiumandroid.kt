// Shortened classes of the pdfium Android binding that the merged classes call: plain stand-ins.
package io.legere.pdfiumandroid

import android.os.ParcelFileDescriptor

class PdfDocument

class PdfiumCore {
    fun newDocument(fd: ParcelFileDescriptor?, password: String?): PdfDocument = PdfDocument()
}
