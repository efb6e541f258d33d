// Stand-ins for Compose UI graphics (not on the class path) that the merged classes call: plain stand-ins.
package androidx.compose.ui.graphics

open class Brush
