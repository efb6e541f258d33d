// graphics-shapes' CornerRounding under another name: a plain stand-in (DEFAULT is the unrounded corner).
package shapes

class Rounding {
    companion object {
        @JvmField
        val DEFAULT = Rounding()
    }
}
