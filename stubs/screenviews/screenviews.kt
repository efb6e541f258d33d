// Shortened classes of react-native-screens' screen adapter that the merged classes call: plain stand-ins.
package screenviews

import screens.ScreenState

class ScreenAdapter(state: ScreenState)
