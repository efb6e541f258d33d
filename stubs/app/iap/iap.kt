// Shortened classes of OpenIAP's Android store (product cache, purchase errors, purchase flow) that the merged classes call: plain stand-ins.
package app.iap

import android.app.Activity
import dev.hyo.openiap.listener.OpenIapPurchaseErrorListener
import java.util.concurrent.ConcurrentHashMap

class IapStore {
  @JvmField val purchaseErrorListeners = LinkedHashSet<OpenIapPurchaseErrorListener>()
  @JvmField val productCache = ProductCache()

  fun complete(result: Any?) {}
}

class ProductCache {
  @JvmField val detailsById = ConcurrentHashMap<String, Any?>()
}

data class MissingProductError(@JvmField val productId: String)

data class QueryProductError(
  @JvmField val responseCode: Int,
  @JvmField val debugMessage: String,
  @JvmField val skus: ArrayList<*>,
  @JvmField val productType: String,
  @JvmField val empty: Boolean,
)

object PurchaseFlow {
  @JvmStatic fun launch(request: Any?, store: IapStore, client: Any?, activity: Activity, products: List<Any?>) {}
}
