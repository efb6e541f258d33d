// Classes of react-native-enriched-markdown's style that the merged classes call: the project's own. Also React Native's logical edges: the library's order.
package style

typealias StyleConfig = theme.StyleConfig

/** React Native's logical edges, in the order of its style arrays. */
enum class Edge { ALL, LEFT, RIGHT, TOP, BOTTOM, START, END, HORIZONTAL, VERTICAL, BLOCK_START, BLOCK_END, BLOCK }
