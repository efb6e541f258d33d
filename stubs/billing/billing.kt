// Shortened classes of bundled libraries' requests that the merged classes call: plain stand-ins; and shortened classes of the store billing bridge that the merged classes call: plain stand-ins.
package billing

/** A pending request: [complete] completes it. */
open class BillingRequest {
    open fun complete() {}

    open fun resolve(value: Any?) {}
}
