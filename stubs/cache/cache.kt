// Shortened classes of a library's disk cache writer that the merged classes call: plain stand-ins.
package cache

class CacheWriter(@JvmField val journal: Journal = Journal()) {
  fun write(key: Any?, editor: Any?) {}

  class Journal {
    fun commit(key: Any?, editor: Any?) {}
  }
}
