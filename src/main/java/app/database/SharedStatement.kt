package app.database

import Qj.O_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wrapper for a shared SQLite statement that is cached and can be used by
 * multiple queries to share the statement.
 *
 * [kind] tells which constructor built the instance: 0 for the three-part holder
 * that is described by [describe], 1 for the shared statement.
 */
abstract class SharedStatement {
    /**
     * Set to 0 by the three-part constructor and 1 by the database one; toString branches on it.
     */
    @JvmField val kind: Int
    @JvmField val database: Any?
    @JvmField val inUse: Any?
    @JvmField val lazyStatement: Any?

    constructor(first: mk.g_2?, second: Tj.z_2?, third: O_2?) {
        kind = 0
        database = first
        inUse = second
        lazyStatement = third
    }

    constructor(database: q5.n) {
        kind = 1
        this.database = database
        inUse = AtomicBoolean(false)
        // Nothing is compiled at construction; the first read of the lazy value calls createQuery
        // and compiles the shared statement.
        lazyStatement = lazy {
            val sql = createQuery()
            database.a()
            database.b()
            database.g().writableDatabase.f(sql)
        }
    }

    abstract fun createQuery(): String
    abstract fun describe(): pk.c_2

    /**
     * Returns a statement that can be used either by the caller or to run a query/update. This is
     * backed by a cache so the same statement may be returned from multiple invocations.
     *
     * If the statement is already acquired, a new statement is returned.
     */
    open fun acquire(): x5.h_2 {
        // acquire and release assume the database constructor; on a kind 0 instance these casts
        // throw.
        val db = database as q5.n
        db.a()
        // Only one caller holds the cached statement at a time. Others get a freshly compiled
        // statement until release clears the flag.
        if ((inUse as AtomicBoolean).compareAndSet(false, true)) {
            return (lazyStatement as Lazy<*>).value as x5.h_2
        }
        // In use, create a new one
        val sql = createQuery()
        db.a()
        db.b()
        return db.g().writableDatabase.f(sql)
    }

    /**
     * Returns a statement to the cache and allows it to be reused. If [statement] is not the
     * shared statement, this is a no-op.
     *
     * All calls to [acquire] should be matched by [release].
     */
    open fun release(statement: x5.h_2) {
        // Compared by identity, so statements from the fallback path never clear the flag. Reading
        // value compiles the shared statement if acquire never did.
        if (statement === (lazyStatement as Lazy<*>).value as x5.h_2) {
            (inUse as AtomicBoolean).set(false)
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "${javaClass.simpleName}: ${describe()}"
            else -> super.toString()
        }
    }
}
