// Shortened classes of a pager's state that the merged classes call: plain stand-ins.
package app.pager

class PdfPage

class PageStateValue(@JvmField val value: Any?)

class PdfState(@JvmField val pageState: PageStateValue)
