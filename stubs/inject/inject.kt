// Shortened classes of Dagger and javax.inject that the merged classes call: plain stand-ins.
package inject


interface InjectProvider {
    fun get(): Any?
}

interface InstanceFactory {
    fun get(): Any
}
