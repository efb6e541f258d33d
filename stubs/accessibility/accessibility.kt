// Shortened classes of androidx.core's accessibility node provider that the merged classes call: plain stand-ins.
package accessibility

class FragmentRef

class NodeProviderApi26(@JvmField val compat: Any?)

class NodeProviderBase(@JvmField val compat: Any?)
