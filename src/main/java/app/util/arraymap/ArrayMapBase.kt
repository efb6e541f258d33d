package app.util.arraymap

import elements.ValueElement

/**
 * A sparse map from small Int indexes to elements. kotlin-reflect's own ArrayMap is sealed, so
 * the project's map extends this one.
 */
abstract class ArrayMapBase : Iterable<ValueElement> {
  abstract fun getSize(): Int

  abstract operator fun set(idx: Int, value: ValueElement)

  abstract operator fun get(idx: Int): ValueElement?
}
