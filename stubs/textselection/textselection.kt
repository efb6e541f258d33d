// Compose foundation's TextFieldSelectionManager under another name: a plain stand-in.
package textselection

open class SelectionController
