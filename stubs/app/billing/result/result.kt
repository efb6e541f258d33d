// Shortened classes of Play Billing's query results that the merged classes call: plain stand-ins.
package app.billing.result

import app.billing.ProductEntry

class ProductDetailsBatch(@JvmField val productDetailsList: List<ProductEntry> = emptyList())
