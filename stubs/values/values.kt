// Shortened classes of Media3 DASH's timing values that the merged classes call: plain stand-ins.
package values

object LineValues {
    @JvmStatic fun fromLine(line: String?): Any = Unit
}
