// Shortened classes of DataTransport's start-up that the merged classes call: plain stand-ins.
package startup

interface StartupTask
