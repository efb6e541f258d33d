package ai.ottermind.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import app.meeting.upload.MeetingTestSupport
import java.io.File
import java.net.URI
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uploadserver.UploadServer

/**
 * The README's start command: runs the app under Robolectric, launching MainActivity; makes the
 * calls of the JSON file given as -Dcalls=... through the Expo host as the JS side would, printing
 * each result, rejection or event as one JSON line (an entry with "view" creates that view and
 * sends it props and commands through the host's view part, see JsViews); and saves a PNG of the
 * activity's window to the path given as -Dpng=... (not one of the tests: run by name only).
 * The device is on an unmetered network, WorkManager runs in test mode, and the work that a call
 * queues runs before the next call. In the arguments, "$recording" stands for a small recording
 * written to the app's files folder, and an object with "uploadServer": true for an upload opened,
 * for that object's fileUri, at the upload stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    MeetingTestSupport.initWorkManager(RuntimeEnvironment.getApplication())
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val failure = (activity.application as MainApplication).reactHostFailure
    println(if (failure == null) "React host created" else "React host not created: $failure")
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
        val args = (JsSide.fromJson(call.optJSONArray("args") ?: JSONArray()) as List<*>).map(::prepare)
        val promise = JsSide.call(module, function, *args.toTypedArray())
        val error = promise.error
        println(
          if (error == null) JsSide.line("module" to module, "function" to function, "result" to promise.value)
          else JsSide.line("module" to module, "function" to function, "rejection" to mapOf("code" to error.code, "message" to error.message)))
        MeetingTestSupport.runQueuedWork(activity.application)
      }
    }
    // -DreloadScreen=BACKGROUND,SPINNER_COLOUR,SIZE (e.g. #1E3A5F,#FFFFFF,LARGE): puts the reload screen
    // over MainActivity as the app does while it reloads; animations are off so the picture shows the spinner.
    System.getProperty("reloadScreen")?.let { setting ->
      val (background, spinnerColor, size) = setting.split(",").map { it.trim() }
      android.animation.ValueAnimator.setDurationScale(0f)
      val overlay = reloadscreen.ReloadScreenView(activity)
      overlay.configuration = reloadscreen.ReloadScreenConfiguration(
        android.graphics.Color.parseColor(background), null, expo.modules.updates.reloadscreen.ImageResizeMode.CONTAIN, false, false,
        reloadscreen.SpinnerConfiguration(true, android.graphics.Color.parseColor(spinnerColor), expo.modules.updates.reloadscreen.SpinnerSize.valueOf(size)))
      reloadscreen.ReloadScreenView.applyConfiguration(overlay)
      activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.addView(overlay)
      shadowOf(android.os.Looper.getMainLooper()).idle()
    }
    UploadServer.stop()
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val png = File(System.getProperty("png") ?: "app.png").absoluteFile
    png.parentFile?.mkdirs()
    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("saved ${png.path} (${bitmap.width}x${bitmap.height})")
  }

  private val recording by lazy {
    MeetingTestSupport.recording(RuntimeEnvironment.getApplication(), "meeting.aac", MeetingTestSupport.adts(60) + MeetingTestSupport.adts(1).copyOf(50))
  }

  private fun prepare(arg: Any?): Any? = when {
    arg == "\$recording" -> recording
    arg is Map<*, *> && arg["uploadServer"] == true -> {
      UploadServer.start()
      val upload = arg.entries.associate { (key, value) -> key as String to prepare(value) } - "uploadServer"
      UploadServer.createUpload(File(URI(upload["fileUri"] as String)).length(), 4096) + upload
    }
    else -> arg
  }
}
