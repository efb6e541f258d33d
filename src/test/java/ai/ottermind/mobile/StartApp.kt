package ai.ottermind.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: runs the app under Robolectric, launching MainActivity; makes the
 * calls of the JSON file given as -Dcalls=... through the Expo host as the JS side would, printing
 * each result, rejection or event as one JSON line (an entry with "view" creates that view and
 * sends it props and commands through the host's view part, see JsViews); and saves a PNG of the activity's window to
 * the path given as -Dpng=... (not one of the tests: run by name only).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // As on a device, a launch that no installed app handles fails.
    shadowOf(activity.application).checkActivities(true)
    JsSide.appContext.registry.eventListeners += { module, event, body ->
      println(JsSide.line("module" to module, "event" to event, "body" to body))
    }
    System.getProperty("calls")?.let { path ->
      val calls = JSONArray(File(path).readText())
      for (i in 0 until calls.length()) {
        val call = calls.getJSONObject(i)
        if (call.has("view")) { JsViews.run(activity, call); continue }
        val module = call.getString("module")
        val function = call.getString("function")
        val args = JsSide.fromJson(call.optJSONArray("args") ?: JSONArray()) as List<*>
        val promise = JsSide.call(module, function, *args.toTypedArray())
        val error = promise.error
        println(
          if (error == null) JsSide.line("module" to module, "function" to function, "result" to promise.value)
          else JsSide.line("module" to module, "function" to function, "rejection" to mapOf("code" to error.code, "message" to error.message)))
      }
    }
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val png = File(System.getProperty("png") ?: "app.png").absoluteFile
    png.parentFile?.mkdirs()
    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("saved ${png.path} (${bitmap.width}x${bitmap.height})")
  }
}
