package ai.ottermind.mobile

import android.app.Application
import expo.modules.kotlin.AppContext
import modules.PackageListHolder

class MainApplication : Application() {
  lateinit var appContext: AppContext
    private set

  override fun onCreate() {
    super.onCreate()
    appContext = AppContext(this, PackageListHolder.getModulesList(), PackageListHolder.getRecordDefinitions())
  }

  override fun onTerminate() {
    appContext.onDestroy()
    super.onTerminate()
  }
}
