// Shortened classes of react-native-enriched-markdown's style that the merged classes call: the project's own.
package he

/** The markdown style configuration. */
typealias q_2 = theme.StyleConfig
