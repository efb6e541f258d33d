// Shortened classes of a bundled library's URI handlers that the merged classes call: plain stand-ins.
package app.uri

open class UriHandler {
    open fun handle(uri: android.net.Uri) {}
}
