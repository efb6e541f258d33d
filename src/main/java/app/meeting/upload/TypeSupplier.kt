/*
 * Supplies Kotlin KType values chosen by kind: String, Boolean, or Map of String to nullable Any,
 * with every kind from 3 up giving String.
 */
package app.meeting.upload

import kotlin.reflect.typeOf

class TypeSupplier(val kind: Int) : Function0<Any?> {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> typeOf<String>()
      1 -> typeOf<Boolean>()
      2 -> typeOf<Map<String, Any?>>()
      else -> typeOf<String>()
    }
  }

  /**
   * Ten shared instances, one each for kinds 0 through 9, and kinds 3 to 9 all give String.
   */
  companion object {
    val STRING_TYPE = TypeSupplier(0)
    val BOOLEAN_TYPE = TypeSupplier(1)
    val MAP_TYPE = TypeSupplier(2)
    val STRING_TYPE_2 = TypeSupplier(3)
    val STRING_TYPE_3 = TypeSupplier(4)
    val STRING_TYPE_4 = TypeSupplier(5)
    val STRING_TYPE_5 = TypeSupplier(6)
    val STRING_TYPE_6 = TypeSupplier(7)
    val STRING_TYPE_7 = TypeSupplier(8)
    val STRING_TYPE_8 = TypeSupplier(9)
  }
}
