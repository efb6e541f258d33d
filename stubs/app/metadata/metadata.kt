// Shortened classes of kotlin-reflect's ClassId and Name that the merged classes call: plain stand-ins.
package app.metadata

class ClassId

class MetadataKey(private val name: String) {
    fun asString(): String = name
}
