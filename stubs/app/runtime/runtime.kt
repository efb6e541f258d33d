// Shortened classes of Compose runtime's snapshotFlow and a layout holder that the merged classes call: plain stand-ins.
package app.runtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class LayoutHolder

object SnapshotFlows {
    @JvmStatic fun create(block: () -> Any?): Flow<Any?> = emptyFlow()
}

open class FloatHolder(@JvmField var value: Float) {
    fun currentValue(): Float = value
}
