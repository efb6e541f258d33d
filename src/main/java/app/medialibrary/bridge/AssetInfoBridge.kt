/*
 * Gives index-based access to the ten fields of AssetInfo without reflection. The companion builds
 * a ClassDefinition whose descriptors record each field's name, visibility, Field annotation, type
 * and slot number, and every descriptor points at one shared AssetInfoBridge. A caller holding a
 * descriptor reads or writes the field by passing that descriptor's index to the get or set
 * method. The slot numbers in the descriptor array and the branches of both methods must stay in
 * the same order, so a new field has to be added in all three places.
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
import expo.modules.medialibrary.next.records.AssetInfo

/**
 * Property accessor and class definition for AssetInfo.
 */
class AssetInfoBridge : PropertyAccessor {
	companion object {
		@JvmField
		val definition: ClassDefinition

		/**
		 * definition is assigned once, when the companion is initialised, so it is complete before
		 * any caller can reach the accessor through it.
		 */
		init {
			// The accessor has no fields, so all ten descriptors dispatch through this single
			// instance.
			val accessor = AssetInfoBridge()
			val variance = KVariance.INVARIANT
			val classRefs = arrayOf(TypeArgumentRef(Record::class.java, variance, false))
			val visibility = Visibility.PUBLIC
			// The slot number passed to each descriptor is the index that the get and set branches
			// below switch on. For example, "width" is slot 5 and maps to AssetInfo.width.
			val properties = arrayOf(
				PropertyDescriptor("id", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.classType(Uri::class.java, false, null), 0, accessor),
				PropertyDescriptor("creationTime", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_LONG, 1, accessor),
				PropertyDescriptor("duration", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_LONG, 2, accessor),
				PropertyDescriptor("filename", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.STRING, 3, accessor),
				PropertyDescriptor("height", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.INT, 4, accessor),
				PropertyDescriptor("width", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.INT, 5, accessor),
				PropertyDescriptor("mediaType", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.classType(MediaType::class.java, false, null), 6, accessor),
				PropertyDescriptor("modificationTime", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_LONG, 7, accessor),
				PropertyDescriptor("uri", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.classType(Uri::class.java, false, null), 8, accessor),
				PropertyDescriptor("isFavorite", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.BOOLEAN, 9, accessor)
			)
			// The members table has 14 entries and is sized separately from the 10 property
			// descriptors.
			val members = Array(14) { MethodStub(4) }
			definition = ClassDefinition(AssetInfo::class.java, classRefs, properties, members)
		}
	}

	/**
	 * Each branch casts target to AssetInfo, so a target of another type throws
	 * ClassCastException. An index outside 0..9 throws IndexOutOfBoundsException with the index as
	 * its message. Int, Long and Boolean fields are returned boxed.
	 */
	override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? =
		when (index) {
			0 -> (target as AssetInfo).id
			1 -> (target as AssetInfo).creationTime
			2 -> (target as AssetInfo).duration
			3 -> (target as AssetInfo).filename
			4 -> (target as AssetInfo).height
			5 -> (target as AssetInfo).width
			6 -> (target as AssetInfo).mediaType
			7 -> (target as AssetInfo).modificationTime
			8 -> (target as AssetInfo).uri
			9 -> (target as AssetInfo).isFavorite
			else -> throw IndexOutOfBoundsException(index.toString())
		}

	/**
	 * The value is cast to the field's declared type. Only creationTime, duration and
	 * modificationTime accept null, and null for any other slot fails at the cast. A boxed type
	 * must match exactly: index 4 with 1080 sets height, but a Long 1080L throws
	 * ClassCastException.
	 */
	override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
		when (index) {
			0 -> (target as AssetInfo).id = value as Uri
			1 -> (target as AssetInfo).creationTime = value as Long?
			2 -> (target as AssetInfo).duration = value as Long?
			3 -> (target as AssetInfo).filename = value as String
			4 -> (target as AssetInfo).height = value as Int
			5 -> (target as AssetInfo).width = value as Int
			6 -> (target as AssetInfo).mediaType = value as MediaType
			7 -> (target as AssetInfo).modificationTime = value as Long?
			8 -> (target as AssetInfo).uri = value as Uri
			9 -> (target as AssetInfo).isFavorite = value as Boolean
			else -> throw IndexOutOfBoundsException(index.toString())
		}
	}
}
