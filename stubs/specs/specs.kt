// Shortened classes of request specs that the merged classes call: plain stand-ins.
package specs

open class RequestSpec
