/*
 * Checks DispatchTask branch 15 on a CodecEncoder in state 8. It runs the given callback first,
 * then acts on the state the callback left behind.
 */
package app.dispatch4

import encoder.CodecEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
  private class Encoder(val calls: MutableList<String>) : CodecEncoder("Encoder") {
    override fun setState(state: Int) { calls += "state $state"; super.setState(state) }
    override fun completeRelease() { calls += "release" }
    override fun resetCodec() { calls += "reset" }
    override fun resumeEncoding() { calls += "resume" }
    override fun pauseEncoding() { calls += "pause" }
  }

  @Test
  fun stoppedEncoderComesBackPausedOrReleased() {
    val calls = mutableListOf<String>()
    val paused = Encoder(calls).apply { state = 8 }
    DispatchTask(paused, ArrayList<Any>(), Runnable { calls += "done"; paused.state = 6 }, 15).run()
    // When the callback leaves state 6, the encoder is reset, set to state 1, resumed, then
    // paused, in that order.
    assertEquals(listOf("done", "reset", "state 1", "resume", "pause"), calls)

    calls.clear()
    val releasing = Encoder(calls).apply { state = 8; codecFlushed = true }
    DispatchTask(releasing, ArrayList<Any>(), Runnable { calls += "done"; releasing.state = 7 }, 15).run()
    // With the codec flushed and state 7 left behind, only the release is completed.
    assertEquals(listOf("done", "release"), calls)
  }
}
