/*
 * Stores and reads `GlobalValue` rows in the `GlobalValue` table through a Room `RoomDatabase`.
 * The constructor builds the entity adapters and the reusable SQL statements once, bound to that
 * database. Blocking methods (`insert`, `delete`, `deleteAll`, `clearDateSync`) check they are not
 * inside a coroutine transaction, then run their work in their own transaction. The other methods
 * hand a `Callable` to `CoroutinesRoom.execute` along with a `Continuation`, so they are used as
 * suspend calls. Each writing callable opens its own transaction, and reads use a cursor that is
 * closed in `finally`. Column positions 1 to 9 must stay the same across the insert binding, the
 * update binding and the row mapping in `getFirst`.
 */
package com.weltalix.prinomex.model.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.model.GlobalValue;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class GlobalValueDao_Impl implements GlobalValueDao {
  /**
   * The database that every adapter and statement is bound to. Each method begins and ends its
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a row whose `globalValueId` already exists overwrites
   * that row instead of failing.
   */
  private final EntityInsertionAdapter<GlobalValue> __insertionAdapterOfGlobalValue;

  /**
   * Matches rows by primary key only, so the other fields of the passed entity don't affect which
   * row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<GlobalValue> __deletionAdapterOfGlobalValue;

  private final EntityDeletionOrUpdateAdapter<GlobalValue> __updateAdapterOfGlobalValue;

  /**
   * The shared statements are reused across calls. Each `acquire()` must be paired with a
   * `release()`, which every caller does in `finally`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfClearDateSync;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectClient;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectCompanyId;

  public GlobalValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalValue = new EntityInsertionAdapter<GlobalValue>(__db) {
      @Override
      public String createQuery() {
        // The placeholder positions follow the column list, and `bind` below fills exactly these
        // indices 1 to 9.
        return "INSERT OR REPLACE INTO `GlobalValue` (`globalValueId`,`selectedCompany`,`applicationVersion`,`firebaseToken`,`selectedClientId`,`fullSyncDone`,`lastFullSync`,`lastPartialSync`,`useGzip`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalValue value) {
        stmt.bindLong(1, value.getGlobalValueId());
        // A null string field is bound as SQL NULL, and `getFirst` reads a NULL back as null.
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
        // Booleans are stored as integers, so true becomes 1 and false becomes 0. `getFirst`
        // treats any non-zero value as true.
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
        // OR ABORT stops the statement on a constraint conflict. Placeholder 10 feeds the WHERE
        // clause, so the id is both set and matched.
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
        // The same id is bound again for the WHERE clause. For example, an entity with id 1
        // updates only the row with `globalValueId` 1, and if that row is absent, zero rows
        // change.
        stmt.bindLong(10, value.getGlobalValueId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM GlobalValue";
        return _query;
      }
    };
    this.__preparedStmtOfClearDateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the sync state on every row. The timestamps become empty strings rather than
        // NULL, so `getFirst` then returns "" for them, not null.
        final String _query = "UPDATE GlobalValue SET fullSyncDone = 0, lastPartialSync = '', lastFullSync = ''";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectClient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row receives the same client id.
        final String _query = "UPDATE GlobalValue set selectedClientId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectCompanyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As with the client id, this applies to all rows in the table.
        final String _query = "UPDATE GlobalValue set selectedCompany = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(GlobalValue... generalValues) {
    // Fails fast if a transaction started through the coroutine path is active, because this
    // blocking call would otherwise run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs items go into one transaction, so a failure partway through rolls back the
      // earlier inserts. An empty array inserts nothing.
      __insertionAdapterOfGlobalValue.insert(generalValues);
      // Marking success before `endTransaction` commits the work. If `insert` throws, this line is
      // skipped and `endTransaction` rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GlobalValue generalValue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row matching the entity's id. An id that isn't in the table deletes nothing
      // and raises no error.
      __deletionAdapterOfGlobalValue.handle(generalValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final GlobalValue globalValue, Continuation<? super Integer> continuation) {
    // The `true` argument asks Room to run the callable in a transaction context. The callable
    // runs off the calling thread, and its result resumes `continuation`, which is why the return
    // type is Object.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // `handle` returns the number of rows changed. Because the match is on the primary key,
          // this is 0 or 1.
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in `finally` after it
    // ends, so it goes back to the pool even when execution throws.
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
  public void clearDateSync() {
    __db.assertNotSuspendingTransaction();
    // This follows the same acquire, transaction, release order as `deleteAll`.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDateSync.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDateSync.release(_stmt);
    }
  }

  @Override
  public Object updateSelectClient(final String clientId, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired and bound inside the callable, so the binding happens on the
        // thread that executes it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectClient.acquire();
        int _argIndex = 1;
        // A null `clientId` writes SQL NULL into `selectedClientId` for every row.
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, clientId);
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows changed. For example, this is 1 when the table holds a
          // single row and 0 when it is empty.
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
        // A null `subsidiaryId` stores SQL NULL in `selectedCompany` for every row.
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        __db.beginTransaction();
        try {
          // As in `updateSelectClient`, the result is the count of rows changed.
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
    // COUNT over the primary key returns a single row. On an empty table that row holds 0.
    final String _sql = "SELECT COUNT(globalValueId) AS count FROM globalvalue";
    // The query takes no arguments. It is released in `finally` after its cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `false` argument means no transaction, because this only reads.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL in the first column maps to a null result instead of 0.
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
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFirst(Continuation<? super GlobalValue> continuation) {
    // LIMIT 1 has no ORDER BY, so if several rows exist, which one comes back is not fixed.
    final String _sql = "SELECT * FROM globalvalue LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<GlobalValue>() {
      @Override
      public GlobalValue call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the mapping doesn't depend on the column
          // order of SELECT *. A missing column throws here before any row is read.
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
          // An empty table gives a null result instead of an entity.
          if(_cursor.moveToFirst()) {
            final int _tmpGlobalValueId;
            _tmpGlobalValueId = _cursor.getInt(_cursorIndexOfGlobalValueId);
            final String _tmpSelectedCompany;
            if (_cursor.isNull(_cursorIndexOfSelectedCompany)) {
              _tmpSelectedCompany = null;
            } else {
              _tmpSelectedCompany = _cursor.getString(_cursorIndexOfSelectedCompany);
            }
            final String _tmpApplicationVersion;
            if (_cursor.isNull(_cursorIndexOfApplicationVersion)) {
              _tmpApplicationVersion = null;
            } else {
              _tmpApplicationVersion = _cursor.getString(_cursorIndexOfApplicationVersion);
            }
            final String _tmpFirebaseToken;
            if (_cursor.isNull(_cursorIndexOfFirebaseToken)) {
              _tmpFirebaseToken = null;
            } else {
              _tmpFirebaseToken = _cursor.getString(_cursorIndexOfFirebaseToken);
            }
            final String _tmpSelectedClientId;
            if (_cursor.isNull(_cursorIndexOfSelectedClientId)) {
              _tmpSelectedClientId = null;
            } else {
              _tmpSelectedClientId = _cursor.getString(_cursorIndexOfSelectedClientId);
            }
            final boolean _tmpFullSyncDone;
            final int _tmp;
            // Any non-zero integer becomes true, matching the 1/0 encoding used when binding.
            _tmp = _cursor.getInt(_cursorIndexOfFullSyncDone);
            _tmpFullSyncDone = _tmp != 0;
            final String _tmpLastFullSync;
            if (_cursor.isNull(_cursorIndexOfLastFullSync)) {
              _tmpLastFullSync = null;
            } else {
              _tmpLastFullSync = _cursor.getString(_cursorIndexOfLastFullSync);
            }
            final String _tmpLastPartialSync;
            if (_cursor.isNull(_cursorIndexOfLastPartialSync)) {
              _tmpLastPartialSync = null;
            } else {
              _tmpLastPartialSync = _cursor.getString(_cursorIndexOfLastPartialSync);
            }
            final boolean _tmpUseGzip;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUseGzip);
            _tmpUseGzip = _tmp_1 != 0;
            // The argument order must match the `GlobalValue` constructor, and it mirrors binding
            // positions 1 to 9.
            _result = new GlobalValue(_tmpGlobalValueId,_tmpSelectedCompany,_tmpApplicationVersion,_tmpFirebaseToken,_tmpSelectedClientId,_tmpFullSyncDone,_tmpLastFullSync,_tmpLastPartialSync,_tmpUseGzip);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released. Both happen even when mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
