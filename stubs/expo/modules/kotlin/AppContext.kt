// Stand-in for expo-modules-core's runtime: creates the app's modules, runs their lifecycle, calls
// their functions by name with JSON-like arguments as the JS side would, and passes their events on.
package expo.modules.kotlin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.functions.definition.Queues
import app.provider.ModuleProvider
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.core.interfaces.Package
import expo.modules.kotlin.events.OnActivityResultPayload
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import pika.ClassDefinition

class AppContext(application: Application, moduleClasses: List<Class<out Module>>, recordDefinitions: List<ClassDefinition> = emptyList()) {
  /** The React context while React runs; null once the app has ended. */
  var reactContext: ReactApplicationContext? = BridgeReactContext(application)
    private set
  val registry = ModuleRegistry(this)

  /** The app's Expo packages, read as expo-modules-core reads them: through ModuleProvider's index 16. */
  @Suppress("UNCHECKED_CAST")
  val packages: List<Package> = ModuleProvider(16).invoke() as List<Package>

  private val modulesQueue: ExecutorService =
    Executors.newSingleThreadExecutor { Thread(it, "expo.modules.AsyncFunctionQueue").apply { isDaemon = true } }
  private val mainHandler = Handler(Looper.getMainLooper())

  /** Where suspend functions run: on the modules' queue. */
  val modulesScope = CoroutineScope(SupervisorJob() + modulesQueue.asCoroutineDispatcher())

  init {
    ClassDefinition.register(recordDefinitions)
    moduleClasses.forEach { registry.register(it.getDeclaredConstructor().newInstance()) }
    registry.holders.forEach { it.definition.onCreate?.invoke() }
  }

  /** Runs [block] on the queue an async function asked for. */
  fun dispatch(queue: Queues, block: () -> Unit) {
    if (queue == Queues.MAIN) mainHandler.post(block) else modulesQueue.execute(block)
  }

  /** A JS call: settles [promise], also when the module or the function is not there. */
  fun callFunction(moduleName: String, functionName: String, args: List<Any?>, promise: Promise) {
    val holder = registry.holders.firstOrNull { it.name == moduleName }
      ?: return promise.reject(CodedException("ERR_MODULE_NOT_FOUND", "Cannot find native module '$moduleName'", null))
    if (!holder.jsObject.call(functionName, args, promise)) {
      promise.reject(CodedException("ERR_FUNCTION_NOT_FOUND", "Module '$moduleName' has no function '$functionName'", null))
    }
  }

  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    val payload = OnActivityResultPayload(requestCode, resultCode, data)
    registry.holders.forEach { it.definition.onActivityResult?.invoke(activity, payload) }
  }

  fun onDestroy() {
    registry.holders.forEach { it.definition.onDestroy?.invoke() }
    reactContext = null
  }
}

class ModuleHolder(val module: Module, val definition: ModuleDefinitionData, val jsObject: JSDecoratorsBridgingObject) {
  val name get() = definition.name
}

class ModuleRegistry(private val appContext: AppContext) {
  val holders = CopyOnWriteArrayList<ModuleHolder>()

  /** Each listener gets (module name, event name, body) of every declared event a module sends. */
  val eventListeners = CopyOnWriteArrayList<(String, String, Map<String, Any?>?) -> Unit>()

  fun register(module: Module) {
    module.appContext = appContext
    val definition = module.definition()
    val jsObject = JSDecoratorsBridgingObject()
    definition.functions.values.forEach { it.register(appContext, jsObject, definition.name) }
    holders += ModuleHolder(module, definition, jsObject)
  }

  fun emit(module: Module, event: String, body: Map<String, Any?>?) {
    val holder = holders.first { it.module === module }
    if (event !in holder.definition.events) {
      Log.w("ExpoModulesCore", "Event '$event' is not declared by module '${holder.name}'")
      return
    }
    eventListeners.forEach { it(holder.name, event, body) }
  }
}
