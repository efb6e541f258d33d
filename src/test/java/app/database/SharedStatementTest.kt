/*
 * Tests SharedStatement against an in-memory Room database with one notes table. acquire hands out
 * the shared statement while it is free. A second acquire while it is held compiles a separate
 * statement. Releasing a separate statement does not free the shared one; only releasing the
 * shared one makes the next acquire return it again.
 */
package app.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A database with one table; Room builds it through [NotesDb_Impl], as it would a generated one. */
abstract class NotesDb : RoomDatabase()

/**
 * Supplies what Room needs from an implementation class: an open helper built from the builder's
 * configuration, an invalidation tracker for the notes table, and a table clearing step that is
 * left empty here.
 */
class NotesDb_Impl : NotesDb() {
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
    config.sqliteOpenHelperFactory.create(
      SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(object : SupportSQLiteOpenHelper.Callback(1) {
          // Schema version 1: the callback creates the notes table when the in-memory database is
          // first opened.
          override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE notes (text TEXT)")
          override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }).build(),
    )

  override fun createInvalidationTracker() = InvalidationTracker(this, "notes")

  override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
class SharedStatementTest {
  /**
   * allowMainThreadQueries lets the statements run on the test thread without Room's main-thread
   * check throwing.
   */
  private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NotesDb::class.java)
    .allowMainThreadQueries().build()
  private val insert = object : SharedStatement(db) {
    override fun createQuery() = "INSERT INTO notes VALUES (?)"
  }

  @After
  fun close() = db.close()

  /**
   * Counts rows through the readable database, so inserts made by either statement are visible.
   */
  private fun count() = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM notes").use { it.moveToFirst(); it.getInt(0) }

  @Test
  fun aReleasedStatementIsReusedByTheNextAcquire() {
    val statement = insert.acquire()
    statement.bindString(1, "first")
    statement.executeInsert()
    insert.release(statement)
    assertSame(statement, insert.acquire())
    assertEquals(1, count())
  }

  @Test
  fun whileTheSharedStatementIsHeldOthersGetTheirOwnAndOnlyItsReleaseFreesIt() {
    val shared = insert.acquire()
    val own = insert.acquire()
    assertNotSame(shared, own)
    own.bindString(1, "second")
    own.executeInsert()
    assertEquals(1, count())
    insert.release(own)
    assertNotSame(shared, insert.acquire())
    insert.release(shared)
    assertSame(shared, insert.acquire())
  }
}
