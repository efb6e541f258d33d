// Stand-ins for Compose foundation (not on the class path) that the merged classes call: plain stand-ins.
package androidx.compose.foundation

class ScrollState(initial: Int)

enum class MutatePriority { Default, UserInput, PreventUserInput }

/** MutatorMutex: [mutate] runs a block, at a priority. */
class MutatorMutex {
    suspend fun <R> mutate(priority: MutatePriority, block: suspend () -> R): R = block()
}
