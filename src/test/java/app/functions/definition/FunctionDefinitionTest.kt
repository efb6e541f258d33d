/*
 * Registers a small Functions module with the shared JsSide app context before each test, then
 * calls its functions by module and function name, as script code would. Script numbers arrive as
 * doubles and are converted to Int for sum. A function with a Unit result gives null, and a string
 * where an Int is expected is reported as ERR_ARGUMENT_CAST. The suspending upper function settles
 * its promise with the result, or with ERR_UNEXPECTED and the message of the failed check.
 */
package app.functions.definition

import ai.ottermind.mobile.JsSide
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FunctionDefinitionTest {
  class Functions : Module() {
    override fun definition() = ModuleDefinition {
      Name("Functions")
      Function("sum") { a: Int, b: Int -> a + b }
      Function("log") { _: String -> }
      AsyncFunction("upper") Coroutine { text: String ->
        delay(5)
        check(text.isNotEmpty()) { "EMPTY" }
        text.uppercase()
      }
    }
  }

  @Before
  fun register() = JsSide.appContext.registry.register(Functions())

  @Test
  fun syncFunctionIsCalledByNameWithConvertedArguments() {
    assertEquals(5, JsSide.call("Functions", "sum", 2.0, 3.0).value)
    assertEquals(null, JsSide.call("Functions", "log", "x").value)
    assertEquals("ERR_ARGUMENT_CAST", JsSide.call("Functions", "sum", "2", 3.0).error!!.code)
  }

  @Test
  fun suspendFunctionIsCalledByNameAndSettlesItsPromise() {
    assertEquals("MEETING", JsSide.call("Functions", "upper", "meeting").value)
    val error = JsSide.call("Functions", "upper", "").error!!
    assertEquals("ERR_UNEXPECTED" to "EMPTY", error.code to error.message)
  }
}
