// Shortened classes of a measuring view that the merged classes call: plain stand-ins.
package measure

interface MeasuringView {
    fun measureAndLayout()
}
