// Shortened classes of expo-modules-core's record conversion (field annotations, specs) that the merged classes call: plain stand-ins; and shortened classes of Compose foundation's focus-tracked records that the merged classes call: plain stand-ins.
package records

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
class IntrospectiveRecordConverter(@JvmField val type: Any?)

annotation class OptionalField

annotation class RecordField(val key: String = "")

class RecordFieldSpec(
  @JvmField val key: String,
  @JvmField val descriptor: Any?,
  @JvmField val setter: (Any?, Any?) -> Unit,
  @JvmField val converter: Any?,
  @JvmField val isOptional: Boolean,
)

class RecordMethodSpec(@JvmField val converter: Any?, @JvmField val field: RecordField, @JvmField val isOptional: Boolean)

// A scatter set: elements in slots, metadata words of eight control bytes.
class SessionSet {
  @JvmField var elements: Array<Any?> = arrayOfNulls(0)
  @JvmField var metadata: LongArray = LongArray(0)

  fun clear() {}
}

open class UploadRecord {
  @JvmField var activeSessions = SessionSet()
  @JvmField var source: Any? = null
  @JvmField var currentSession: session.Session? = null

  open fun onFocused() {}

  open fun scope(): CoroutineScope = MainScope()

  open fun notifyChanged() {}
}

class EmitTask(val record: UploadRecord, val session: session.Session, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {}
}
