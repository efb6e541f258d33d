// Shortened classes of Guava's ListenableFuture that the merged classes call: plain stand-ins.
package concurrent

interface PendingResult
