// Shortened classes of a PDF viewer library that the merged classes call: plain stand-ins.
package pdf

import kotlinx.coroutines.flow.MutableStateFlow

class PdfPage

class PdfState(@JvmField val currentPage: MutableStateFlow<Any?>)
