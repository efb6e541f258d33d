// Shortened classes of a library's metric defaults that the merged classes call: plain stand-ins.
package metrics

object MetricDefaults {
  @JvmField val size: Int = 0
}
