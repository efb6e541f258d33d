// Shortened classes of react-native-pager-view's events that the merged classes call: plain stand-ins.
package pagerevents

class PageEvent
