// Shortened classes of a UI action owner that the merged classes call: plain stand-ins.
package uistate

class ActionOwner
