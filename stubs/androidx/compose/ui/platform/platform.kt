// Compose UI's LocalContext (Compose is not served for Android as a JVM package): a plain stand-in.
package androidx.compose.ui.platform

@JvmField
val LocalContext: Any = Any()
