// Shortened classes of Glide's load options that the merged classes call: plain stand-ins.
package loadoptions

/** The options of a load: each option's value by its key. */
class LoadOptions {
    @JvmField val values = HashMap<Any, Any?>()

    fun get(key: Any): Any? = values[key]
}
