// Stand-in for expo-modules-core's JSI bridge: the functions a module registers for JS, called by name.
package expo.modules.kotlin.jni.decorators

import android.net.Uri
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.toCodedException
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import pika.ClassDefinition

class JSDecoratorsBridgingObject {
  constructor()

  /** Made over the runtime's JNI deallocator, which this stand-in does not need. */
  constructor(jni: Any?) : this()

  fun interface AsyncFunctionBody {
    fun invoke(args: Array<Any?>, promise: Promise)
  }

  fun interface SyncFunctionBody {
    fun invoke(args: Array<Any?>): Any?
  }

  private class Registration(val expectedArgTypes: Array<KType>, val body: (Array<Any?>, Promise) -> Unit)

  private val functions = mutableMapOf<String, Registration>()

  fun registerAsyncFunction(name: String, takesOwner: Boolean, isBlocking: Boolean, expectedArgTypes: Array<KType>, body: AsyncFunctionBody) {
    functions[name] = Registration(expectedArgTypes, body::invoke)
  }

  /** A sync function's result is there when it returns; one declared as returning Unit gives null. */
  fun registerSyncFunction(
    name: String,
    takesOwner: Boolean,
    isBlocking: Boolean,
    expectedArgTypes: Array<KType>,
    returnType: KClassifier?,
    body: SyncFunctionBody,
  ) {
    functions[name] = Registration(expectedArgTypes) { args, promise ->
      try {
        val result = body.invoke(args)
        promise.resolve(if (returnType == Unit::class) null else result)
      } catch (e: Throwable) {
        promise.reject(e.toCodedException())
      }
    }
  }

  /** Calls [name] as JS would; false when no such function is registered. */
  fun call(name: String, args: List<Any?>, promise: Promise): Boolean {
    val registration = functions[name] ?: return false
    val types = registration.expectedArgTypes
    // Trailing nullable arguments may be left out; missing ones arrive as null.
    val required = types.indexOfLast { !it.isMarkedNullable } + 1
    if (args.size !in required..types.size) {
      promise.reject(CodedException("ERR_INVALID_ARGS_NUMBER", "Received ${args.size} arguments, but ${types.size} were expected", null))
      return true
    }
    val jsPromise = object : Promise {
      override fun resolve(value: Any?) = promise.resolve(toJs(value))

      override fun reject(code: String, message: String?, cause: Throwable?) = promise.reject(code, message, cause)
    }
    registration.body(Array(types.size) { args.getOrNull(it) }, jsPromise)
    return true
  }

  /** A result as JS gets it: a record as the map of its properties, a Uri as a string, an enum constant by name. */
  private fun toJs(value: Any?): Any? = when (value) {
    null -> null
    is Map<*, *> -> value.mapValues { toJs(it.value) }
    is List<*> -> value.map(::toJs)
    is Uri -> value.toString()
    is Enum<*> -> value.name.lowercase()
    else -> ClassDefinition.of(value.javaClass)?.let { toJs(it.toMap(value)) } ?: value
  }
}
