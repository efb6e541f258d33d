// Shortened classes of Guava's ListenableFuture that the merged classes call: the real class.
package fc

typealias w_2 = com.google.common.util.concurrent.ListenableFuture<*>
