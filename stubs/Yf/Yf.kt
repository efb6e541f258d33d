// Shortened classes of expo-iap that the merged classes call: plain stand-ins.
package Yf

/** The in-app purchase module: its billing holder ([d]) and store ([c]); [a] gives the current activity as a result, [b] the billing program. */
class o {
    @JvmField
    var d: Lazy<Any?> = lazyOf(null)

    fun c(): Store = Store()

    companion object {
        @JvmStatic
        fun a(module: o): Any? = null

        @JvmStatic
        fun b(module: o, program: String): Any? = null
    }
}

/** The store: fetchProducts ([q]) and deepLinkToSubscriptions ([x]). */
class Store {
    @JvmField
    val q: Function2<Any?, Any?, Any?> = { _, _ -> null }

    @JvmField
    val x: Function2<Any?, Any?, Any?> = { _, _ -> null }
}
