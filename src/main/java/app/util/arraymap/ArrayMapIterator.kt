/*
 * Walks the map's backing array from index 0, skipping null slots and yielding each stored
 * ValueElement in index order, and finishes once the index passes the array end.
 */
package app.util.arraymap

import elements.ValueElement

class ArrayMapIterator(
  val map: ArrayMapImpl,
) : AbstractIterator<ValueElement>() {
  var index = -1

  override fun computeNext() {
    var i = index
    do {
      index = i + 1
      val values = map.values
      if (index < values.size && values[index] == null) {
        i = index
      } else {
        if (index >= map.values.size) {
          done()
          return
        } else {
          setNext(map.values[index] as ValueElement)
          return
        }
      }
    } while (true)
  }
}
