// Guava's checkState that app/camera3's files call by another name, message first: a stand-in that does its work.
package validation

object Conditions {
    @JvmStatic
    fun verify(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
