package app.store

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Supplies the reflected type of a non-null String on every call.
 */
object StringTypeProvider : Aj.a_2 {
    override fun invoke(): KType = typeOf<String>()
}
