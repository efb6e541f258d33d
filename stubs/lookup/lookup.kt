// Shortened classes of metadata keys that the merged classes call: plain stand-ins.
package lookup

open class MetadataKey
