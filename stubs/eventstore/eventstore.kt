// Shortened classes of DataTransport's event store that the merged classes call: plain stand-ins.
package eventstore

import android.content.Context

class EventDatabase(@JvmField val schemaVersion: Int, @JvmField val context: Context, @JvmField val name: String) {
    companion object {
        const val SCHEMA_VERSION = 0
    }
}
