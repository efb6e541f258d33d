// Stand-in for pika, the record library expo-modules-core uses (not served): the description of a
// record class, which the host uses to turn a JS map into the record and the record back into a map.
package pika

import expo.modules.kotlin.exception.CodedException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KType
import kotlin.reflect.KVariance
import kotlin.reflect.full.createType
import kotlin.reflect.KTypeProjection

/** A type as the descriptions give it. */
typealias TypeDescriptor = KType

enum class Visibility { PUBLIC }

/** A supertype or annotation of a class or property, with its variance. */
class TypeArgumentRef(val type: Class<*>, val variance: KVariance, val isReified: Boolean)

/** A method of the record class; the host calls none of them. */
class MethodStub(val kind: Int)

class PropertyDescriptor(
  val name: String,
  val visibility: Visibility,
  val annotations: Array<TypeArgumentRef>,
  val type: TypeDescriptor,
  val index: Int,
  val accessor: PropertyAccessor,
)

class ClassDefinition(
  val recordClass: Class<*>,
  val supertypes: Array<TypeArgumentRef>,
  val properties: Array<PropertyDescriptor>,
  val methods: Array<MethodStub>,
) {
  /** A new record from a JS map: each value converted by [convert]; a missing non-null property is an error. */
  fun fromMap(values: Map<*, *>, convert: (TypeDescriptor, Any?) -> Any?): Any {
    val record = recordClass.getDeclaredConstructor().newInstance()
    for (property in properties) {
      if (!values.containsKey(property.name)) {
        if (property.type.isMarkedNullable) continue
        throw CodedException("ERR_MISSING_FIELD", "Field '${property.name}' of ${recordClass.simpleName} is required", null)
      }
      property.accessor.`__pika$PropertySet`(record, property.index, convert(property.type, values[property.name]))
    }
    return record
  }

  fun toMap(record: Any): Map<String, Any?> = properties.associate { it.name to it.accessor.`__pika$PropertyGet`(record, it.index) }

  companion object {
    private val definitions = ConcurrentHashMap<Class<*>, ClassDefinition>()

    fun register(list: List<ClassDefinition>) = list.forEach { definitions[it.recordClass] = it }

    fun of(recordClass: Class<*>): ClassDefinition? = definitions[recordClass]
  }
}

object AndroidTypes {
  val BOOLEAN = classType(Boolean::class.javaObjectType, false, null)
  val NULLABLE_BOOLEAN = classType(Boolean::class.javaObjectType, true, null)
  val STRING = classType(String::class.java, false, null)
  val NULLABLE_STRING = classType(String::class.java, true, null)
  val INT = classType(Int::class.javaObjectType, false, null)
  val NULLABLE_INT = classType(Int::class.javaObjectType, true, null)
  val LONG = classType(Long::class.javaObjectType, false, null)
  val NULLABLE_LONG = classType(Long::class.javaObjectType, true, null)
  val NULLABLE_DOUBLE = classType(Double::class.javaObjectType, true, null)

  fun classType(type: Class<*>, nullable: Boolean, arguments: List<TypeDescriptor>?): TypeDescriptor =
    type.kotlin.createType(arguments.orEmpty().map { KTypeProjection.invariant(it) }, nullable)

  fun collectionType(type: Class<*>, nullable: Boolean, elements: List<TypeDescriptor>) = classType(type, nullable, elements)
}
