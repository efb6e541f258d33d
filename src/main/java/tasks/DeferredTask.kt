package tasks

import callbacks.ExitCallback
import viewprovider.SplashViewProvider

/** Kind 13: brings the splash view to the front and hands it to the exit callback. */
class DeferredTask(val provider: SplashViewProvider, val kind: Int, val callback: ExitCallback) : Runnable {
  override fun run() {
    provider.impl.splashView().bringToFront()
    callback.onExit(provider)
  }
}
