// Shortened classes of expo-ui's time picker that the merged classes call: plain stand-ins.
package timepicker

class TimeSelection(private val hour: Int, private val minute: Int) {
    fun hour(): Int = hour

    fun minute(): Int = minute
}

class TimeHolder {
    fun setHour(hour: Int) {}

    fun setMinute(minute: Int) {}
}
