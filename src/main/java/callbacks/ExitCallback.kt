package callbacks

import viewprovider.SplashViewProvider

/** Receives the splash view when the splash exits. */
fun interface ExitCallback {
  fun onExit(provider: SplashViewProvider)
}
