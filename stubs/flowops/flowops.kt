// Shortened classes of kotlinx.coroutines' flow operators that the merged classes call: plain stand-ins.
package flowops

class MappedFlow(flow: Any?, source: Any?, kind: Int)
