// Shortened classes of expo-modules-core's activity-result data persistor that the merged classes call: plain stand-ins.
package app.dispatch5

class BundleStore(@JvmField val preferences: Any?)
