// Shortened classes of Compose foundation's text snapshot lambda that the merged classes call: plain stand-ins.
package app.snapshot

class TextSnapshotLambda(state: Any?, kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
