/*
 * Checks that CoroutineBlock awaits the DeferredGroup entry at its index and yields null past the
 * end.
 */
package app.camera.session

import jobs.DeferredGroup
import jobs.DeferredValue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CoroutineBlockTest {
  @Test
  fun awaitsTheResultAtItsIndexAndGivesNullPastTheEnd() = runBlocking {
    val values = listOf("first", "second").map { DeferredValue(CompletableDeferred<Any?>(it)) }
    val group = DeferredGroup(values.map { CompletableDeferred<Any?>(it) })
    // Each entry nests a completed DeferredValue inside a completed deferred, so getting "second"
    // at index 1 shows that both layers are unwrapped.
    assertEquals("second", CoroutineBlock(group, 1, 0).invoke(null))
    assertNull(CoroutineBlock(group, 2, 0).invoke(null))
  }
}
