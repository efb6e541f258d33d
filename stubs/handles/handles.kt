// Shortened classes of Compose foundation's selection handle positions that the merged classes call: plain stand-ins.
package handles

object HandlePositions {
    @JvmStatic fun compute(selectionSource: Any?, fieldState: Any?, handleKind: Any?, size: Long): Long = 0L
}
