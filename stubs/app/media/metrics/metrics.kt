// Shortened classes of media3's analytics collector that the merged classes call: plain stand-ins.
package app.media.metrics

interface MetricsCollector {
  fun onLoadCompleted(windowIndex: Int, periodId: Any?, data: Any?) {}

  fun onLoadError(windowIndex: Int, periodId: Any?, e: Exception) {}
}
