// Shortened classes of Compose UI's pointer input that the merged classes call: plain stand-ins.
package input

class PointerEvents
