// Shortened classes of a purchase flow's callback that the merged classes call: plain stand-ins.
package purchases

interface PurchaseCallback {
    fun onPurchase(token: String)
}
