// Shortened classes of expo-modules-core's type descriptors and introspection data that the merged classes call: plain stand-ins.
package types

class TypeDescriptor(@JvmField val info: TypeInfo, @JvmField val provider: Any?)

class TypeInfo(@JvmField val data: Introspection? = null) {
  fun introspection(): Introspection? = data

  fun classifier(): Any? = null
}

class Introspection(@JvmField val properties: List<IntrospectedProperty> = emptyList())

class IntrospectedProperty(@JvmField val name: String, @JvmField val annotations: List<AnnotationData> = emptyList(), @JvmField val type: Any? = null) {
  fun set(target: Any?, value: Any?) {}
}

class AnnotationData(@JvmField val annotationClass: Class<*>, @JvmField val values: Map<String, Any?> = emptyMap())
