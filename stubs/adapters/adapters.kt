// Shortened classes of Fresco's producer wrapper and RxJava's function wrapper that the merged classes call: plain stand-ins.
package adapters

import com.facebook.imagepipeline.producers.T_2

class ProducerWrapper(@JvmField val producer: T_2, @JvmField val kind: Int)

class TaggedFunction(@JvmField val kind: Int, @JvmField val target: Any?)
