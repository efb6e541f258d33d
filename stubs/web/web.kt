// Shortened classes of a library's web URL loader that the merged classes call: plain stand-ins.
package web

class UrlLoaderHolder(@JvmField val loader: Loader = Loader()) {
  class Loader(@JvmField val url: String? = null) {
    fun load(url: String, previous: String?) {}
  }
}
