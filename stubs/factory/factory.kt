// Shortened classes of a library's factory state that the merged classes call: plain stand-ins.
package factory

class FactoryState
