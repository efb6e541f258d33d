/*
 * Gives index-based access to the nine fields of AssetMetadata. The companion builds a
 * ClassDefinition of descriptors, and each descriptor carries a name, visibility, Field
 * annotation, type, slot number and the shared accessor. The get and set methods below map each
 * slot back to the matching property. Descriptor slots and the branches of both methods must stay
 * aligned, so adding or reordering a field means editing all three together.
 */
package app.medialibrary.bridge

import android.net.Uri
import kotlin.reflect.KVariance
import pika.MethodStub
import expo.modules.kotlin.records.Field
import pika.AndroidTypes
import pika.ClassDefinition
import pika.PropertyAccessor
import pika.PropertyDescriptor
import pika.Visibility
import pika.TypeArgumentRef
import expo.modules.kotlin.records.Record
import expo.modules.medialibrary.next.objects.wrappers.MediaType
import expo.modules.medialibrary.next.records.AssetMetadata

/**
 * Property accessor and class definition for AssetMetadata.
 */
class AssetMetadataBridge : PropertyAccessor {
	companion object {
		@JvmField
		val definition: ClassDefinition

		/**
		 * Runs once when the companion is initialised. It creates the single stateless accessor
		 * that every descriptor shares and then assigns definition.
		 */
		init {
			val accessor = AssetMetadataBridge()
			val variance = KVariance.INVARIANT
			val classRefs = arrayOf(TypeArgumentRef(Record::class.java, variance, false))
			val visibility = Visibility.PUBLIC
			// There is no uri field here, so isFavorite sits at slot 8. filename, height and width
			// are declared nullable, unlike the same names on AssetInfo.
			val properties = arrayOf(
				PropertyDescriptor("id", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.classType(Uri::class.java, false, null), 0, accessor),
				PropertyDescriptor("creationTime", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_LONG, 1, accessor),
				PropertyDescriptor("duration", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_LONG, 2, accessor),
				PropertyDescriptor("filename", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_STRING, 3, accessor),
				PropertyDescriptor("height", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_INT, 4, accessor),
				PropertyDescriptor("width", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_INT, 5, accessor),
				PropertyDescriptor("mediaType", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.classType(MediaType::class.java, false, null), 6, accessor),
				PropertyDescriptor("modificationTime", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_LONG, 7, accessor),
				PropertyDescriptor("isFavorite", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.BOOLEAN, 8, accessor)
			)
			// The members table has 13 entries and is sized separately from the nine property
			// descriptors.
			val members = Array(13) { MethodStub(4) }
			definition = ClassDefinition(AssetMetadata::class.java, classRefs, properties, members)
		}
	}

	/**
	 * The target is cast to AssetMetadata in each branch, so any other target type throws
	 * ClassCastException. An index outside 0..8 throws IndexOutOfBoundsException. Nullable fields
	 * may return null.
	 */
	override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? =
		when (index) {
			0 -> (target as AssetMetadata).id
			1 -> (target as AssetMetadata).creationTime
			2 -> (target as AssetMetadata).duration
			3 -> (target as AssetMetadata).filename
			4 -> (target as AssetMetadata).height
			5 -> (target as AssetMetadata).width
			6 -> (target as AssetMetadata).mediaType
			7 -> (target as AssetMetadata).modificationTime
			8 -> (target as AssetMetadata).isFavorite
			else -> throw IndexOutOfBoundsException(index.toString())
		}

	/**
	 * The value is cast to the slot's declared type. Null is accepted for slots 1 to 5 and 7. For
	 * example, index 3 with null clears filename, but index 6 or 8 with null fails at the cast, as
	 * does a Long passed for height.
	 */
	override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
		when (index) {
			0 -> (target as AssetMetadata).id = value as Uri
			1 -> (target as AssetMetadata).creationTime = value as Long?
			2 -> (target as AssetMetadata).duration = value as Long?
			3 -> (target as AssetMetadata).filename = value as String?
			4 -> (target as AssetMetadata).height = value as Int?
			5 -> (target as AssetMetadata).width = value as Int?
			6 -> (target as AssetMetadata).mediaType = value as MediaType
			7 -> (target as AssetMetadata).modificationTime = value as Long?
			8 -> (target as AssetMetadata).isFavorite = value as Boolean
			else -> throw IndexOutOfBoundsException(index.toString())
		}
	}
}
