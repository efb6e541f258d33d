// Shortened classes of Compose foundation's text field selection state that the merged classes call: plain stand-ins.
package app.selection

class TextFieldSelectionState
