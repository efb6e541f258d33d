// Shortened classes of DataTransport's event store factory that the merged classes call: plain stand-ins.
package store

class StoreFactory(@JvmField val contextProvider: Any?)
