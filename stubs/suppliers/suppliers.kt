// Shortened classes of Glide's lazy suppliers that the merged classes call: plain stand-ins.
package suppliers

interface InstanceSupplier {
    fun get(): Any
}
