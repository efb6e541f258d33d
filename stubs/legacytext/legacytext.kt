// Compose foundation's LegacyTextFieldState under another name: a plain stand-in.
package legacytext

open class ResourceProvider
