// Shortened classes of a predicate interface that the merged classes call: plain stand-ins.
package filters

interface ItemPredicate {
    fun test(value: Any): Boolean
}
