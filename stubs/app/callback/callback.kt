// Shortened classes of a bundled library's shared callback that the merged classes call: plain stand-ins.
package app.callback

interface SharedCallback {
    fun onRefresh(data: Any?)
}
