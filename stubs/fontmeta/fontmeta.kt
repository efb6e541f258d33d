// Shortened classes of androidx.emoji2's font metadata loader that the merged classes call: plain stand-ins.
package fontmeta

import java.util.concurrent.Executor

open class MetadataLoader {
  open fun load(callback: LoaderCallback) {}
}

class FontMetadataLoader : MetadataLoader() {
  @JvmField val lock = Any()
  @JvmField var executor: Executor? = null
}

class LoaderCallback(@JvmField val callback: Any?, @JvmField val executor: Executor)
