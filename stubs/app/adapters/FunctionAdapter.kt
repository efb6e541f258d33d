// Stand-in for expo-modules-core's JNI function bodies: what JS calls for a registered function.
package app.adapters

import app.functions.definition.SuspendFunctionComponent
import app.functions.definition.FunctionDefinition
import app.functions.definition.SyncFunctionComponent
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.toCodedException
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/** Kind 4: the body of a suspend function, run in the modules' coroutine scope. Kind 5: the body of a sync function. */
class FunctionAdapter private constructor(
  private val appContextRef: WeakReference<AppContext>?,
  private val moduleName: String,
  private val definition: FunctionDefinition,
) : JSDecoratorsBridgingObject.AsyncFunctionBody, JSDecoratorsBridgingObject.SyncFunctionBody {
  constructor(appContextRef: WeakReference<AppContext>, moduleName: String, definition: SuspendFunctionComponent, appContext: AppContext, kind: Int) :
    this(appContextRef, moduleName, definition as FunctionDefinition)

  constructor(definition: SyncFunctionComponent, moduleName: String, appContext: AppContext, kind: Int) : this(null, moduleName, definition)

  override fun invoke(args: Array<Any?>, promise: Promise) {
    val appContext = appContextRef?.get()
      ?: return promise.reject(CodedException("ERR_APP_CONTEXT_LOST", "The app context of module '$moduleName' is gone", null))
    appContext.modulesScope.launch {
      try {
        promise.resolve((definition as SuspendFunctionComponent).handler(definition.convertArgs(args)))
      } catch (e: Throwable) {
        promise.reject(e.toCodedException())
      }
    }
  }

  override fun invoke(args: Array<Any?>): Any? = (definition as SyncFunctionComponent).body(definition.convertArgs(args))
}
