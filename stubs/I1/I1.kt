// Compose runtime-saveable's SaveableStateHolderImpl under a shortened name: a plain stand-in.
package I1

class e_2(savedStates: Map<*, *>)
