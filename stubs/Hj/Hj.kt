// Kotlin's KProperty under a shortened name: the real one; and shortened classes of React Native modules that the merged classes call: plain stand-ins.
package Hj

typealias x_2 = kotlin.reflect.KProperty<*>

open class ReactModule
