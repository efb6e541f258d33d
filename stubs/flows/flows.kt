// Shortened classes of kotlinx.coroutines' flow wrappers that the merged classes call: plain stand-ins.
package flows

object Flows {
    @JvmStatic fun wrap(flow: Any): Any = flow
}
