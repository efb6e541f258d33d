// Shortened classes of WorkManager that the merged classes call: plain stand-ins; and shortened classes of expo-eas-client that the merged classes call: plain stand-ins.
package W5

/** WorkSpec: [c] is its id. */
class o {
    @JvmField
    var c: String = ""
}

class ContextHolder(@JvmField var context: Any?)
