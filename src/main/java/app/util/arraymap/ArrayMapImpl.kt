/*
 * Stores ValueElement entries in a nullable array indexed directly by integer key, doubling its
 * capacity on demand and counting occupied slots. Iteration skips empty slots.
 */
package app.util.arraymap

import elements.ValueElement

class ArrayMapImpl : ArrayMapBase() {
  var values: Array<Any?> = arrayOfNulls(20)
  @JvmField
  var size = 0

  override fun getSize(): Int {
    return size
  }

  override fun set(idx: Int, value: ValueElement) {
    if (values.size <= idx) {
      var length = values.size
      // Example: with capacity 20 and index 50, the capacity doubles to 40 and then to 80.
      do {
        length *= 2
      } while (length <= idx)
      values = values.copyOf(length)
    }
    if (values[idx] == null) {
      size += 1
    }
    values[idx] = value
  }

  override operator fun get(idx: Int): ValueElement? {
    return values.getOrNull(idx) as? ValueElement
  }

  override fun iterator(): Iterator<ValueElement> {
    return ArrayMapIterator(this)
  }
}
