// Shortened classes of a library's disk cache editor that the merged classes call: plain stand-ins.
package storage

class CacheEditor {
  fun close() {}
}
