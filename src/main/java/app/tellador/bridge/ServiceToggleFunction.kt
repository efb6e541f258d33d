/*
 * Starts or stops the recording transfer service from a bridge call, with the action chosen by
 * kind: 0 starts the service with a notification title and text, and any other value stops it.
 * Both paths return a Boolean that tells the caller whether the request went through.
 */
package app.tellador.bridge

import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.ottermind.recordpentransfer.RecordPenTransferService

class ServiceToggleFunction(
  val owner: TellaDorTransferModule,
  val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? =
    when (kind) {
      0 -> {
        // Expects at least two String entries. A shorter array or other types throw before any
        // service call is made.
        val args = value as Array<*>
        var started = false
        val title = args[0] as String
        val text = args[1] as String
        val context: ReactApplicationContext? = owner.appContext.reactContext
        if (context != null) {
          val intent = Intent(context, RecordPenTransferService::class.java).putExtra("title", title)
            .putExtra("text", text)
          try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              ContextCompat.startForegroundService(context, intent)
            } else {
              context.startService(intent)
            }
            started = true
          } catch (e: Exception) {
            // The service could not be started; report false to the caller.
          }
        }
        started
      }
      else -> {
        value as Array<*>
        owner.appContext.reactContext?.let { context ->
          context.stopService(Intent(context, RecordPenTransferService::class.java))
          // Stop reports true whenever a context exists, whatever stopService returned.
          true
        } ?: false
      }
    }
}
