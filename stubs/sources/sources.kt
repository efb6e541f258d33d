// Shortened classes of several bundled libraries' listeners that the merged classes call: plain stand-ins.
package sources

interface SourceListener
