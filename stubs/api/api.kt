// Shortened classes of Google Play services' API manager (its key, connections and clients) that the merged classes call: plain stand-ins.
package api

class ApiKey

class ApiManager {
    @JvmField val events = ApiEvents()
}

class ApiEvents {
    fun emit(status: Any?) {}
}

class ApiConnection(@JvmField val client: ApiClient = ApiClient()) {
    fun flush() {}
}

/** An API client: [log] is its disconnect(reason). */
open class ApiClient {
    open fun log(reason: String) {}
}
