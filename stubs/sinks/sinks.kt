// Shortened classes of several bundled libraries' sinks that the merged classes call: plain stand-ins.
package sinks

interface Sink
