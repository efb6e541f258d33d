// Shortened classes of Compose foundation's text selection that the merged classes call: plain stand-ins.
package selection

import kotlinx.coroutines.flow.MutableStateFlow

enum class PointerMode { Touch, Mouse }

class FieldState(@JvmField val inputMode: MutableStateFlow<Any?>)

class HandlePositionSource(
    @JvmField val showForAllModes: Boolean,
    @JvmField val fieldState: FieldState,
    @JvmField val selectionSource: Any?,
    @JvmField val handleKind: Any?,
    @JvmField val layoutSize: MutableStateFlow<Any?>,
)

/** The text selection's source of positions. */
class SelectionSource
