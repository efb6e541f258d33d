// Stand-in for React Native's view layer (Fabric's mounting side): creates a view by its manager's
// name, applies props through the manager's delegate, sends it commands and passes on its events.
package expo.modules.kotlin

import android.content.Context
import android.view.View
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.events.RCTEventEmitter
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class ViewHost(private val appContext: AppContext, managerClasses: List<Class<out ViewManager<*, *>>>) {
  private val managers = managerClasses.map { it.getDeclaredConstructor().newInstance() }.associateBy { it.name }
  private val views = HashMap<Int, Pair<ViewManager<View, *>, View>>()
  private var nextTag = 2

  /** Each listener gets (view tag, event name, body) of every event a view sends. */
  val eventListeners = CopyOnWriteArrayList<(Int, String, Map<String, Any?>?) -> Unit>()

  /** Creates a view of the manager named [name] in [context] and returns its tag (even, as Fabric's are). */
  @Suppress("UNCHECKED_CAST")
  fun createView(name: String, context: Context): Int {
    val manager = (managers[name] ?: throw IllegalArgumentException("No view manager named '$name'")) as ViewManager<View, *>
    val tag = nextTag.also { nextTag += 2 }
    val emitter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RCTEventEmitter::class.java)) { _, method, args ->
      if (method.name == "receiveEvent") {
        val body = (args[2] as ReadableMap?)?.toHashMap()?.mapValues { (_, value) ->
          (value as? ReadableArray)?.toArrayList() ?: (value as? ReadableMap)?.toHashMap() ?: value
        }
        eventListeners.forEach { it(args[0] as Int, args[1] as String, body) }
      }
      null
    }
    val reactContext = object : ThemedReactContext(checkNotNull(appContext.reactContext) { "React has ended" }, context) {
      override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
        if (jsInterface == RCTEventEmitter::class.java) jsInterface.cast(emitter) else super.getJSModule(jsInterface)
    }
    views[tag] = manager to manager.createView(tag, reactContext, null, null, null)
    return tag
  }

  fun view(tag: Int): View = views.getValue(tag).second

  /**
   * Sets JSON-like props (numbers as Double, colours as numbers, arrays as ReadableArray); a null
   * value clears a prop. Each goes to the manager's delegate, as ViewManager.updateProperties does;
   * its after-update accessibility step is left out, as it needs androidx.core's generated R.
   */
  @Suppress("UNCHECKED_CAST")
  fun updateProps(tag: Int, props: Map<String, Any?>) {
    val (manager, view) = views.getValue(tag)
    val delegate = ViewManager::class.java.getDeclaredMethod("getDelegate").apply { isAccessible = true }
      .invoke(manager) as ViewManagerDelegate<View>
    props.forEach { (name, value) -> delegate.setProperty(view, name, if (value is List<*>) JavaOnlyArray.from(value) else value) }
  }

  fun sendCommand(tag: Int, command: String, args: List<Any?>) {
    val (manager, view) = views.getValue(tag)
    manager.receiveCommand(view, command, JavaOnlyArray.from(args))
  }
}
