// Shortened classes of androidx.fragment's special-effects transitions that the merged classes call: plain stand-ins.
package transition

class TransitionOperation(@JvmField val owner: Owner) {
  class Owner(@JvmField val controller: Any?)
}

class ChildViewHolder {
  fun finish(operation: TransitionOperation) {}
}
