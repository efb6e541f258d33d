// Kotlin's Reflection.getOrCreateKotlinClass under a shortened name: hands on to the real one.
package J5

import kotlin.reflect.KClass

fun j_2(type: Class<*>): KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type)
