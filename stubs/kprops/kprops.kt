// Shortened classes of kotlin-reflect's property references that the merged classes call: plain stand-ins.
package kprops

class PropertyRef(@JvmField val name: String)
