// Shortened classes of a library's render keys that the merged classes call: plain stand-ins.
package render

class RenderKey
