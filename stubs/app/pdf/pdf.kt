// Shortened classes of a PDF viewer's document source that the merged classes call: plain stand-ins.
package app.pdf

import android.content.Context
import io.legere.pdfiumandroid.PdfDocument
import io.legere.pdfiumandroid.PdfiumCore

interface DocumentSource {
    fun openDocument(context: Context, core: PdfiumCore, password: String?): PdfDocument
}
