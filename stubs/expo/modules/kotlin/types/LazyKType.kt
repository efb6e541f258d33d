// Stand-in for expo-modules-core: a KType whose details come from a provider when first read.
package expo.modules.kotlin.types

import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class LazyKType(override val classifier: KClassifier, kTypeProvider: () -> Any?) : KType {
  private val kType: KType by lazy { kTypeProvider() as KType }

  override val arguments: List<KTypeProjection> get() = kType.arguments
  override val isMarkedNullable: Boolean get() = kType.isMarkedNullable
  override val annotations: List<Annotation> get() = kType.annotations

  override fun toString() = kType.toString()
}
