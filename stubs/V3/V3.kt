// Shortened classes of Media3's common part that the merged classes call: plain stand-ins.
package V3

/** Format: [a] is its id. */
open class q_2(@JvmField val a: String?)

/** TrackGroup. */
class g0_2

/** TrackSelectionOverride: a track group and a track index. */
class h0_2(@JvmField val a: g0_2, @JvmField val b: Int)

/** TrackSelectionParameters: [a] gives a builder of a copy; the builder's [Builder.a] adds an override, [Builder.b] builds. */
open class l0_2 {
    fun a(): Builder = Builder()

    class Builder {
        fun a(override: h0_2): Builder = this

        fun b(): l0_2 = l0_2()
    }
}
