/*
 * Gives index-based access to the two Int dimensions of Shape. The companion describes width as
 * slot 0 and height as slot 1, and both point at one shared accessor. The get and set methods
 * below switch on the same slot numbers, so the descriptors and the branches must be changed
 * together.
 */
package app.medialibrary.bridge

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
import expo.modules.medialibrary.next.records.Shape

/**
 * Property accessor and class definition for Shape (width/height ints).
 */
class ShapeBridge : PropertyAccessor {
	companion object {
		@JvmField
		val definition: ClassDefinition

		/**
		 * Runs once when the companion is initialised. It creates the single stateless accessor
		 * shared by both descriptors.
		 */
		init {
			val accessor = ShapeBridge()
			val variance = KVariance.INVARIANT
			val classRefs = arrayOf(TypeArgumentRef(Record::class.java, variance, false))
			val visibility = Visibility.PUBLIC
			val properties = arrayOf(
				PropertyDescriptor("width", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.INT, 0, accessor),
				PropertyDescriptor("height", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.INT, 1, accessor)
			)
			val members = Array(6) { MethodStub(4) }
			definition = ClassDefinition(Shape::class.java, classRefs, properties, members)
		}
	}

	/**
	 * Casts target to Shape, and an index outside 0..1 throws IndexOutOfBoundsException. Both
	 * values come back as boxed Int.
	 */
	override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? =
		when (index) {
			0 -> (target as Shape).width
			1 -> (target as Shape).height
			else -> throw IndexOutOfBoundsException(index.toString())
		}

	/**
	 * Both fields are non-null Int. Index 1 with 720 sets height, while null or a Long 720L fails
	 * at the cast.
	 */
	override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
		when (index) {
			0 -> (target as Shape).width = value as Int
			1 -> (target as Shape).height = value as Int
			else -> throw IndexOutOfBoundsException(index.toString())
		}
	}
}
