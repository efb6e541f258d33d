// Shortened classes of Expo's exceptions that the merged classes call: plain stand-ins.
package Eg

/** An Expo exception; [kind] 2 stands for a bad argument, 3 for a bad state. */
class c_2(message: String, @JvmField val kind: Int) : RuntimeException(message)
