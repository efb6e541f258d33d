package app.richtext

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One background thread that renders images into the image cache. */
internal object BackgroundExecutor {
    val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "richtext-image-cache").apply { isDaemon = true }
    }
}
