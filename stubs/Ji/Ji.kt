// kotlin-reflect's createType under a shortened name: hands on to the real one.
package Ji

import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.full.createType

fun k_2(classifier: KClassifier, nullable: Boolean, annotations: List<Annotation>?): KType =
    classifier.createType(emptyList(), nullable, annotations ?: emptyList())
