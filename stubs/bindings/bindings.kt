// Shortened classes of the record library's property bindings that the merged classes call: plain stand-ins.
package bindings

import pika.PropertyAccessor

class PropertyDescriptor(@JvmField val bridge: PropertyAccessor, @JvmField val handle: Int)
