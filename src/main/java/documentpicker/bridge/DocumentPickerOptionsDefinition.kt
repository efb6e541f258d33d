/*
 * Describes DocumentPickerOptions as three properties (two booleans and a list of strings), and
 * reads or writes them by accessor id. One ClassDefinition is built when the companion
 * initialises. Its single accessor is an instance of this class, whose get and set methods switch
 * on the same ids 0 to 2 that the descriptors carry.
 */
package documentpicker.bridge

import expo.modules.kotlin.records.Field
import expo.modules.documentpicker.DocumentPickerOptions
import pika.AndroidTypes
import pika.ClassDefinition
import pika.PropertyAccessor
import pika.PropertyDescriptor
import pika.TypeDescriptor
import pika.Visibility
import pika.MethodStub
import expo.modules.kotlin.records.Record
import pika.TypeArgumentRef
import kotlin.reflect.KVariance

class DocumentPickerOptionsDefinition : PropertyAccessor {

  companion object {
    // The index given to each property descriptor is the accessor id handled below.
    @JvmField
    val definition: ClassDefinition = run {
      // Every descriptor receives this same instance, so a new property needs a descriptor with
      // the next id and a branch in both methods below.
      val accessor = DocumentPickerOptionsDefinition()
      ClassDefinition(
        DocumentPickerOptions::class.java,
        arrayOf(TypeArgumentRef(Record::class.java, KVariance.INVARIANT, false)),
        arrayOf(
          PropertyDescriptor(
            "copyToCacheDirectory",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.BOOLEAN,
            0,
            accessor,
          ),
          PropertyDescriptor(
            "type",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.collectionType(
              List::class.java,
              false,
              listOf<TypeDescriptor>(AndroidTypes.STRING),
            ),
            1,
            accessor,
          ),
          PropertyDescriptor(
            "multiple",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.BOOLEAN,
            2,
            accessor,
          ),
        ),
        Array(7) { MethodStub(4) },
      )
    }
  }

  /**
   * Reads return the booleans boxed as Any?. Any id other than 0, 1 or 2 throws
   * IndexOutOfBoundsException carrying the id.
   */
  override fun `__pika$PropertyGet`(instance: Any?, accessorId: Int): Any? {
    return when (accessorId) {
      0 -> (instance as DocumentPickerOptions).copyToCacheDirectory
      1 -> (instance as DocumentPickerOptions).type
      2 -> (instance as DocumentPickerOptions).multiple
      else -> throw IndexOutOfBoundsException(accessorId.toString())
    }
  }

  /**
   * Both boolean properties reject null at the cast, matching their non-nullable BOOLEAN
   * descriptors.
   */
  override fun `__pika$PropertySet`(instance: Any, accessorId: Int, value: Any?) {
    when (accessorId) {
      0 -> (instance as DocumentPickerOptions).copyToCacheDirectory = value as Boolean
      // Only the List type is checked at runtime, since element types are erased. A null value
      // fails, matching the non-nullable list declared for type.
      1 -> (instance as DocumentPickerOptions).type = value as List<String>
      2 -> (instance as DocumentPickerOptions).multiple = value as Boolean
      else -> throw IndexOutOfBoundsException(accessorId.toString())
    }
  }

}
