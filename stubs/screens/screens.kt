// Shortened classes of react-native-screens' screen state that the merged classes call: plain stand-ins.
package screens

class ScreenState
