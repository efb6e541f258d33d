/*
 * Registers a non-suspending body with the JS decorators bridge as a synchronous function. Unlike
 * the async path, it also sends a return-type kind, and it takes the argument types from
 * expectedTypes() rather than from the converters.
 */
package app.functions.definition

import app.adapters.FunctionAdapter
import expo.modules.kotlin.AppContext
import app.types.ConverterEntry
import app.types.ReturnTypeProvider
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject

class SyncFunctionComponent(
  name: String,
  args: Array<ConverterEntry>,
  val returnTypeProvider: ReturnTypeProvider,
  val body: (Any?) -> Any?
) : FunctionDefinition(name, args) {
  override fun register(
    appContext: AppContext,
    bridgingObject: JSDecoratorsBridgingObject,
    moduleName: String,
  ) {
    val takesOwner = takesOwner()
    val isBlocking = isBlocking
    val expectedArgTypes = expectedTypes().toTypedArray()
    // The return kind is read from the provider's function signature each time register runs, so
    // the provider must already describe the body's function at that point.
    val returnType = returnTypeProvider.function.returnType.kind
    val nativeMethod = FunctionAdapter(this, moduleName, appContext, 5)

    bridgingObject.registerSyncFunction(
      name,
      takesOwner,
      isBlocking,
      expectedArgTypes,
      returnType,
      nativeMethod
    )
  }
}
