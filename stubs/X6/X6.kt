// Shortened classes of Compose foundation and of Firebase's data store holder that the merged classes call: a plain stand-in, whose kind 21 is the holder's edit block.
package X6

import androidx.datastore.preferences.core.edit
import app.expo.support.DataStoreHolder
import kotlinx.coroutines.runBlocking

/** The suspend block that classifies text: a plain stand-in; kind 21 edits the holder's store ([a]) with the function ([b]), marking the thread as editing meanwhile. */
class b_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, private val kind: Int = 0) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind != 21) return null
        val holder = a as DataStoreHolder
        holder.threadLocal.set(true)
        try {
            runBlocking { holder.dataStore.edit { (b as (Any?) -> Any?)(it) } }
            // The holder casts the result to z3.b_2, the merged classes' preferences stand-in, and drops it.
            return z3.b_2()
        } finally {
            holder.threadLocal.set(false)
        }
    }
}
