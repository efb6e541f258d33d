// Shortened classes of a merged completer consumer that the merged classes call: plain stand-ins; Shortened classes of Play services' task completion source that the merged classes call: plain stand-ins; and shortened classes of a merged completer consumer that the merged classes call: plain stand-ins; and shortened classes of completion callbacks that the merged classes call: plain stand-ins.
package completion

class CompleterConsumer(kind: Int, completer: Any?)

class ConsumeState {
  fun complete(value: Any?) {}
}

class CompletionAction(val kind: Int, val target: Any?)
