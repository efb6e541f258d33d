// Shortened classes of a bundled library's result store that the merged classes call: plain stand-ins.
package app.delivery

import app.request.ResultValue

class ResultStore {
    companion object {
        @JvmStatic
        fun deliver(store: ResultStore, result: ResultValue, callback: Any?) {}
    }
}
