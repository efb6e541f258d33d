/*
 * Holds a Preferences DataStore named by name. init builds it through y3.a_2 with a corruption
 * handler and migrations made from DataStoreCallback, then resolves it through the property
 * reference in the companion object. runOnStore wraps the given function and this holder in an
 * X6.b_2 task and runs it through B_2.D.
 */
package app.expo.support

import Vk.B_2
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import u8.m_2

class DataStoreHolder(context: Context, @JvmField val name: String) {
    @JvmField
    val threadLocal = ThreadLocal<Any?>()

    @JvmField
    val dataStore: DataStore<Preferences>

    init {
        // The corruption handler and the migrations both call back into this holder, with
        // selectors 0 and 1.
        val corruptionHandler = m_2(3, DataStoreCallback(this, 0))
        val migrations = DataStoreCallback(this, 1)
        // The store runs in a scope built from Dispatchers.IO and its own new job, not the caller's.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Passes the dataStore property reference and the context to m, whose result becomes the
        // store.
        dataStore = y3.a_2(name, corruptionHandler, migrations, scope).m(delegatedProperties[0], context)
    }

    // Blocks the calling thread until the store task has finished
    fun runOnStore(function: Function1<*, *>) {
        // The task's result is cast to z3.b_2, so a different result type throws
        // ClassCastException; the value itself is then discarded.
        val task = X6.b_2(this, function, null, 21)
        B_2.D(EmptyCoroutineContext, task) as z3.b_2
    }

    companion object {
        /**
         * Holds the single property reference for dataStore, whose getter takes a Context; init
         * uses it to resolve the store.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            Reflection.property1(
                PropertyReference1Impl(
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
