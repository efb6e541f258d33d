// Shortened classes of Compose animation's animated values that the merged classes call: plain stand-ins.
package animation

enum class ValueKind { NUMBER }

class AnimatedValue(initial: Float, kind: ValueKind, converter: Any?, flags: Int)
