/*
 * Wraps an internal class name string as a ClassNameBase.
 */
package metadata.jvm

internal class InternalClassName(val internalName: String) : ClassNameBase()
