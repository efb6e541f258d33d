// Shortened classes of Compose foundation's scroll-on-change collector lambda that the merged classes call: plain stand-ins.
package app.textinput

import kotlin.coroutines.Continuation

class ScrollOnChangeLambda(length: Any?, state: Any?, scope: Any?, layout: Any?, completion: Continuation<*>?, kind: Int)
