package ai.ottermind.mobile

import android.app.Application
import androidx.work.Configuration
import app.dispatch2.SwitchInvoker
import com.facebook.react.ReactHost
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.ViewHost
import modules.PackageListHolder

class MainApplication : Application(), Configuration.Provider {
  lateinit var appContext: AppContext
    private set
  // The app's React host, built once from the app's React packages and kept.
  val reactHost: ReactHost
    get() = SwitchInvoker(18, this).invoke() as ReactHost
  // What kept the start from creating the React host, if anything: React Native's native libraries can't load here.
  var reactHostFailure: Throwable? = null
    private set
  val viewHost by lazy { ViewHost(appContext, PackageListHolder.getViewManagersList()) }

  // WorkManager initialises itself from this on first use (the manifest has no initializer).
  override val workManagerConfiguration: Configuration
    get() = Configuration.Builder().build()

  override fun onCreate() {
    super.onCreate()
    reactHostFailure = runCatching { reactHost }.exceptionOrNull()
    appContext = AppContext(this, PackageListHolder.getModulesList(), PackageListHolder.getRecordDefinitions())
  }

  override fun onTerminate() {
    appContext.onDestroy()
    super.onTerminate()
  }
}
