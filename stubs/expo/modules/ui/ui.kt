// expo-ui's date-picker result (expo-ui is served only as sources for React Native's native runtime): a plain stand-in; and classes of Expo UI's views and props that the merged classes call: plain stand-ins.
package expo.modules.ui

class DatePickerResult(@JvmField val selectedDateMillis: Long?)

open class SlotView {
  fun `getOnSlotEvent$expo_ui_release`(): Any? = null
}

class CircularWavyProgressIndicatorProps(@JvmField var progress: Float?)

class LinearWavyProgressIndicatorProps(@JvmField var progress: Float?)

class CircularProgressIndicatorProps(@JvmField var progress: Float?)
