// Shortened functions of expo-iap that the merged classes call: plain stand-ins.
package iap

fun attachListeners(module: Any?, wrapper: Any?, registry: Any?, initialized: Any?, bufferedEvents: Any?) {}

fun logResult(name: String, value: Any?) {}
