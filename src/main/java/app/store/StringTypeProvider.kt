/*
 * Supplies String's KType on demand for LazyKType.
 */
package app.store

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object StringTypeProvider : Function0<KType> {
    override fun invoke(): KType = typeOf<String>()
}
