// Functions of Compose runtime (not on the class path) that the merged classes call: stand-ins.
package androidx.compose.runtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** snapshotFlow: the block's value (with no snapshot system here, once). */
fun <T> snapshotFlow(block: () -> T): Flow<T> = flow { emit(block()) }
