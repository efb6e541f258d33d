// Stand-in for expo-modules-core: an async function whose body takes the converted arguments.
package app.functions.definition

import app.types.ConverterEntry
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.toCodedException
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject

/**
 * Kind 0: the body takes the arguments and the promise, and settles it itself. Any other kind: the
 * body takes the arguments and its result resolves the promise.
 */
open class AsyncFunctionComponent(name: String, args: Array<ConverterEntry>, private val body: Function<Any?>, private val kind: Int) :
  AsyncFunctionDefinition(name, args) {
  @Suppress("UNCHECKED_CAST")
  override fun register(appContext: AppContext, bridgingObject: JSDecoratorsBridgingObject, moduleName: String) {
    bridgingObject.registerAsyncFunction(name, takesOwner(), isBlocking, expectedTypes().toTypedArray()) { jsArgs, promise ->
      appContext.dispatch(queue) {
        try {
          val converted = convertArgs(jsArgs)
          if (kind == 0) (body as (Array<Any?>, Promise) -> Any?)(converted, promise)
          else promise.resolve((body as (Array<Any?>) -> Any?)(converted))
        } catch (e: Throwable) {
          promise.reject(e.toCodedException())
        }
      }
    }
  }
}

/** An async function whose result is a Boolean, Double, Float, Int or String (resultKind 0 to 4). */
class TypedAsyncFunction(name: String, args: Array<ConverterEntry>, body: (Array<Any?>) -> Any?, enumerable: Boolean, resultKind: Int) :
  AsyncFunctionComponent(name, args, body, 1)
