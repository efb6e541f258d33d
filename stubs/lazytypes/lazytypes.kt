// Shortened classes of expo-modules-core's lazy types that the merged classes call: plain stand-ins.
package lazytypes

import kotlin.reflect.KType

open class LazyType(@JvmField val supplier: Any?, @JvmField val kTypeProvider: () -> KType)
