// Shortened classes of expo-modules-core's record conversion (field annotations, specs) that the merged classes call: plain stand-ins.
package records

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
