// Shortened classes of CameraX's executors and thread checks that the merged classes call: plain stand-ins; expo-media-library's context, file and path helpers that the merged classes call: plain stand-ins.
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

object MainExecutors {
  /** Runs each task on the main thread. */
  @JvmStatic fun mainThreadExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

object MainThreadCheck {
  /** Throws off the main thread. */
  @JvmStatic fun verify() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
}

object ContextRefs {
    @JvmStatic fun require(ref: Any?): Context = ref as Context
}

object FileNames {
    @JvmStatic fun resolveInDirectory(name: String, directory: File): File = File(directory, name)
}

object UriPaths {
    @JvmStatic fun resolvePath(resolver: ContentResolver, uri: Uri): Any? = uri.path
}
