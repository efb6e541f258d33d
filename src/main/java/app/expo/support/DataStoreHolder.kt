package app.expo.support

import Hj.x_2
import Vk.B_2
import android.content.Context
import cl.d_2
import fb.T4_2
import kotlin.jvm.internal.PropertyReference1Impl as r_2
import kotlin.jvm.internal.Reflection as y_2
import qj.i_2
import u8.m_2
import v3.e_2

class DataStoreHolder(context: Context, @JvmField val name: String) {
    @JvmField
    val threadLocal = ThreadLocal<Any?>()

    @JvmField
    val dataStore: e_2

    init {
        val corruptionHandler = m_2(3, DataStoreCallback(this, 0))
        val migrations = DataStoreCallback(this, 1)
        val io = d_2.c
        val job = B_2.d()
        // The store runs in a scope built from d_2.c and its own new job, not the caller's.
        val scope = B_2.b(T4_2.d(io, job))
        // Resolving delegatedProperties[0] against the context yields the store.
        dataStore = y3.a_2(name, corruptionHandler, migrations, scope).m(delegatedProperties[0], context) as e_2
    }

    // Blocks the calling thread until the store task has finished
    fun runOnStore(function: Function1<*, *>) {
        val task = X6.b_2(this, function, null, 21)
        B_2.D(i_2.a, task) as z3.b_2
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<x_2> = arrayOf(
            y_2.property1(
                r_2(
                    kotlin.jvm.internal.CallableReference.NO_RECEIVER,
                    DataStoreHolder::class.java,
                    "dataStore",
                    "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                    0
                )
            )
        )
    }
}
