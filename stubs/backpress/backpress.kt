// Shortened classes of React Native's modal back-press handling that the merged classes call: plain stand-ins.
package backpress

class BackPressHandler
