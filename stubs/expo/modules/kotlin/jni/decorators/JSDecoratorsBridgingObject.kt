// Stand-in for expo-modules-core's JSI bridge: the functions a module registers for JS, called by name.
package expo.modules.kotlin.jni.decorators

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import kotlin.reflect.KType

class JSDecoratorsBridgingObject {
  fun interface AsyncFunctionBody {
    fun invoke(args: Array<Any?>, promise: Promise)
  }

  private class Registration(val expectedArgTypes: Array<KType>, val body: AsyncFunctionBody)

  private val asyncFunctions = mutableMapOf<String, Registration>()

  val functionNames: Set<String> get() = asyncFunctions.keys

  fun registerAsyncFunction(name: String, takesOwner: Boolean, isBlocking: Boolean, expectedArgTypes: Array<KType>, body: AsyncFunctionBody) {
    asyncFunctions[name] = Registration(expectedArgTypes, body)
  }

  /** Calls [name] as JS would; false when no such function is registered. */
  fun call(name: String, args: List<Any?>, promise: Promise): Boolean {
    val registration = asyncFunctions[name] ?: return false
    val types = registration.expectedArgTypes
    // Trailing nullable arguments may be left out; missing ones arrive as null.
    val required = types.indexOfLast { !it.isMarkedNullable } + 1
    if (args.size !in required..types.size) {
      promise.reject(CodedException("ERR_INVALID_ARGS_NUMBER", "Received ${args.size} arguments, but ${types.size} were expected", null))
      return true
    }
    registration.body.invoke(Array(types.size) { args.getOrNull(it) }, promise)
    return true
  }
}
