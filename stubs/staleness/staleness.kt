// Shortened classes of Media3's DASH errors that the merged classes call: plain stand-ins.
package staleness

import java.io.IOException

class StaleManifestException : IOException()
