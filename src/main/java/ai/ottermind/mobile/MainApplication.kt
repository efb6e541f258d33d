package ai.ottermind.mobile

import android.app.Application
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.ViewHost
import modules.PackageListHolder

class MainApplication : Application() {
  lateinit var appContext: AppContext
    private set
  val viewHost by lazy { ViewHost(appContext, PackageListHolder.getViewManagersList()) }

  override fun onCreate() {
    super.onCreate()
    appContext = AppContext(this, PackageListHolder.getModulesList())
  }

  override fun onTerminate() {
    appContext.onDestroy()
    super.onTerminate()
  }
}
