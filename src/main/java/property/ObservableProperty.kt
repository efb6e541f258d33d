package property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A [ReadWriteProperty] that notifies subclasses around every change of its value.
 */
abstract class ObservableProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {
    
    /**
     * The currently stored value of this property.
     */
    @JvmField
    var value = initialValue
    
    /**
     * Called before the value of the property changes.
     */
    open fun beforeChange(property: KProperty<*>) {}
    
    /**
     * Called after the value of the property changes from [oldValue] to [newValue].
     */
    open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}
    
    /**
     * Returns the currently stored value.
     */
    final override fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        value
    
    /**
     * Stores [value], calling [beforeChange] before and [afterChange] after the change.
     */
    final override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Read before beforeChange runs, so afterChange always gets the value held before this
        // call, even if beforeChange writes value.
        val oldValue = this.value
        beforeChange(property)
        this.value = value
        // Also called when the new value equals the old one; there is no veto and no equality
        // check.
        afterChange(property, oldValue, value)
    }
    
    final override fun toString(): String = "ObservableProperty(value=$value)"
}
