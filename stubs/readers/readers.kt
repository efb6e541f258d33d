// Shortened classes of Media3's subtitle extractor that the merged classes call: plain stand-ins.
package readers

import extract.Reader

class DelegateReader(reader: Any?, format: Any?) : Reader
