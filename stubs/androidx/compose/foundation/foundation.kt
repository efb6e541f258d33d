// Stand-ins for Compose foundation (not on the class path) that the merged classes call: plain stand-ins.
package androidx.compose.foundation

class ScrollState(initial: Int)
