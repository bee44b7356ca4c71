/*
 * Implements the PaymentForm data-access interface on one RoomDatabase. Writes use prebuilt
 * insert, delete and update adapters and a shared bulk-delete statement, each run inside a
 * blocking transaction on the calling thread. Reads bind their arguments into a pooled
 * RoomSQLiteQuery and pass a Callable to CoroutinesRoom.execute, which runs them as suspending
 * calls. Each read maps the paymentFormId and description columns into PaymentForm objects and
 * closes its cursor and releases its statement in a finally block. Single-row reads give null when
 * nothing matches, and list reads give an empty list.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.model.PaymentForm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class PaymentFormDao_Impl implements PaymentFormDao {
  /**
   * Shared by every adapter, statement and query below; all transactions and cursor queries go
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Because the statement is INSERT OR REPLACE, inserting a form whose paymentFormId already
   * exists overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<PaymentForm> __insertionAdapterOfPaymentForm;

  /**
   * Deletes by paymentFormId alone, so the description of the passed object plays no part in which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<PaymentForm> __deletionAdapterOfPaymentForm;

  /**
   * Binds paymentFormId twice, once as the new value and once as the WHERE key, so an update can
   * change only the description of the row with the same id. OR ABORT makes a constraint violation
   * fail this statement.
   */
  private final EntityDeletionOrUpdateAdapter<PaymentForm> __updateAdapterOfPaymentForm;

  /**
   * One statement object is reused across deleteAll calls, so each use must acquire it and later
   * release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentFormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentForm = new EntityInsertionAdapter<PaymentForm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PaymentForm` (`paymentFormId`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentForm value) {
        // A null getter result is bound as SQL NULL, and a non-null one as text; slot 2 follows
        // the same rule for description.
        if (value.getPaymentFormId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentFormId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfPaymentForm = new EntityDeletionOrUpdateAdapter<PaymentForm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PaymentForm` WHERE `paymentFormId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentForm value) {
        // With a null id the WHERE clause compares with NULL, which is never true in SQL, so no
        // row is deleted.
        if (value.getPaymentFormId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentFormId());
        }
      }
    };
    this.__updateAdapterOfPaymentForm = new EntityDeletionOrUpdateAdapter<PaymentForm>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PaymentForm` SET `paymentFormId` = ?,`description` = ? WHERE `paymentFormId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentForm value) {
        if (value.getPaymentFormId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentFormId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        // Slot 3 is the WHERE key. A null id here matches no row, and update then reports 0.
        if (value.getPaymentFormId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentFormId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is written in lowercase here but in mixed case in the adapters; SQLite
        // table names ignore case, so all refer to the same table.
        final String _query = "DELETE FROM paymentForm";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PaymentForm... paymentForm) {
    // Stops this blocking write from running inside a suspending Room transaction, where it could
    // not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs entities are written in one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty array commits nothing.
      __insertionAdapterOfPaymentForm.insert(paymentForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PaymentForm paymentForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but this method ignores it.
      __deletionAdapterOfPaymentForm.handle(paymentForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PaymentForm paymentForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle reports the rows changed: 1 when a row with the same id exists, 0 when none does.
      _total += __updateAdapterOfPaymentForm.handle(paymentForm);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every row of the table is removed in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object listByCurrentClientIfExistsPaymentCondition(final String subsidiaryId, final String clientId,
      Continuation<? super List<PaymentForm>> continuation) {
    // A form qualifies when the client links to it in clientPaymentForm, either for this
    // subsidiary or through a row whose subsidiaryId is exactly one space. Its id must also appear
    // among the forms of payment conditions linked to the same client under the same subsidiary
    // rule. For example, a form linked to client C with subsidiaryId ' ' but used by none of C's
    // conditions is left out. There is no DISTINCT, so a form linked by both a subsidiary row and
    // a ' ' row appears twice.
    final String _sql = "SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId WHERE (CLI_FORM.subsidiaryId = ? OR CLI_FORM.subsidiaryId = ' ') AND CLI_FORM.clientId = ? AND FORM.paymentFormId IN (SELECT CON.paymentFormId FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId WHERE (CLI_CON.subsidiaryId = ? OR CLI_CON.subsidiaryId = ' ') AND CLI_CON.clientId = ?)";
    // The SQL has four placeholders. Slots 1 and 3 both take subsidiaryId, and slots 2 and 4 both
    // take clientId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null subsidiaryId makes the equality never true, so only the ' ' link rows still match. A
    // null clientId yields an empty list.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // The false flag runs the Callable outside a transaction. The list is handed back through the
    // continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentForm>>() {
      @Override
      public List<PaymentForm> call() throws Exception {
        // The cursor is neither copied into memory nor given a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once before the loop. The lookup throws if the column
          // is absent, which FORM.* rules out.
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // The list is sized up front from the cursor's row count.
          final List<PaymentForm> _result = new ArrayList<PaymentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentForm _item;
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item = new PaymentForm(_tmpPaymentFormId,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after a single run, so each call of this method builds
          // and binds a fresh one.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String paymentFormId,
      Continuation<? super PaymentForm> continuation) {
    // Only the first row is read in the Callable below, so if several rows share the id, the rest
    // are ignored.
    final String _sql = "SELECT * FROM paymentForm WHERE paymentFormId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paymentFormId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentFormId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PaymentForm>() {
      @Override
      public PaymentForm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final PaymentForm _result;
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result = new PaymentForm(_tmpPaymentFormId,_tmpDescription);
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
  public Object getByIds(final List<String> paymentFormIds,
      Continuation<? super List<PaymentForm>> continuation) {
    // Builds the IN list with one placeholder per id. For three ids the SQL ends with IN (?,?,?),
    // and the ids are bound to slots 1 to 3 in list order. An empty list gives IN (), which SQLite
    // treats as matching nothing. A null list throws at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PaymentForm WHERE paymentFormId IN (");
    final int _inputSize = paymentFormIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, because the query has no other parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : paymentFormIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentForm>>() {
      @Override
      public List<PaymentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Rows come back in SQLite's order, not the order of paymentFormIds. A repeated id still
          // yields its row only once, since IN tests each row once.
          final List<PaymentForm> _result = new ArrayList<PaymentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentForm _item_1;
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1 = new PaymentForm(_tmpPaymentFormId,_tmpDescription);
            _result.add(_item_1);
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
  public Object getByClientId(final String clientId,
      Continuation<? super PaymentForm> continuation) {
    // Returns the form that client.defaultPaymentFormId points to. The columns are selected as
    // description then paymentFormId, so the code below finds their indexes by name rather than by
    // position.
    final String _sql = "SELECT PaymentForm.description, PaymentForm.paymentFormId FROM paymentForm INNER JOIN client ON defaultPaymentFormId = paymentFormId WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PaymentForm>() {
      @Override
      public PaymentForm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final PaymentForm _result;
          if(_cursor.moveToFirst()) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            _result = new PaymentForm(_tmpPaymentFormId,_tmpDescription);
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
  public Object getDescription(final String paymentFormId, Continuation<? super String> continuation
      ) {
    // Fetches only the description column, which lets the cursor be read at index 0.
    final String _sql = "SELECT description FROM paymentForm WHERE paymentFormId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paymentFormId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentFormId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // The result is null both when no row matches and when the stored description is NULL,
            // so callers cannot tell the two cases apart.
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

  @Override
  public Object getFirstToCurrentClient(final String clientId, final String subsidiaryId,
      Continuation<? super PaymentForm> continuation) {
    // Unlike listByCurrentClientIfExistsPaymentCondition, a link row counts as subsidiary-wide
    // when its TRIMmed subsidiaryId is empty, so both '' and ' ' match. ORDER BY with LIMIT 1
    // returns the form whose paymentFormId sorts first among those linked to the client.
    final String _sql = "SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = ? OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = ? ORDER BY paymentFormId LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The placeholders appear in the SQL with the subsidiary first, so slot 1 takes subsidiaryId
    // even though the method lists clientId first.
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PaymentForm>() {
      @Override
      public PaymentForm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final PaymentForm _result;
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result = new PaymentForm(_tmpPaymentFormId,_tmpDescription);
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
  public Object getByPaymentFormIdToCurrentClient(final String paymentFormId, final String clientId,
      final String subsidiaryId, Continuation<? super PaymentForm> continuation) {
    // Uses the same link rule as getFirstToCurrentClient, restricted to one paymentFormId. The
    // result is non-null only when that form is linked to the client for this subsidiary or
    // through a blank subsidiary row.
    final String _sql = "SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = ? OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = ? WHERE FORM.paymentFormId = ? ORDER BY paymentFormId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Slot order follows the SQL: subsidiaryId, then clientId, then paymentFormId, which differs
    // from the method's parameter order.
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (paymentFormId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentFormId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PaymentForm>() {
      @Override
      public PaymentForm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final PaymentForm _result;
          // When both a subsidiary row and a blank row link the same form, the join yields
          // duplicate rows, but only the first is turned into the result.
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result = new PaymentForm(_tmpPaymentFormId,_tmpDescription);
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
