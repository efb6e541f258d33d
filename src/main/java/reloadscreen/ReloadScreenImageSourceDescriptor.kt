/*
 * Gives index-based read and write access to the four properties of ReloadScreenImageSource (url,
 * width, height, scale), together with a ClassDefinition that describes them. Each
 * PropertyDescriptor in descriptor carries a fixed index and this object as its accessor. Code
 * holding only the descriptor can therefore reach a property by passing that index to the get or
 * set method below. The numbering in the two when blocks and in the descriptors must stay
 * identical. An index outside 0..3 throws IndexOutOfBoundsException.
 */
package reloadscreen

import expo.modules.kotlin.records.Field
import expo.modules.updates.reloadscreen.ReloadScreenImageSource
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
 * A singleton, so every PropertyDescriptor below shares this one accessor through `this`, and the
 * get and set methods keep no state between calls.
 */
object ReloadScreenImageSourceDescriptor : PropertyAccessor {

    /**
     * Casts the instance before reading, so an object that is not a ReloadScreenImageSource throws
     * ClassCastException. For example, index 2 returns height, which may be null.
     */
    override fun `__pika$PropertyGet`(instance: Any, index: Int): Any? =
        when (index) {
            // Index 0 is the only property that is not a Double. It yields an android.net.Uri or
            // null.
            0 -> (instance as ReloadScreenImageSource).url
            1 -> (instance as ReloadScreenImageSource).width
            2 -> (instance as ReloadScreenImageSource).height
            3 -> (instance as ReloadScreenImageSource).scale
            else -> throw IndexOutOfBoundsException(index.toString())
        }

    /**
     * Casts value to the property's nullable type first. Null is accepted for every index, but a
     * value of the wrong type, such as a String for index 1, throws ClassCastException before the
     * field is assigned.
     */
    override fun `__pika$PropertySet`(instance: Any, index: Int, value: Any?) {
        when (index) {
            // Expects an android.net.Uri here. A String holding a URL does not pass this cast.
            0 -> (instance as ReloadScreenImageSource).url = value as android.net.Uri?
            1 -> (instance as ReloadScreenImageSource).width = value as Double?
            2 -> (instance as ReloadScreenImageSource).height = value as Double?
            3 -> (instance as ReloadScreenImageSource).scale = value as Double?
            else -> throw IndexOutOfBoundsException(index.toString())
        }
    }

    // Property indexes match the ones used by the getter and setter above.
    @JvmField
    val descriptor = ClassDefinition(
        ReloadScreenImageSource::class.java,
        arrayOf(
            TypeArgumentRef(
                Record::class.java,
                KVariance.INVARIANT,
                false
            )
        ),
        arrayOf(
            PropertyDescriptor(
                "url",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.classType(
                    android.net.Uri::class.java,
                    true,
                    null
                ),
                0,
                this
            ),
            PropertyDescriptor(
                "width",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_DOUBLE,
                1,
                this
            ),
            PropertyDescriptor(
                "height",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_DOUBLE,
                2,
                this
            ),
            PropertyDescriptor(
                "scale",
                Visibility.PUBLIC,
                arrayOf(
                    TypeArgumentRef(
                        Field::class.java,
                        KVariance.INVARIANT,
                        false
                    )
                ),
                AndroidTypes.NULLABLE_DOUBLE,
                3,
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
            MethodStub(4)
        )
    )
}
