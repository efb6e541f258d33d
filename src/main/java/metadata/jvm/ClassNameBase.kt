package metadata.jvm

/**
 * A JVM type as the signature builder names it. kotlin-reflect's own base for this
 * (impl.load.kotlin.JvmType) is sealed, so the project's class names extend this one.
 */
internal abstract class ClassNameBase
