// Stand-in for expo-modules-core: the type of one function argument, and how a JS value becomes it.
package app.types

import android.net.Uri
import expo.modules.kotlin.exception.CodedException
import pika.ClassDefinition
import kotlin.reflect.KClass
import kotlin.reflect.KType

interface TypeConverter {
  fun convert(value: Any?): Any?

  fun expectedType(): KType
}

/** A module's own converters, tried before the default one. */
fun interface TypeConverterProvider {
  fun obtainTypeConverter(type: KType): TypeConverter?
}

class ConverterEntry(val kType: KType, converterProvider: TypeConverterProvider?) {
  val converter: Lazy<TypeConverter> = lazy { converterProvider?.obtainTypeConverter(kType) ?: DefaultTypeConverter(kType) }

  fun convert(value: Any?): Any? = converter.value.convert(value)
}

/** Converters built before any function asks; none are prebuilt here, so each function builds its own. */
object ConverterRegistry {
  val converters: Map<Pair<KClass<*>, Boolean>, ConverterEntry> = emptyMap()
}

/**
 * Converts JSON-like values (numbers as Double, maps, lists, strings, booleans, null) as the JS bridge
 * does: a map to a record by its description, a string to a Uri or to an enum constant of that name.
 */
class DefaultTypeConverter(private val type: KType) : TypeConverter {
  override fun expectedType() = type

  override fun convert(value: Any?): Any? {
    if (value == null) {
      if (type.isMarkedNullable) return null
      throw CodedException("ERR_NULL_ARGUMENT", "Cannot assign null to a value of type $type", null)
    }
    val cls = type.classifier as? KClass<*> ?: return value
    val converted: Any? = when (cls) {
      Any::class -> value
      String::class -> value as? String
      Boolean::class -> value as? Boolean
      Int::class -> (value as? Number)?.toInt()
      Long::class -> (value as? Number)?.toLong()
      Double::class -> (value as? Number)?.toDouble()
      Float::class -> (value as? Number)?.toFloat()
      List::class, Collection::class, Iterable::class -> (value as? List<*>)?.map { DefaultTypeConverter(argumentType(0)).convert(it) }
      Map::class -> (value as? Map<*, *>)?.entries?.associate { (key, item) -> key.toString() to DefaultTypeConverter(argumentType(1)).convert(item) }
      Uri::class -> (value as? String)?.let(Uri::parse)
      else -> when (val record = ClassDefinition.of(cls.java)) {
        null -> when {
          cls.java.isEnum -> cls.java.enumConstants.firstOrNull { (it as Enum<*>).name.equals(value as? String, ignoreCase = true) }
          cls.java.isInstance(value) -> value
          else -> null
        }
        else -> (value as? Map<*, *>)?.let { record.fromMap(it) { type, item -> DefaultTypeConverter(type).convert(item) } }
      }
    }
    return converted ?: throw CodedException("ERR_ARGUMENT_CAST", "Cannot convert '$value' to $type", null)
  }

  private fun argumentType(index: Int): KType = type.arguments.getOrNull(index)?.type ?: ANY

  private companion object {
    val ANY: KType = kotlin.reflect.typeOf<Any?>()
  }
}
