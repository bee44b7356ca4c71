/*
 * Stores and reads PaymentForm rows (an id and a description) in a Room database. Writes go
 * through adapters and a shared statement built once in the constructor. Blocking writes wrap each
 * call in its own transaction. Suspending methods hand a Callable to CoroutinesRoom.execute, which
 * runs it and resumes the caller with the result. Each query binds its arguments in placeholder
 * order before execution, maps cursor columns by name into new PaymentForm objects, and closes the
 * cursor and releases the query in a finally block.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.PaymentForm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Holds a single RoomDatabase, and all adapters and statements are bound to it, so an instance
 * must not be shared across databases.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentFormDao_Impl implements PaymentFormDao {
  // Database used for transactions and queries; every adapter below is created against it.
  private final RoomDatabase __db;

  // Performs the insert-or-replace, so inserting an existing paymentFormId overwrites that row's
  // description instead of failing.
  private final EntityInsertionAdapter<PaymentForm> __insertionAdapterOfPaymentForm;

  // Deletes by primary key only, so the description of the passed object has no effect on which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<PaymentForm> __deletionAdapterOfPaymentForm;

  // Rewrites both columns of the row whose key matches the object's own paymentFormId.
  private final EntityDeletionOrUpdateAdapter<PaymentForm> __updateAdapterOfPaymentForm;

  // Reusable statement that empties the table; callers must acquire it and release it again after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All statements are built here once per instance and reused by the write methods.
  public PaymentFormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentForm = new EntityInsertionAdapter<PaymentForm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PaymentForm` (`paymentFormId`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentForm value) {
        // A null id is bound as SQL NULL rather than throwing.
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
        // Placeholder three is the WHERE key and placeholder one the new key. Both take the same
        // id, so the key never changes and only the description is written. With OR ABORT, a
        // constraint failure aborts the statement.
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
        // Binding the id again into the WHERE slot is what selects the row. A null id matches no
        // row, because NULL = NULL is not true in SQL.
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
        // SQLite table names are case-insensitive, so this targets the same table as the
        // backtick-quoted PaymentForm used by the adapters.
        final String _query = "DELETE FROM paymentForm";
        return _query;
      }
    };
  }

  @Override
  public void insert(PaymentForm... paymentForms) {
    // Rejects calls made from inside a suspending withTransaction block, where this blocking
    // transaction could conflict with the coroutine one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentForm.insert(paymentForms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PaymentForm paymentForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaymentForm.handle(paymentForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(PaymentForm paymentForm) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPaymentForm.handle(paymentForm);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object safeSyncInsert(final PaymentForm[] paymentForms,
      Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return PaymentFormDao.DefaultImpls.safeSyncInsert(PaymentFormDao_Impl.this, paymentForms,
            __cont);
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object listByCurrentClientIfExistsPaymentCondition(final String subsidiaryId,
      final String clientId, Continuation<? super List<PaymentForm>> arg2) {
    final String _sql = "SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId WHERE (CLI_FORM.subsidiaryId = ? OR CLI_FORM.subsidiaryId = ' ') AND CLI_FORM.clientId = ? AND FORM.paymentFormId IN (SELECT CON.paymentFormId FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId WHERE (CLI_CON.subsidiaryId = ? OR CLI_CON.subsidiaryId = ' ') AND CLI_CON.clientId = ?)";
    // The query has four placeholders. Subsidiary and client each appear twice, once for the form
    // join and once for the condition subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    // Argument three repeats subsidiaryId and argument four repeats clientId, mirroring the first
    // pair in the subquery. For example, ("01", "C9") binds "01", "C9", "01", "C9".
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
    // The false flag runs this read outside a transaction. The statement was bound on the calling
    // thread and is consumed inside the callable.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentForm>>() {
      @Override
      public List<PaymentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on SELECT column order;
          // a missing column throws.
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // The list is presized to the row count, and an empty result yields an empty list, not
          // null.
          final List<PaymentForm> _result = new ArrayList<PaymentForm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object getById(final String paymentFormId, Continuation<? super PaymentForm> arg1) {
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
          // Only the first row is read; the id is a primary key, so at most one row can match.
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
    }, arg1);
  }

  @Override
  public Object getByIds(List<String> paymentFormIdList, Continuation<? super List<PaymentForm>> arg1) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PaymentForm WHERE paymentFormId IN (");
    final int _inputSize = paymentFormIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : paymentFormIdList) {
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
          final List<PaymentForm> _result = new ArrayList<PaymentForm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
    }, arg1);
  }

  @Override
  public Object getByClientId(final String clientId, Continuation<? super PaymentForm> arg1) {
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
          // Description is selected first, but name-based lookup still passes id then description
          // to the constructor in the right order.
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
    }, arg1);
  }

  @Override
  public Object getDescription(final String paymentFormId, Continuation<? super String> arg1) {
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
            // Column 0 is the only selected column, so no name lookup is needed.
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
    }, arg1);
  }

  @Override
  public Object getFirstToCurrentClient(final String clientId, final String subsidiaryId,
      Continuation<? super PaymentForm> arg2) {
    // Matches forms assigned to the client for the given subsidiary or for a subsidiary that is
    // blank after trimming. It picks the lowest paymentFormId, because rows are sorted ascending
    // and limited to one.
    final String _sql = "SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = ? OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = ? ORDER BY FORM.paymentFormId LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    }, arg2);
  }

  @Override
  public Object getByPaymentFormIdToCurrentClient(final String paymentFormId,
      final String clientId, final String subsidiaryId, Continuation<? super PaymentForm> arg3) {
    final String _sql = "SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = ? OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = ? WHERE FORM.paymentFormId = ? ORDER BY FORM.paymentFormId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // The form id fills the third placeholder because the WHERE clause follows the two join
    // conditions.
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
          // A form assigned both for the subsidiary and for a blank subsidiary yields two
          // identical rows; taking only the first row collapses them.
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
    }, arg3);
  }

  @Override
  public Object hasCreditCardPaymentForm(final String clientId, final String subsidiaryId,
      Continuation<? super Integer> arg2) {
    // COUNT without GROUP BY always returns exactly one row, so the result is a number, 0 when
    // nothing matches, rather than null.
    final String _sql = "SELECT COUNT(FORM.paymentFormId) FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = ? OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = ? WHERE FORM.paymentFormId = 'CC' ORDER BY Form.paymentFormId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The null branch keeps the boxed Integer result consistent with the column's
            // nullability, although COUNT itself never yields NULL.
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
    }, arg2);
  }

  @Override
  public Object list(Continuation<? super List<PaymentForm>> arg0) {
    final String _sql = "SELECT * FROM paymentForm";
    // The query has no arguments, so nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentForm>>() {
      @Override
      public List<PaymentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final List<PaymentForm> _result = new ArrayList<PaymentForm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentForm _item;
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item = new PaymentForm(_tmpPaymentFormId,_tmpDescription);
            _result.add(_item);
          }
          // The caller receives a new list on each call; changing it does not affect stored rows.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }
}
