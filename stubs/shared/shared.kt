// Shortened classes of several bundled libraries' shared helpers, and of Kotlin's string helpers, that the merged classes call: plain stand-ins.
package shared

import args.ArgumentList
import com.facebook.imagepipeline.producers.T_2
import kotlin.reflect.KType
import ktypes.ClassDefinition
import lazytypes.LazyType
import transport.ComponentConfig

object ArgumentConverter {
    @JvmStatic
    fun convert(args: ArgumentList, definition: ClassDefinition): Any? = null
}

class ClientOptions

enum class ClientType { TYPE_THIN, TYPE_THICK }

interface ConfigSource {
    fun update(): ComponentConfig
}

class LazyHolder(@JvmField val producer: T_2)

object LazyTypes {
    @JvmStatic
    fun of(type: KType): LazyType = LazyType(null) { type }
}

object TypeSuppliers {
    @JvmStatic
    fun from(type: KType?): Any? = type
}

object Strings {
  /** [first] and [second] joined, ending with [end]. */
  @JvmStatic fun concat(end: Char, first: String, second: String?): String = first + second + end
}
