// Shortened classes of a purchase flow's callback that the merged classes call: plain stand-ins; and shortened classes of OpenIAP's purchase listeners that the merged classes call: plain stand-ins.
package purchases

import dev.hyo.openiap.listener.OpenIapPurchaseErrorListener
import dev.hyo.openiap.listener.OpenIapPurchaseUpdateListener
import dev.hyo.openiap.listener.OpenIapSubscriptionBillingIssueListener
interface PurchaseCallback {
    fun onPurchase(token: String)
}

class PurchaseListeners {
  @JvmField val errorListeners = mutableSetOf<OpenIapPurchaseErrorListener>()
  @JvmField val updateListeners = mutableSetOf<OpenIapPurchaseUpdateListener>()
  @JvmField val billingIssueListeners = mutableSetOf<OpenIapSubscriptionBillingIssueListener>()
}
