// Shortened functions of expo-iap's mappers that the merged classes call: plain stand-ins.
package mappers

fun toConnectionConfig(map: Map<String, Any?>): Any? = null
