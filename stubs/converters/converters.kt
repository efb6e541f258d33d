// Shortened classes of expo-modules-core's converter provider that the merged classes call: plain stand-ins.
package converters

class ConverterProvider {
  fun converterFor(descriptor: Any?): Any? = null
}
