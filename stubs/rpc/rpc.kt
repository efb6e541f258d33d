// Shortened classes of a Play services task source that the merged classes call: stand-ins that hand on to TaskCompletionSource.
package rpc

import com.google.android.gms.tasks.TaskCompletionSource

class ConsumeState {
    @JvmField val source = TaskCompletionSource<Any?>()

    fun fail(error: Exception): Boolean = source.trySetException(error)
}
