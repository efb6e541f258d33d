// Shortened classes of ML Kit's bitmap scanner that the merged classes call: plain stand-ins.
package app.scanner

class BitmapScanner
