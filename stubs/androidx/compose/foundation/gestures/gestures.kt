// Stand-ins for Compose foundation's gestures (not on the class path) that the merged classes call: plain stand-ins.
package androidx.compose.foundation.gestures

enum class Orientation { Vertical, Horizontal }
