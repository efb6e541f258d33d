// Shortened classes of kotlin-reflect's constant values that the merged classes call: plain stand-ins.
package app.constant

class PropertyValue
