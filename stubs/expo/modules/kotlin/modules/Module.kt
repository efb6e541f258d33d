// Stand-in for expo-modules-core: an Expo module, its definition and the definition's builder (DSL).
package expo.modules.kotlin.modules

import android.app.Activity
import app.functions.definition.AsyncFunctionComponent
import app.functions.definition.SuspendFunctionComponent
import app.functions.definition.FunctionDefinition
import app.functions.definition.SyncFunctionComponent
import app.types.ConverterEntry
import app.types.ReturnTypeProvider
import app.types.TypeConverterProvider
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.events.OnActivityResultPayload
import kotlin.reflect.typeOf

abstract class Module {
  /** Set by the host before [definition] is read. */
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData

  fun sendEvent(name: String, body: Map<String, Any?>? = null) = appContext.registry.emit(this, name, body)
}

class ModuleDefinitionData(
  val name: String,
  val functions: Map<String, FunctionDefinition>,
  val events: List<String>,
  val onCreate: (() -> Unit)?,
  val onDestroy: (() -> Unit)?,
  val onActivityResult: ((Activity, OnActivityResultPayload) -> Unit)?,
)

fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder(this).apply(block).build()

@Suppress("FunctionName")
class ModuleDefinitionBuilder(val module: Module?, enableEvents: Boolean = false) {
  var name: String? = null
  val functions = mutableMapOf<String, FunctionDefinition>()
  val converters: TypeConverterProvider? = null
  private val events = mutableListOf<String>()
  private var onCreate: (() -> Unit)? = null
  private var onDestroy: (() -> Unit)? = null
  private var onActivityResult: ((Activity, OnActivityResultPayload) -> Unit)? = null

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events += names
  }

  fun OnCreate(body: () -> Unit) {
    onCreate = body
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  fun OnActivityResult(body: (Activity, OnActivityResultPayload) -> Unit) {
    onActivityResult = body
  }

  inline fun <reified T> converterFor() = ConverterEntry(typeOf<T>(), converters)

  @PublishedApi
  internal fun <T : FunctionDefinition> add(function: T) = function.also { functions[it.name] = it }

  // A trailing Promise parameter makes the body settle the promise itself (kind 0); otherwise its
  // result resolves it (kind 1).
  inline fun <reified R> AsyncFunction(name: String, crossinline body: () -> R) =
    add(AsyncFunctionComponent(name, arrayOf(), { _: Array<Any?> -> body() }, 1))

  /**
   * Overloads here stop at three parameters, counting a trailing Promise; expo-modules-core's
   * builder also declares AsyncFunction overloads with more parameters.
   */
  inline fun <reified R, reified P0> AsyncFunction(name: String, crossinline body: (P0) -> R) = add(
    if (P0::class == Promise::class) AsyncFunctionComponent(name, arrayOf(), { _: Array<Any?>, p: Promise -> body(p as P0) }, 0)
    else AsyncFunctionComponent(name, arrayOf(converterFor<P0>()), { a: Array<Any?> -> body(a[0] as P0) }, 1))

  inline fun <reified R, reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) = add(
    if (P1::class == Promise::class) AsyncFunctionComponent(name, arrayOf(converterFor<P0>()), { a: Array<Any?>, p: Promise -> body(a[0] as P0, p as P1) }, 0)
    else AsyncFunctionComponent(name, arrayOf(converterFor<P0>(), converterFor<P1>()), { a: Array<Any?> -> body(a[0] as P0, a[1] as P1) }, 1))

  inline fun <reified R, reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) = add(
    if (P2::class == Promise::class) AsyncFunctionComponent(name, arrayOf(converterFor<P0>(), converterFor<P1>()), { a: Array<Any?>, p: Promise -> body(a[0] as P0, a[1] as P1, p as P2) }, 0)
    else AsyncFunctionComponent(name, arrayOf(converterFor<P0>(), converterFor<P1>(), converterFor<P2>()), { a: Array<Any?> -> body(a[0] as P0, a[1] as P1, a[2] as P2) }, 1))

  /**
   * Sync functions here take only one or two arguments; expo-modules-core's builder also has a
   * Function with no arguments and ones with more parameters.
   */
  inline fun <reified R, reified P0> Function(name: String, crossinline body: (P0) -> R) =
    add(SyncFunctionComponent(name, arrayOf(converterFor<P0>()), ReturnTypeProvider(typeOf<R>())) { a -> body((a as Array<*>)[0] as P0) })

  inline fun <reified R, reified P0, reified P1> Function(name: String, crossinline body: (P0, P1) -> R) =
    add(SyncFunctionComponent(name, arrayOf(converterFor<P0>(), converterFor<P1>()), ReturnTypeProvider(typeOf<R>())) { a ->
      body((a as Array<*>)[0] as P0, a[1] as P1)
    })

  /** `AsyncFunction("name") Coroutine { a: T -> ... }`: a suspend function. */
  fun AsyncFunction(name: String) = SuspendFunctionBuilder(this, name)

  class SuspendFunctionBuilder(@PublishedApi internal val builder: ModuleDefinitionBuilder, @PublishedApi internal val name: String) {
    // Coroutine here accepts only a one-argument suspend body, while expo-modules-core's also
    // accepts bodies with no arguments or with more.
    inline infix fun <reified R, reified P0> Coroutine(crossinline body: suspend (P0) -> R) =
      builder.add(SuspendFunctionComponent(name, arrayOf(builder.converterFor<P0>())) { a -> body((a as Array<*>)[0] as P0) })
  }

  fun build() = ModuleDefinitionData(name ?: module!!.javaClass.simpleName, functions.toMap(), events.toList(), onCreate, onDestroy, onActivityResult)
}
