// expo-ui's date-picker result (expo-ui is served only as sources for React Native's native runtime): a plain stand-in.
package expo.modules.ui

class DatePickerResult(@JvmField val selectedDateMillis: Long?)
