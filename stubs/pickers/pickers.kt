// Shortened classes of expo-ui's date-picker state that the merged classes call: plain stand-ins.
package pickers

class DatePickerStateHolder(@JvmField val millis: Long? = null) {
  fun selectedDateMillis(): Long? = millis
}
