package ai.ottermind.mobile

import android.app.Application
import androidx.work.Configuration
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.ViewHost
import modules.PackageListHolder

class MainApplication : Application(), Configuration.Provider {
  lateinit var appContext: AppContext
    private set
  val viewHost by lazy { ViewHost(appContext, PackageListHolder.getViewManagersList()) }

  // WorkManager initialises itself from this on first use (the manifest has no initializer).
  override val workManagerConfiguration: Configuration
    get() = Configuration.Builder().build()

  override fun onCreate() {
    super.onCreate()
    appContext = AppContext(this, PackageListHolder.getModulesList(), PackageListHolder.getRecordDefinitions())
  }

  override fun onTerminate() {
    appContext.onDestroy()
    super.onTerminate()
  }
}
