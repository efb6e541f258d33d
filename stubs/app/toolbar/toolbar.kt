// Shortened classes of Compose foundation's text toolbar requester that the merged classes call: plain stand-ins.
package app.toolbar

enum class AttachState { Attached, Detached }

class ToolbarRequester {
    @JvmField var node: ToolbarRequesterNode? = null
    @JvmField var state: AttachState = AttachState.Detached
}

class ToolbarRequesterNode(@JvmField var owner: ToolbarRequester) {
    @JvmField var isAttached = false
}
