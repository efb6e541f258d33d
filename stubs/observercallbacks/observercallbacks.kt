// Shortened classes of a bundled library's observers that the merged classes call: plain stand-ins.
package observercallbacks

class ObserverCallbacks
