// Shortened classes of a bundled library's updates that the merged classes call: plain stand-ins.
package updates

class UpdateKey

class UpdateSink {
    fun update(key: UpdateKey, value: Long?) {}
}
