// The fade state of an unidentified library's overlay: a plain stand-in.
package fade

class OverlayAnimState(@JvmField val overlay: Any?)
