// Shortened classes of expo-modules-core's Kotlin types that the merged classes call: plain stand-ins.
package ktypes

import kotlin.reflect.KType

class ClassDefinition

object KTypes {
    @JvmField val intType: KType? = null

    @JvmStatic
    fun create(type: Class<*>, nullable: Boolean, arguments: List<Any?>): KType? = null

    @JvmStatic
    fun argument(type: Class<*>, nullable: Boolean, variance: Any?): Any? = null
}
