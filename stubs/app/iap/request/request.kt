// Shortened classes of OpenIAP's purchase request that the merged classes call: plain stand-ins.
package app.iap.request

class PurchaseRequest(@JvmField val productIds: List<String> = emptyList())
