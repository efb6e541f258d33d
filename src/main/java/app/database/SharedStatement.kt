package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wrapper for a shared SQLite statement that is cached and can be used by
 * multiple queries to share the statement.
 */
abstract class SharedStatement {
    @JvmField val database: RoomDatabase
    @JvmField val inUse: AtomicBoolean
    @JvmField val lazyStatement: Lazy<SupportSQLiteStatement>

    constructor(database: RoomDatabase) {
        this.database = database
        inUse = AtomicBoolean(false)
        // Nothing is compiled at construction; the first read of the lazy value calls createQuery
        // and compiles the shared statement.
        lazyStatement = lazy {
            val sql = createQuery()
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.openHelper.writableDatabase.compileStatement(sql)
        }
    }

    abstract fun createQuery(): String

    /**
     * Returns a statement that can be used either by the caller or to run a query/update. This is
     * backed by a cache so the same statement may be returned from multiple invocations.
     *
     * If the statement is already acquired, a new statement is returned.
     */
    open fun acquire(): SupportSQLiteStatement {
        database.assertNotMainThread()
        // Only one caller holds the cached statement at a time. Others get a freshly compiled
        // statement until release clears the flag.
        if (inUse.compareAndSet(false, true)) {
            return lazyStatement.value
        }
        // In use, create a new one
        val sql = createQuery()
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(sql)
    }

    /**
     * Returns a statement to the cache and allows it to be reused. If [statement] is not the
     * shared statement, this is a no-op.
     *
     * All calls to [acquire] should be matched by [release].
     */
    open fun release(statement: SupportSQLiteStatement) {
        // Compared by identity, so statements from the fallback path never clear the flag. Reading
        // value compiles the shared statement if acquire never did.
        if (statement === lazyStatement.value) {
            inUse.set(false)
        }
    }
}
