package metadata.jvm

// Wraps names longer than one character as object type descriptors ("L<name>;").
internal object TypeDescriptorMapper : (String) -> String {

    override fun invoke(s: String): String {
        // For example "java/lang/String" becomes "Ljava/lang/String;", while "I" and the empty
        // string come back unchanged.
        return if (s.length > 1) "L$s;" else s
    }
}
