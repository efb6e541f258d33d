// Shortened classes of Compose foundation's toggleable that the merged classes call: plain stand-ins.
package W0

class ToggleState(@JvmField var checked: Boolean, @JvmField var onToggle: (Boolean) -> Unit)
