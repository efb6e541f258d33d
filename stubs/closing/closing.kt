// Shortened classes of a close helper that the merged classes call: stand-ins.
package closing

import java.io.Closeable

object Closeables {
    @JvmStatic fun close(closeable: Closeable?) { closeable?.close() }
}
