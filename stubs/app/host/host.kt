// Shortened classes of a bundled library's delayed actions that the merged classes call: plain stand-ins.
package app.host

open class DelayedActionHost {
    open fun runDelayedAction() {}
}
