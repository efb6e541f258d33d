// Stand-in for expo-modules-core: a module function as it is registered with the JS side.
package app.functions.definition

import app.types.ConverterEntry
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject
import kotlin.reflect.KType

abstract class FunctionDefinition(val name: String, val args: Array<ConverterEntry>) {
  val isBlocking = false

  /** Module functions have no JS owner object to receive first. */
  fun takesOwner() = false

  fun expectedTypes(): List<KType> = args.map { it.converter.value.expectedType() }

  /** Converts the JS arguments (one a parameter, as the bridge hands them) to the declared parameter types, in order. */
  fun convertArgs(jsArgs: Array<Any?>): Array<Any?> = Array(args.size) { args[it].convert(jsArgs[it]) }

  abstract fun register(appContext: AppContext, bridgingObject: JSDecoratorsBridgingObject, moduleName: String)
}

/** Where an async function runs: the modules' background queue, or the main thread. */
enum class Queues { DEFAULT, MAIN }

abstract class AsyncFunctionDefinition(name: String, args: Array<ConverterEntry>) : FunctionDefinition(name, args) {
  var queue = Queues.DEFAULT
}
