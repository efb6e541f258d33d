// Shortened classes of expo-modules-core's types that the merged classes call: plain stand-ins.
package jstypes

import returntypes.ReturnKind

class AnyTypeInfo(@JvmField val type: Any?, @JvmField val converter: Any?)

interface ReturnTyped {
    fun getReturnType(): ReturnKind
    fun convert(argsArray: Any?): Any?
}

object TypeCache {
    @JvmField val entries: Any = HashMap<Any, Any>()
}
