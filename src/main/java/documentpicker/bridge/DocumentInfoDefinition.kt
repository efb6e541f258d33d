/*
 * Describes the DocumentInfo record through five numbered properties, and reads and writes those
 * properties by that number. The companion builds one ClassDefinition when it first initialises.
 * Every PropertyDescriptor shares a single accessor, and that accessor's get and set methods
 * switch on the same ids. Each id must therefore have a branch in both methods, and each branch
 * must use a cast that fits the type declared for that id.
 */
package documentpicker.bridge

import android.net.Uri
import expo.modules.kotlin.records.Field
import expo.modules.documentpicker.DocumentInfo
import pika.AndroidTypes
import pika.ClassDefinition
import pika.PropertyAccessor
import pika.PropertyDescriptor
import pika.Visibility
import pika.MethodStub
import expo.modules.kotlin.records.Record
import pika.TypeArgumentRef
import kotlin.reflect.KVariance

class DocumentInfoDefinition : PropertyAccessor {

  companion object {
    // The index given to each property descriptor is the accessor id handled below.
    @JvmField
    val definition: ClassDefinition = run {
      // One accessor instance serves all five descriptors, since it holds no state and dispatches
      // on the id alone.
      val accessor = DocumentInfoDefinition()
      // Adding a property means adding a descriptor with the next free id and a matching branch in
      // both methods below.
      ClassDefinition(
        DocumentInfo::class.java,
        arrayOf(TypeArgumentRef(Record::class.java, KVariance.INVARIANT, false)),
        arrayOf(
          PropertyDescriptor(
            "uri",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.classType(Uri::class.java, false, null),
            0,
            accessor,
          ),
          PropertyDescriptor(
            "name",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.STRING,
            1,
            accessor,
          ),
          PropertyDescriptor(
            "mimeType",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.NULLABLE_STRING,
            2,
            accessor,
          ),
          PropertyDescriptor(
            "size",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.NULLABLE_LONG,
            3,
            accessor,
          ),
          PropertyDescriptor(
            "lastModified",
            Visibility.PUBLIC,
            arrayOf(TypeArgumentRef(Field::class.java, KVariance.INVARIANT, false)),
            AndroidTypes.LONG,
            4,
            accessor,
          ),
        ),
        Array(9) { MethodStub(4) },
      )
    }
  }

  /**
   * The instance is cast on each read, so a null or non-DocumentInfo instance fails the cast. An
   * id outside 0 to 4 throws IndexOutOfBoundsException with the id as its message.
   */
  override fun `__pika$PropertyGet`(instance: Any?, accessorId: Int): Any? {
    return when (accessorId) {
      0 -> (instance as DocumentInfo).uri
      1 -> (instance as DocumentInfo).name
      2 -> (instance as DocumentInfo).mimeType
      3 -> (instance as DocumentInfo).size
      4 -> (instance as DocumentInfo).lastModified
      else -> throw IndexOutOfBoundsException(accessorId.toString())
    }
  }

  /**
   * The setter casts mirror the declared types: uri, name and lastModified reject null at the
   * cast, while mimeType and size accept it. For example, id 3 with null clears size, but id 4
   * with null fails.
   */
  override fun `__pika$PropertySet`(instance: Any, accessorId: Int, value: Any?) {
    when (accessorId) {
      0 -> (instance as DocumentInfo).uri = value as Uri
      1 -> (instance as DocumentInfo).name = value as String
      2 -> (instance as DocumentInfo).mimeType = value as String?
      3 -> (instance as DocumentInfo).size = value as Long?
      4 -> (instance as DocumentInfo).lastModified = value as Long
      else -> throw IndexOutOfBoundsException(accessorId.toString())
    }
  }

}
