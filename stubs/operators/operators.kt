// Shortened classes of RxJava's map operator that the merged classes call: plain stand-ins.
package operators

import flow.Stream

class TransformedStream(@JvmField val source: Stream, @JvmField val function: Any?, @JvmField val kind: Int) : Stream()
