/*
 * Gives index-based read and write access to the three properties of SpinnerOptions (enabled,
 * color, size), together with a ClassDefinition that describes them. Each PropertyDescriptor holds
 * its index and this object as accessor. Code working from the descriptor therefore calls the get
 * or set method below with that index, and the numbering must match in all three places. color
 * here is a String or null, while SpinnerConfiguration holds an Int color. An index outside 0..2
 * throws IndexOutOfBoundsException.
 */
package reloadscreen

import expo.modules.kotlin.records.Field
import expo.modules.updates.reloadscreen.SpinnerOptions
import expo.modules.updates.reloadscreen.SpinnerSize
import expo.modules.kotlin.records.Record
import pika.AndroidTypes
import pika.ClassDefinition
import pika.PropertyAccessor
import pika.PropertyDescriptor
import pika.Visibility
import pika.MethodStub
import pika.TypeArgumentRef
import kotlin.reflect.KVariance

/**
 * A singleton accessor shared by all three PropertyDescriptor entries through `this`.
 */
object SpinnerOptionsDescriptor : PropertyAccessor {

    /**
     * Casts the instance on each call, so a non-SpinnerOptions object throws ClassCastException.
     * For example, index 2 returns size, a SpinnerSize or null.
     */
    override fun `__pika$PropertyGet`(instance: Any, index: Int): Any? =
        when (index) {
            0 -> (instance as SpinnerOptions).enabled
            // Returns the raw String color or null. No parsing into an Int happens here.
            1 -> (instance as SpinnerOptions).color
            2 -> (instance as SpinnerOptions).size
            else -> throw IndexOutOfBoundsException(index.toString())
        }

    /**
     * Each branch casts value to a nullable type, so null is accepted for any index. A mismatched
     * type, such as an Int for index 1, throws ClassCastException before assignment.
     */
    override fun `__pika$PropertySet`(instance: Any, index: Int, value: Any?) {
        when (index) {
            // Accepts a Boolean or null. Null is stored as is rather than turned into false.
            0 -> (instance as SpinnerOptions).enabled = value as Boolean?
            1 -> (instance as SpinnerOptions).color = value as String?
            2 -> (instance as SpinnerOptions).size = value as SpinnerSize?
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    // Property indexes match the ones used by the getter and setter above.
    @JvmField
    val descriptor = ClassDefinition(
        SpinnerOptions::class.java,
        arrayOf(
            TypeArgumentRef(
                Record::class.java,
                KVariance.INVARIANT,
                false
            )
        ),
        arrayOf(
            PropertyDescriptor(
                "enabled",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_BOOLEAN,
                0,
                this
            ),
            PropertyDescriptor(
                "color",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_STRING,
                1,
                this
            ),
            PropertyDescriptor(
                "size",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.classType(
                    expo.modules.updates.reloadscreen.SpinnerSize::class.java,
                    true,
                    null
                ),
                2,
                this
            )
        ),
        arrayOf(
            MethodStub(4),
            MethodStub(4),
            MethodStub(4),
            MethodStub(4),
            MethodStub(4),
            MethodStub(4),
            MethodStub(4)
        )
    )
}
