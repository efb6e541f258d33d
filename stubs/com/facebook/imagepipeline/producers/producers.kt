// Shortened merged classes under Fresco's package that the merged classes call (one serves as a bitmap pool, one as a Play Billing listener): plain stand-ins; and shortened merged classes under Fresco's package that the merged classes call (one serves as a bitmap pool): plain stand-ins; and shortened classes that the merged classes call under Fresco's producers package: plain stand-ins.
package com.facebook.imagepipeline.producers

import android.window.SurfaceSyncGroup
import app.image.pool.BitmapStore

/** A merged class; with a callback ([a]), an AcknowledgePurchaseResponseListener that hands the result to it. */
class T_2(@JvmField val kind: Int, flag: Boolean = false) : BitmapStore {
    @JvmField var b: Any? = null

    @JvmField var a: Any? = null

    constructor(kind: Int, callback: Any?) : this(kind) {
        a = callback
    }
}
