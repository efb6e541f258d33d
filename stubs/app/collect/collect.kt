// Shortened classes of kotlinx.coroutines' flow collectors that the merged classes call: plain stand-ins.
package app.collect

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(strategy: Any?, action: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
