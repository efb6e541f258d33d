/*
 * Builds class identifiers, each split into package and short name, for a fixed group of JVM
 * annotation names and, separately, for the repeatable annotation.
 */
package app.annotations.known

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as ClassIds
import kotlin.reflect.jvm.internal.impl.name.ClassId

abstract class JvmAnnotationNames {
  companion object {
    /**
     * The LinkedHashSet keeps the listed order and drops any duplicates.
     */
    val annotationIds: Set<ClassId> = listOf(ClassIds.METADATA_FQ_NAME, ClassIds.JETBRAINS_NOT_NULL_ANNOTATION, ClassIds.JETBRAINS_NULLABLE_ANNOTATION, ClassIds.TARGET_ANNOTATION, ClassIds.RETENTION_ANNOTATION, ClassIds.DOCUMENTED_ANNOTATION)
      .map({ fqName -> ClassId(fqName.parent(), fqName.shortName()) }).toCollection(LinkedHashSet())
    val repeatableAnnotationId: ClassId =
      ClassIds.REPEATABLE_ANNOTATION.let { fqName ->
        ClassId(fqName.parent(), fqName.shortName())
      }
  }
}
