// Shortened classes of metadata repositories that the merged classes call: plain stand-ins.
package repository

import lookup.MetadataKey

open class MetadataRepository {
  open fun lookup(key: MetadataKey): Any? = null

  open fun lookupOrThrow(key: MetadataKey): Any? = null
}
