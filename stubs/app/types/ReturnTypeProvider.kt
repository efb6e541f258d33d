// Stand-in for expo-modules-core: the declared result type of a sync function.
package app.types

import kotlin.reflect.KType

class ReturnTypeProvider(returnType: KType) {
  val function = Signature(ReturnType(returnType))

  class Signature(val returnType: ReturnType)

  class ReturnType(val type: KType) {
    val kind get() = type.classifier
  }
}
