/*
 * Describes DocumentPickerResult through two properties, canceled and assets, which are read and
 * written by accessor id. The companion builds the ClassDefinition once and gives both descriptors
 * the same accessor. The get and set methods switch on ids 0 and 1.
 */
package documentpicker.bridge

import expo.modules.kotlin.records.Field
import expo.modules.documentpicker.DocumentInfo
import expo.modules.documentpicker.DocumentPickerResult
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

class DocumentPickerResultDefinition : PropertyAccessor {

  companion object {
    // The index given to each property descriptor is the accessor id handled below.
    @JvmField
    val definition: ClassDefinition = run {
      val accessor = DocumentPickerResultDefinition()
      // The assets list descriptor passes true where the options list passes false, which lines up
      // with the setter below accepting null for assets.
      ClassDefinition(
        DocumentPickerResult::class.java,
        arrayOf(TypeArgumentRef(Record::class.java, KVariance.INVARIANT, false)),
        arrayOf(
          PropertyDescriptor(
            "canceled",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.BOOLEAN,
            0,
            accessor,
          ),
          PropertyDescriptor(
            "assets",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.collectionType(
              List::class.java,
              true,
              listOf<TypeDescriptor>(AndroidTypes.classType(DocumentInfo::class.java, false, null)),
            ),
            1,
            accessor,
          ),
        ),
        Array(6) { MethodStub(4) },
      )
    }
  }

  /**
   * An id other than 0 or 1 throws IndexOutOfBoundsException with the id as its message. Assets
   * may be returned as null.
   */
  override fun `__pika$PropertyGet`(instance: Any?, accessorId: Int): Any? {
    return when (accessorId) {
      0 -> (instance as DocumentPickerResult).canceled
      1 -> (instance as DocumentPickerResult).assets
      else -> throw IndexOutOfBoundsException(accessorId.toString())
    }
  }

  override fun `__pika$PropertySet`(instance: Any, accessorId: Int, value: Any?) {
    when (accessorId) {
      // Canceled rejects null at the cast, as its descriptor is the non-nullable BOOLEAN.
      0 -> (instance as DocumentPickerResult).canceled = value as Boolean
      // A null value is stored as is. A non-null value is checked only as a List, because the
      // DocumentInfo element type is erased.
      1 -> (instance as DocumentPickerResult).assets = value as List<DocumentInfo>?
      else -> throw IndexOutOfBoundsException(accessorId.toString())
    }
  }

}
