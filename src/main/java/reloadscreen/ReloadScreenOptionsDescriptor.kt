/*
 * Gives index-based read and write access to the six properties of ReloadScreenOptions, and a
 * ClassDefinition that describes them. Each PropertyDescriptor pairs a property name and type with
 * an index from 0 to 5 and this object as accessor, so code holding the descriptor reads or writes
 * through the get and set methods below. These are raw option values: backgroundColor is a String,
 * while ReloadScreenConfiguration holds the color as an Int. Three properties are themselves
 * records. image and spinner have their own descriptor objects in this package, and
 * imageResizeMode is passed through as an object. An index outside 0..5 throws
 * IndexOutOfBoundsException.
 */
package reloadscreen

import expo.modules.kotlin.records.Field
import expo.modules.updates.reloadscreen.ImageResizeMode
import expo.modules.updates.reloadscreen.ReloadScreenImageSource
import expo.modules.updates.reloadscreen.ReloadScreenOptions
import expo.modules.updates.reloadscreen.SpinnerOptions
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
 * A singleton shared as the accessor by every PropertyDescriptor below, so the index numbering
 * here is the single place that links descriptors to fields.
 */
object ReloadScreenOptionsDescriptor : PropertyAccessor {

    /**
     * Casts the instance on each call and returns the field value as Any?. For example, index 4
     * returns fade, which may be true, false or null.
     */
    override fun `__pika$PropertyGet`(instance: Any, index: Int): Any? =
        when (index) {
            // Returns the color as a String or null, not the Int used in
            // ReloadScreenConfiguration.
            0 -> (instance as ReloadScreenOptions).backgroundColor
            // Returns the nested ReloadScreenImageSource object itself. Its own fields are reached
            // through ReloadScreenImageSourceDescriptor.
            1 -> (instance as ReloadScreenOptions).image
            2 -> (instance as ReloadScreenOptions).imageResizeMode
            // Null stays distinct from false here. This getter does not substitute a default.
            3 -> (instance as ReloadScreenOptions).imageFullScreen
            4 -> (instance as ReloadScreenOptions).fade
            // Returns the nested SpinnerOptions object. Its fields are read through
            // SpinnerOptionsDescriptor.
            5 -> (instance as ReloadScreenOptions).spinner
            else -> throw IndexOutOfBoundsException(index.toString())
        }

    /**
     * Every branch casts value to a nullable type, so null clears any of the six properties. A
     * value of the wrong type throws ClassCastException and the field keeps its old value.
     */
    override fun `__pika$PropertySet`(instance: Any, index: Int, value: Any?) {
        when (index) {
            // Accepts only a String or null. Passing an already-resolved Int color throws
            // ClassCastException.
            0 -> (instance as ReloadScreenOptions).backgroundColor = value as String?
            1 -> (instance as ReloadScreenOptions).image = value as ReloadScreenImageSource?
            2 -> (instance as ReloadScreenOptions).imageResizeMode = value as ImageResizeMode?
            3 -> (instance as ReloadScreenOptions).imageFullScreen = value as Boolean?
            4 -> (instance as ReloadScreenOptions).fade = value as Boolean?
            5 -> (instance as ReloadScreenOptions).spinner = value as SpinnerOptions?
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    // Property indexes match the ones used by the getter and setter above.
    @JvmField
    val descriptor = ClassDefinition(
        ReloadScreenOptions::class.java,
        arrayOf(
            TypeArgumentRef(
                Record::class.java,
                KVariance.INVARIANT,
                false
            )
        ),
        arrayOf(
            PropertyDescriptor(
                "backgroundColor",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_STRING,
                0,
                this
            ),
            PropertyDescriptor(
                "image",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.classType(
                    expo.modules.updates.reloadscreen.ReloadScreenImageSource::class.java,
                    true,
                    null
                ),
                1,
                this
            ),
            PropertyDescriptor(
                "imageResizeMode",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.classType(
                    expo.modules.updates.reloadscreen.ImageResizeMode::class.java,
                    true,
                    null
                ),
                2,
                this
            ),
            PropertyDescriptor(
                "imageFullScreen",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_BOOLEAN,
                3,
                this
            ),
            PropertyDescriptor(
                "fade",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_BOOLEAN,
                4,
                this
            ),
            PropertyDescriptor(
                "spinner",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.classType(
                    expo.modules.updates.reloadscreen.SpinnerOptions::class.java,
                    true,
                    null
                ),
                5,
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
            MethodStub(4),
            MethodStub(4),
            MethodStub(4),
            MethodStub(4)
        )
    )
}
