// Shortened classes of future adapters that the merged classes call: plain stand-ins.
package adapter

open class AdapterFuture
