package app.core

/**
 * Builds the outline path for a given size, reusing the cached path object while the size stays the same.
 */
class LayerCache(spec: L3.q_2) : S1.V {
    val paint = r1.N_2.A(spec, null, false, 13)

    // Packed NaN width and height
    var lastSize: Long = 9205357640488583168L
    var cachedLayer: S1.i_2? = null

    override fun a(size: Long, density: J2.m_2, scope: J2.c_2): S1.E_2 {
        val cached = cachedLayer
        // Reuse the cached path for an unchanged size, otherwise start a new one
        if (R1.e_2.a(size, lastSize) && cached != null) {
            cached.i()
        } else {
            lastSize = size
            // A new size replaces the path object and becomes the value the next call compares
            // against.
            cachedLayer = S1.k_2.a()
        }

        val layer = cachedLayer!!
        S1.i_2.a(layer, paint)
        // Scale the copied path to the size, then offset it
        val matrix = S1.K_2.a()
        // Size packs width in the high 32 bits and height in the low 32 bits as float bits, so
        // 100×50 is 0x42C8000042480000.
        S1.K_2.g(matrix, Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 0xFFFFFFFFL).toInt()), 4)
        layer.k(matrix)
        layer.l(R1.b_2.e(hb.n0_2.a(size), layer.d().c()))
        return S1.L_2(layer)
    }
}
