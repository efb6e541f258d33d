// Shortened classes of Dagger's preconditions and a purchase result that the merged classes call: plain stand-ins.
package provision

object Checks {
    @JvmStatic
    fun <T> notNullFromProvides(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

class PurchaseResult
