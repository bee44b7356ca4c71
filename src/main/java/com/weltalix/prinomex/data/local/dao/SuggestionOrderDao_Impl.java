/*
 * Implements SuggestionOrderDao on a Room database for the SuggestionOrder table: a
 * replace-on-conflict insert, a table-wide delete, and a lookup of one order by five text fields.
 * Each blocking write opens and ends its own transaction around a statement built once in the
 * constructor. The lookup binds its arguments into a pooled query, reads at most one row, and then
 * closes the cursor and releases the query. The coroutine insert runs the interface's default
 * safeSyncInsert inside withTransaction.
 */
package com.weltalix.prinomex.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.SuggestionOrder;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SuggestionOrderDao_Impl implements SuggestionOrderDao {
  // Every statement and transaction in this class goes through this handle.
  private final RoomDatabase __db;

  // Built once and reused by each insert call to bind six entity columns into an INSERT OR
  // REPLACE.
  private final EntityInsertionAdapter<SuggestionOrder> __insertionAdapterOfSuggestionOrder;

  // Pooled delete statement; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SuggestionOrderDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestionOrder = new EntityInsertionAdapter<SuggestionOrder>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final SuggestionOrder entity) {
        // Positions 1 to 6 follow the column order in createQuery; a null value is bound as SQL
        // NULL, so all six placeholders are still filled.
        if (entity.getSuggestionOrderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSuggestionOrderId());
        }
        if (entity.getFilial() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFilial());
        }
        if (entity.getClientId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClientId());
        }
        if (entity.getVendId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVendId());
        }
        if (entity.getGa() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGa());
        }
        if (entity.getDataValid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDataValid());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE overwrites an existing row when a key conflicts instead of failing; the
        // entity defines which columns count as keys.
        return "INSERT OR REPLACE INTO `SuggestionOrder` (`suggestionOrderId`,`filial`,`clientId`,`vendId`,`ga`,`dataValid`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SuggestionOrder";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SuggestionOrder... suggestionOrder) {
    // Fails fast if this thread is inside a suspending transaction, where blocking calls are not
    // allowed.
    __db.assertNotSuspendingTransaction();
    // All entities in one call share one transaction, so an exception part-way rolls back the
    // whole batch; an empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuggestionOrder.insert(suggestionOrder);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached and otherwise rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public Object safeSyncInsert(final SuggestionOrder[] suggestionOrder,
      final Continuation<? super Unit> $completion) {
    // Passes this instance to the default implementation, so every DAO call it makes runs in one
    // transaction; the return value follows the suspend-function convention for a continuation.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SuggestionOrderDao.DefaultImpls.safeSyncInsert(SuggestionOrderDao_Impl.this, suggestionOrder, __cont), $completion);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a pool and is returned in the outer finally, even when the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SuggestionOrder getSuggestionOrder(final String filial, final String clientId,
      final String vendId, final String ga, final String date) {
    // Because of the inner join, an order with no item rows is never found. An order with three
    // matching items yields three identical rows, and only the first is read below.
    final String _sql = "\n"
            + "        SELECT SO.* FROM SuggestionOrder SO \n"
            + "        INNER JOIN SuggestionOrderItem SOI ON SO.suggestionOrderId = SOI.suggestionOrderId\n"
            + "        WHERE SO.filial = ?\n"
            + "        AND SO.clientId = ?\n"
            + "        AND SO.vendId = ?\n"
            + "        AND SO.ga = ? \n"
            + "        AND SO.dataValid = ?\n"
            + "    ";
    // The five placeholders take filial, clientId, vendId, ga, then the date parameter for
    // dataValid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null argument binds NULL, and `= NULL` is never true in SQL, so a null filter matches no
    // row.
    if (filial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filial);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (vendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendId);
    }
    _argIndex = 4;
    if (ga == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ga);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is used as returned, not copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once; a missing column throws instead of reading the wrong
      // field.
      final int _cursorIndexOfSuggestionOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestionOrderId");
      final int _cursorIndexOfFilial = CursorUtil.getColumnIndexOrThrow(_cursor, "filial");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfVendId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendId");
      final int _cursorIndexOfGa = CursorUtil.getColumnIndexOrThrow(_cursor, "ga");
      final int _cursorIndexOfDataValid = CursorUtil.getColumnIndexOrThrow(_cursor, "dataValid");
      final SuggestionOrder _result;
      // With no matching row the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpSuggestionOrderId;
        if (_cursor.isNull(_cursorIndexOfSuggestionOrderId)) {
          _tmpSuggestionOrderId = null;
        } else {
          _tmpSuggestionOrderId = _cursor.getString(_cursorIndexOfSuggestionOrderId);
        }
        final String _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getString(_cursorIndexOfFilial);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpVendId;
        if (_cursor.isNull(_cursorIndexOfVendId)) {
          _tmpVendId = null;
        } else {
          _tmpVendId = _cursor.getString(_cursorIndexOfVendId);
        }
        final String _tmpGa;
        if (_cursor.isNull(_cursorIndexOfGa)) {
          _tmpGa = null;
        } else {
          _tmpGa = _cursor.getString(_cursorIndexOfGa);
        }
        final String _tmpDataValid;
        if (_cursor.isNull(_cursorIndexOfDataValid)) {
          _tmpDataValid = null;
        } else {
          _tmpDataValid = _cursor.getString(_cursorIndexOfDataValid);
        }
        // Constructor arguments follow the same six-column order the insert binder uses.
        _result = new SuggestionOrder(_tmpSuggestionOrderId,_tmpFilial,_tmpClientId,_tmpVendId,_tmpGa,_tmpDataValid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the success and the exception path, closing the cursor before the query goes
      // back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is bound and read as plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
