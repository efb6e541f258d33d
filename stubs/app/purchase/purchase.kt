// Shortened classes of OpenIAP's promise callback that the merged classes call: plain stand-ins.
package app.purchase

open class PurchaseCallback {
    open fun resolve(value: Any?) {}
}
