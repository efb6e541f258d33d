package app.database

import Qj.O_2

/**
 * A holder of three values whose toString names the class and what [describe] gives. Its field
 * types and describe()'s result are shortened names of an unidentified library.
 */
abstract class DescribedHolder {
    @JvmField val database: Any?
    @JvmField val inUse: Any?
    @JvmField val lazyStatement: Any?

    constructor(first: mk.g_2?, second: Tj.z_2?, third: O_2?) {
        database = first
        inUse = second
        lazyStatement = third
    }

    abstract fun describe(): pk.c_2

    override fun toString(): String {
        return "${javaClass.simpleName}: ${describe()}"
    }
}
