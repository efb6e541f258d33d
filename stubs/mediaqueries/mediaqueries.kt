// Shortened classes of expo-media-library's queries that the merged classes call: plain stand-ins.
package mediaqueries

/** A query's selections, arguments, sort clauses, limit and offset. */
class QueryArguments(
    @JvmField val selections: Any? = emptyList<String>(),
    @JvmField val selectionArgs: Any? = emptyList<String>(),
    @JvmField val sortClauses: Any? = emptyList<Any?>(),
    @JvmField val limit: Any? = null,
    @JvmField val offset: Any? = null,
)
