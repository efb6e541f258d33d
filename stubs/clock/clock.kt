// Shortened classes of DataTransport's clocks that the merged classes call: plain stand-ins.
package clock

interface TimeSource
