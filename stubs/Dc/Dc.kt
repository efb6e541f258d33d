// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package Dc

/** A task run on an executor (executeAsync): a plain stand-in. */
class d_2(@JvmField val a: Any?, @JvmField val kind: Int, @JvmField val b: Any?)
