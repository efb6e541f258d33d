// Classes of react-native-enriched-markdown's style that the merged classes call: the project's own.
package style

typealias StyleConfig = theme.StyleConfig
