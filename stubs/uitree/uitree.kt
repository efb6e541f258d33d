// Compose UI's Modifier.Node under another name: a plain stand-in.
package uitree

open class UiNode
