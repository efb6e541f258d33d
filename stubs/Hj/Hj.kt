// Kotlin's KProperty under a shortened name: the real one.
package Hj

typealias x_2 = kotlin.reflect.KProperty<*>
