// Shortened classes of kotlinx.coroutines' flow collectors that the merged classes call: plain stand-ins.
package app.collect

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(strategy: Any?, action: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** A collector of a view model's values; [kind] picks which. */
class CollectorBlock(counter: Any?, kind: Int, viewModel: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
