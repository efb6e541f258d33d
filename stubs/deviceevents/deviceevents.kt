// Shortened classes of React Native's back-button handling that the merged classes call: React Native's own.
package deviceevents

typealias DeviceEventTarget = com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
