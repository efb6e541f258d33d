/*
 * Supplies the Kotlin String type lazily through ClassProvider, and both shared instances return
 * the same type whatever their kind.
 */
package app.tellador.bridge

import providers.ClassProvider
import kotlin.reflect.typeOf

class StringClassProvider(
  val kind: Int,
) : ClassProvider {
  override operator fun invoke(): Any =
    when (kind) {
      else -> typeOf<String>()
    }

  companion object {
    val stringClassPrimary = StringClassProvider(kind = 0)
    val stringClassSecondary = StringClassProvider(kind = 1)
  }
}
