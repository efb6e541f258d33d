/*
 * Gives index-based access to the two nullable Double coordinates of Location. The companion
 * describes latitude as slot 0 and longitude as slot 1, and both point at one shared accessor. The
 * get and set methods switch on those same slot numbers, so the descriptor order and the branches
 * must stay in step.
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
import expo.modules.medialibrary.next.records.Location

/**
 * Property accessor and class definition for Location (latitude/longitude doubles).
 */
class LocationBridge : PropertyAccessor {
	companion object {
		@JvmField
		val definition: ClassDefinition

		/**
		 * definition is built once, when the companion is initialised, and its single accessor
		 * instance has no state of its own.
		 */
		init {
			val accessor = LocationBridge()
			val variance = KVariance.INVARIANT
			val classRefs = arrayOf(TypeArgumentRef(Record::class.java, variance, false))
			val visibility = Visibility.PUBLIC
			val properties = arrayOf(
				PropertyDescriptor("latitude", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_DOUBLE, 0, accessor),
				PropertyDescriptor("longitude", visibility, arrayOf(TypeArgumentRef(Field::class.java, variance, false)), AndroidTypes.NULLABLE_DOUBLE, 1, accessor)
			)
			val members = Array(6) { MethodStub(4) }
			definition = ClassDefinition(Location::class.java, classRefs, properties, members)
		}
	}

	/**
	 * Casts target to Location. An index other than 0 or 1 throws IndexOutOfBoundsException with
	 * the index as its message.
	 */
	override fun `__pika$PropertyGet`(target: Any?, index: Int): Any? =
		when (index) {
			0 -> (target as Location).latitude
			1 -> (target as Location).longitude
			else -> throw IndexOutOfBoundsException(index.toString())
		}

	/**
	 * Either coordinate accepts null. The boxed type must be Double: index 0 with 51.5 sets
	 * latitude, but an Integer 51 throws ClassCastException.
	 */
	override fun `__pika$PropertySet`(target: Any?, index: Int, value: Any?) {
		when (index) {
			0 -> (target as Location).latitude = value as Double?
			1 -> (target as Location).longitude = value as Double?
			else -> throw IndexOutOfBoundsException(index.toString())
		}
	}
}
