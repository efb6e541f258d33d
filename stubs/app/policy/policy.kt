// Shortened classes of a bundled library's timeout policy that the merged classes call: plain stand-ins.
package app.policy

enum class TimeoutPolicy { DEFAULT }
