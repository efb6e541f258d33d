// Shortened classes of React Native's modal host view that the merged classes call: plain stand-ins.
package modal

class ModalHostView(@JvmField var onRequestClose: Any? = null)
