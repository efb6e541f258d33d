// Shortened classes of Glide's resource types that the merged classes call: plain stand-ins.
package resources

interface ResourceHolder {
    fun get(): Any
}
