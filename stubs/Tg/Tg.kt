// Shortened classes of the host's component resolvers that the merged classes call: plain stand-ins.
package Tg

open class DefaultHostComponentResolver {
  open fun resolve(spec: Any?): Any? = null

  companion object {
    @JvmField val instance = DefaultHostComponentResolver()
  }
}

class ConverterEntry(@JvmField var resolver: DefaultHostComponentResolver?, @JvmField var spec: Any?)
