/*
 * Drives CoroutineTask bodies by hand, without a dispatcher, and checks the Boolean each body
 * returns for a receiver and an argument. The run helper creates the body for a task index, passes
 * a continuation that records the final Result, and resumes it once with Unit. The body has to
 * finish without suspending, otherwise outcome stays null and the !! throws.
 */
package app.expo.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineTaskTest {
  /** Starts the task as the coroutine library does (create, then resume) and gives what reaches the caller. */
  @Suppress("UNCHECKED_CAST")
  private fun run(index: Int, receiver: Any?, argument: Any?): Result<Any?> {
    var outcome: Result<Any?>? = null
    val task = CoroutineTask(argument, null, index).create(receiver, Continuation<Any?>(EmptyCoroutineContext) { outcome = it })
    (task as Continuation<Any?>).resumeWith(Result.success(Unit))
    return outcome!!
  }

  @Test
  fun migrationRunsWhenARequiredKeyIsMissing() {
    val stored = z3.b_2(mutableMapOf(z3.d_2("theme") to "dark"))
    // Index 10 gives true only when the argument set names a key the stored data lacks: "theme"
    // alone is present, so false, while adding "locale" gives true; an argument that is not a set
    // fails with ClassCastException.
    assertEquals(false, run(10, stored, setOf("theme")).getOrThrow())
    assertEquals(true, run(10, stored, setOf("theme", "locale")).getOrThrow())
    assertEquals(true, run(10, stored, y3.j_2.a).getOrThrow())
    assertTrue(run(10, stored, "not a set").exceptionOrNull() is ClassCastException)
  }

  @Test
  fun onlyDataUpToTheStartVersionPasses() {
    assertEquals(true, run(7, v3.c_2(2), v3.M_2(2)).getOrThrow())
    assertEquals(false, run(7, v3.c_2(3), v3.M_2(2)).getOrThrow())
    assertEquals(false, run(7, v3.M_2(1), v3.M_2(2)).getOrThrow())
  }
}
