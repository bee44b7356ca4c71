/*
 * Stores and reads `GlobalValue` records, which hold the selected company and client, app version,
 * Firebase token, sync markers and a gzip flag, in a SQLite table through Room. The constructor
 * builds one insert, one delete and one update adapter plus five reusable SQL statements, all
 * bound to the same `RoomDatabase`, which every method then uses. `insert`, `delete`, `deleteAll`
 * and `deleteDataToReferenceOldUser` run on the calling thread inside their own transaction. The
 * methods that take a `Continuation` hand their work to `CoroutinesRoom.execute` or
 * `withTransaction`. Reads return only the first row the table yields, while the bulk `UPDATE`
 * statements touch every row.
 */
package com.weltalix.prinomex.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.GlobalValue;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalValueDao_Impl implements GlobalValueDao {
  // Database that owns the connection and transactions used by every adapter and statement below.
  private final RoomDatabase __db;

  // Writes whole `GlobalValue` objects, replacing any row that has the same `globalValueId`.
  private final EntityInsertionAdapter<GlobalValue> __insertionAdapterOfGlobalValue;

  // Deletes and updates match rows by `globalValueId` alone, so only that field of the passed
  // object selects the row.
  private final EntityDeletionOrUpdateAdapter<GlobalValue> __deletionAdapterOfGlobalValue;

  private final EntityDeletionOrUpdateAdapter<GlobalValue> __updateAdapterOfGlobalValue;

  // Compiled once and reused; each method borrows one with `acquire()` and must `release()` it
  // when finished.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataToReferenceOldUser;

  private final SharedSQLiteStatement __preparedStmtOfClearDateSync;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectClient;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectCompanyId;

  // Only the SQL text and the binding rules are set up here; the statements are compiled later,
  // when a method first acquires them.
  public GlobalValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalValue = new EntityInsertionAdapter<GlobalValue>(__db) {
      @Override
      public String createQuery() {
        // `OR REPLACE` turns a key clash into an overwrite, so inserting a `GlobalValue` whose id
        // already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `GlobalValue` (`globalValueId`,`selectedCompany`,`applicationVersion`,`firebaseToken`,`selectedClientId`,`fullSyncDone`,`lastFullSync`,`lastPartialSync`,`useGzip`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalValue value) {
        // Placeholders are 1-based and follow the column list above, so adding a column means
        // changing the SQL and these indices together.
        stmt.bindLong(1, value.getGlobalValueId());
        // Null strings are stored as SQL NULL, which `getFirst` later reads back as null.
        if (value.getSelectedCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelectedCompany());
        }
        if (value.getApplicationVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApplicationVersion());
        }
        if (value.getFirebaseToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirebaseToken());
        }
        if (value.getSelectedClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelectedClientId());
        }
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false;
        // `getFirst` maps any non-zero value back to true.
        final int _tmp;
        _tmp = value.getFullSyncDone() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getLastFullSync() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastFullSync());
        }
        if (value.getLastPartialSync() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastPartialSync());
        }
        final int _tmp_1;
        _tmp_1 = value.getUseGzip() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfGlobalValue = new EntityDeletionOrUpdateAdapter<GlobalValue>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so a `GlobalValue` whose id is absent from the table
        // deletes nothing.
        return "DELETE FROM `GlobalValue` WHERE `globalValueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalValue value) {
        stmt.bindLong(1, value.getGlobalValueId());
      }
    };
    this.__updateAdapterOfGlobalValue = new EntityDeletionOrUpdateAdapter<GlobalValue>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint failure roll back this statement and throw, unlike the
        // silent replace used on insert.
        return "UPDATE OR ABORT `GlobalValue` SET `globalValueId` = ?,`selectedCompany` = ?,`applicationVersion` = ?,`firebaseToken` = ?,`selectedClientId` = ?,`fullSyncDone` = ?,`lastFullSync` = ?,`lastPartialSync` = ?,`useGzip` = ? WHERE `globalValueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalValue value) {
        stmt.bindLong(1, value.getGlobalValueId());
        if (value.getSelectedCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelectedCompany());
        }
        if (value.getApplicationVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApplicationVersion());
        }
        if (value.getFirebaseToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirebaseToken());
        }
        if (value.getSelectedClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelectedClientId());
        }
        final int _tmp;
        _tmp = value.getFullSyncDone() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getLastFullSync() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastFullSync());
        }
        if (value.getLastPartialSync() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastPartialSync());
        }
        final int _tmp_1;
        _tmp_1 = value.getUseGzip() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The tenth placeholder is the `WHERE` key; since it carries the same id as placeholder 1,
        // an update can never move a row to another id.
        stmt.bindLong(10, value.getGlobalValueId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GlobalValue";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataToReferenceOldUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets every row: selections and sync dates become empty strings rather than NULL,
        // `fullSyncDone` becomes 0 and `useGzip` becomes 1, while `globalValueId`,
        // `applicationVersion` and `firebaseToken` are kept.
        final String _query = "\n       UPDATE GlobalValue SET selectedCompany = '', \n            selectedClientId = '',\n            fullSyncDone = 0, \n            lastPartialSync = '', \n            lastFullSync = '',\n            useGzip = 1\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfClearDateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only the sync state on every row, leaving the selected company, selected client
        // and gzip flag as they were.
        final String _query = "UPDATE GlobalValue SET fullSyncDone = 0, lastPartialSync = '', lastFullSync = ''";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectClient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no `WHERE` clause this sets the client on every row, and the count returned by
        // `updateSelectClient` is that number of rows.
        final String _query = "UPDATE GlobalValue set selectedClientId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectCompanyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GlobalValue set selectedCompany = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GlobalValue... globalValues) {
    // Blocking DAO calls are refused while a suspending transaction is open, because they would
    // run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written in one transaction, so if any element fails, none of them are
      // kept.
      __insertionAdapterOfGlobalValue.insert(globalValues);
      __db.setTransactionSuccessful();
    } finally {
      // `endTransaction` commits only if `setTransactionSuccessful` was reached; an exception
      // above skips that call and everything rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GlobalValue globalValue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows deleted is not reported to the caller.
      __deletionAdapterOfGlobalValue.handle(globalValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final GlobalValue globalValue, Continuation<? super Integer> continuation) {
    // The `true` flag runs the `Callable` as a write on Room's transaction executor, and the
    // continuation resumes with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The result is the number of rows whose key matched: 1 if a row with that
          // `globalValueId` existed, 0 if not.
          _total +=__updateAdapterOfGlobalValue.handle(globalValue);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object safeSyncInsert(final GlobalValue[] globalValues,
      Continuation<? super Unit> continuation) {
    // The interface's default `safeSyncInsert` body runs inside one Room transaction, so the DAO
    // calls it makes through this instance commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return GlobalValueDao.DefaultImpls.safeSyncInsert(GlobalValueDao_Impl.this, globalValues, __cont);
      }
    }, continuation);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction opens and handed back in `finally`, so it
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteDataToReferenceOldUser() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute, release sequence as `deleteAll`, applied to the reset statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataToReferenceOldUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataToReferenceOldUser.release(_stmt);
    }
  }

  @Override
  public Object clearDateSync(Continuation<? super Unit> continuation) {
    // Returns `Unit` because the caller gets no row count from this reset.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDateSync.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearDateSync.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSelectClient(final String clientId,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectClient.acquire();
        // The query has a single placeholder, so the argument always binds at index 1.
        int _argIndex = 1;
        // Passing null stores SQL NULL, which differs from the empty string that
        // `deleteDataToReferenceOldUser` writes; readers may meet either one.
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, clientId);
        }
        // Binding happens before the transaction begins, since it only fills the borrowed
        // statement and does not touch the database.
        __db.beginTransaction();
        try {
          // `executeUpdateDelete` returns the number of rows changed, which here is every row in
          // the table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSelectClient.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSelectCompanyId(final String subsidiaryId,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectCompanyId.acquire();
        int _argIndex = 1;
        // Same null handling as `updateSelectClient`: a null id is stored as SQL NULL rather than
        // an empty string.
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSelectCompanyId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    // `COUNT` without `GROUP BY` always yields exactly one row, so an empty table gives 0; the
    // count skips rows whose `globalValueId` is NULL.
    final String _sql = "SELECT COUNT(globalValueId) AS count FROM globalvalue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `false` runs the query as a plain read, without opening a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in `finally`, so neither leaks when
          // reading fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFirst(Continuation<? super GlobalValue> continuation) {
    // `LIMIT 1` with no `ORDER BY` leaves SQLite free to pick any row if the table holds several.
    final String _sql = "SELECT * FROM globalvalue LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<GlobalValue>() {
      @Override
      public GlobalValue call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before reading; a renamed or missing
          // column throws here instead of returning wrong data.
          final int _cursorIndexOfGlobalValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalValueId");
          final int _cursorIndexOfSelectedCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedCompany");
          final int _cursorIndexOfApplicationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationVersion");
          final int _cursorIndexOfFirebaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseToken");
          final int _cursorIndexOfSelectedClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedClientId");
          final int _cursorIndexOfFullSyncDone = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSyncDone");
          final int _cursorIndexOfLastFullSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFullSync");
          final int _cursorIndexOfLastPartialSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPartialSync");
          final int _cursorIndexOfUseGzip = CursorUtil.getColumnIndexOrThrow(_cursor, "useGzip");
          final GlobalValue _result;
          if(_cursor.moveToFirst()) {
            final int _tmpGlobalValueId;
            _tmpGlobalValueId = _cursor.getInt(_cursorIndexOfGlobalValueId);
            final String _tmpSelectedCompany;
            // `getString` returns null for SQL NULL, so these fields keep the null-versus-empty
            // difference that the writers above create.
            _tmpSelectedCompany = _cursor.getString(_cursorIndexOfSelectedCompany);
            final String _tmpApplicationVersion;
            _tmpApplicationVersion = _cursor.getString(_cursorIndexOfApplicationVersion);
            final String _tmpFirebaseToken;
            _tmpFirebaseToken = _cursor.getString(_cursorIndexOfFirebaseToken);
            final String _tmpSelectedClientId;
            _tmpSelectedClientId = _cursor.getString(_cursorIndexOfSelectedClientId);
            final boolean _tmpFullSyncDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFullSyncDone);
            // Any non-zero value counts as true, matching the 1/0 encoding used by the insert and
            // update adapters.
            _tmpFullSyncDone = _tmp != 0;
            final String _tmpLastFullSync;
            _tmpLastFullSync = _cursor.getString(_cursorIndexOfLastFullSync);
            final String _tmpLastPartialSync;
            _tmpLastPartialSync = _cursor.getString(_cursorIndexOfLastPartialSync);
            final boolean _tmpUseGzip;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUseGzip);
            _tmpUseGzip = _tmp_1 != 0;
            // Constructor arguments follow the table's column order; a new column must be added
            // both here and to the index lookups above.
            _result = new GlobalValue(_tmpGlobalValueId,_tmpSelectedCompany,_tmpApplicationVersion,_tmpFirebaseToken,_tmpSelectedClientId,_tmpFullSyncDone,_tmpLastFullSync,_tmpLastPartialSync,_tmpUseGzip);
          } else {
            // An empty table yields null, so callers must handle a missing record.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSelectedClientId(Continuation<? super String> continuation) {
    // Only one column is fetched, so index 0 is safe to read below.
    final String _sql = "SELECT selectedClientId FROM globalvalue LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // The result is null when the table is empty and also when the stored value is SQL
            // NULL, and it is an empty string after `deleteDataToReferenceOldUser`.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
