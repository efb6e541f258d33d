// Shortened classes of expo's Compose views that the merged classes call: plain stand-ins.
package composable

class FunctionProps
