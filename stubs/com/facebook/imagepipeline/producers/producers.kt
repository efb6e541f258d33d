// Shortened merged classes under Fresco's package that the merged classes call (one serves as a bitmap pool, one as a Play Billing listener): plain stand-ins; and shortened merged classes under Fresco's package that the merged classes call (one serves as a bitmap pool): plain stand-ins; and shortened classes that the merged classes call under Fresco's producers package: plain stand-ins.; and O_2, Fresco's JobScheduler under its shortened members: plain stand-ins.
package com.facebook.imagepipeline.producers

import android.window.SurfaceSyncGroup
import app.image.pool.BitmapStore
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/** A merged class; with a callback ([a]), an AcknowledgePurchaseResponseListener that hands the result to it. */
class T_2(@JvmField val kind: Int, flag: Boolean = false) : BitmapStore, AcknowledgePurchaseResponseListener {
    @JvmField var b: Any? = null

    @JvmField var a: Any? = null

    constructor(kind: Int, callback: Any?) : this(kind) {
        a = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        (a as (Any?) -> Unit).invoke(i6.p_2(result.responseCode, result.debugMessage))
    }
}

class O_2 {
    @JvmField var g: image.EncodedFrame? = null
    @JvmField var h = 0
    @JvmField var i = false
    @JvmField var j = false
    @JvmField val k = SchedulerExecutors()

    fun q(): Boolean = false

    companion object {
        @JvmStatic fun m(scheduler: O_2, frame: image.EncodedFrame?, status: Int) {}
    }
}

class SchedulerExecutors(@JvmField val d: Any? = null)
