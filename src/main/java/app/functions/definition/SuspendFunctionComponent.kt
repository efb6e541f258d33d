/*
 * Registers a function whose handler suspends with the JS decorators bridge as an async function.
 * At registration it collects the owner flag, the blocking flag and one expected type per
 * argument, wraps itself in a FunctionAdapter, and passes all of these to registerAsyncFunction.
 */
package app.functions.definition

import app.adapters.FunctionAdapter
import expo.modules.kotlin.AppContext
import app.types.ConverterEntry
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject
import java.lang.ref.WeakReference

class SuspendFunctionComponent(
  name: String,
  args: Array<ConverterEntry>,
  val handler: suspend (Any?) -> Any?
) : AsyncFunctionDefinition(name, args) {
  override fun register(
    appContext: AppContext,
    bridgingObject: JSDecoratorsBridgingObject,
    moduleName: String,
  ) {
    val weakAppContextReference = WeakReference(appContext)
    val takesOwner = takesOwner()
    val isBlocking = isBlocking
    // Builds one expected type per declared argument, in args order, from each entry's converter;
    // an empty args array gives an empty array.
    val expectedArgTypes = args.map { it.converter.value.expectedType() }.toTypedArray()
    val nativeMethod = FunctionAdapter(weakAppContextReference, moduleName, this, appContext, 4)

    bridgingObject.registerAsyncFunction(
      name,
      takesOwner,
      isBlocking,
      expectedArgTypes,
      nativeMethod
    )
  }
}
