/*
 * Checks that JvmAnnotationNames lists exactly the class ids that kotlin-reflect treats as
 * special, and that its repeatable id is written in slash form.
 */
package app.annotations.known

import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import org.junit.Assert.assertEquals
import org.junit.Test

class JvmAnnotationNamesTest {
  @Test
  fun namesTheAnnotationsKotlinReflectTreatsAsSpecial() {
    assertEquals(SpecialJvmAnnotations.INSTANCE.getSPECIAL_ANNOTATIONS(), JvmAnnotationNames.annotationIds)
    assertEquals("java/lang/annotation/Repeatable", JvmAnnotationNames.repeatableAnnotationId.asString())
  }
}
