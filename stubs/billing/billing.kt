// Shortened classes of bundled libraries' requests that the merged classes call: plain stand-ins.
package billing

/** A pending request: [complete] completes it. */
open class BillingRequest {
    open fun complete() {}
}
