package providers

/** A value made on demand, such as the reflected type of a function argument. */
typealias ClassProvider = () -> Any
