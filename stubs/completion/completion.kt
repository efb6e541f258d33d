// Shortened classes of a merged completer consumer that the merged classes call: plain stand-ins.
package completion

class CompleterConsumer(kind: Int, completer: Any?)
