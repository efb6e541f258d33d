// Shortened classes of view-model holders that the merged classes call: plain stand-ins.
package Y0

open class ViewModelHolder {
  @JvmField var cachedState: Any? = null
}
