/*
 * Maps PaymentCondition objects to and from the paymentCondition SQLite table through Room,
 * implementing PaymentConditionDao. The constructor builds three statement adapters and one shared
 * delete-all statement on the RoomDatabase it receives, and every method then runs against that
 * same database. The void writes run synchronously inside their own transaction and refuse to run
 * within a suspending transaction. update and every query are instead handed to
 * CoroutinesRoom.execute with a Continuation, so they complete as suspending calls. Queries bind
 * their arguments before scheduling, read the cursor inside a Callable, and close the cursor and
 * release the pooled query afterwards.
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

import com.weltalix.prinomex.model.PaymentCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * The adapter and shared-statement fields are final and are set in the constructor, so one
 * instance serves every call on the database it was given.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentConditionDao_Impl implements PaymentConditionDao {
  // Database that every adapter, statement and query here runs on; it also supplies the
  // transaction calls each method uses.
  private final RoomDatabase __db;

  // Used by insert; INSERT OR REPLACE overwrites a row that collides on a unique or primary key
  // instead of failing.
  private final EntityInsertionAdapter<PaymentCondition> __insertionAdapterOfPaymentCondition;

  // Used by delete; it matches rows on paymentConditionId alone, so the other fields of the passed
  // object have no effect.
  private final EntityDeletionOrUpdateAdapter<PaymentCondition> __deletionAdapterOfPaymentCondition;

  // Used by update; UPDATE OR ABORT makes a constraint violation undo the statement and throw
  // instead of being skipped.
  private final EntityDeletionOrUpdateAdapter<PaymentCondition> __updateAdapterOfPaymentCondition;

  // Removes every row of the table; it is acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Stores the database and creates the statement holders; no query is executed here.
  public PaymentConditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentCondition = new EntityInsertionAdapter<PaymentCondition>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow this column list, and bind below must fill them in exactly
        // that order.
        return "INSERT OR REPLACE INTO `PaymentCondition` (`paymentConditionId`,`subsidiaryId`,`description`,`paymentFormId`,`percentage`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCondition value) {
        // Each nullable String field is bound as SQL NULL when absent, so a null field is stored
        // as NULL instead of being passed to bindString.
        if (value.getPaymentConditionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentConditionId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getPaymentFormId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentFormId());
        }
        // percentage is a primitive double, so it is bound directly with no null branch.
        stmt.bindDouble(5, value.getPercentage());
      }
    };
    this.__deletionAdapterOfPaymentCondition = new EntityDeletionOrUpdateAdapter<PaymentCondition>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PaymentCondition` WHERE `paymentConditionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCondition value) {
        if (value.getPaymentConditionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentConditionId());
        }
      }
    };
    this.__updateAdapterOfPaymentCondition = new EntityDeletionOrUpdateAdapter<PaymentCondition>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 sets the column, and placeholder 6 selects the row.
        // Both come from the same object, so the stored id stays the same.
        return "UPDATE OR ABORT `PaymentCondition` SET `paymentConditionId` = ?,`subsidiaryId` = ?,`description` = ?,`paymentFormId` = ?,`percentage` = ? WHERE `paymentConditionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCondition value) {
        if (value.getPaymentConditionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentConditionId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getPaymentFormId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentFormId());
        }
        stmt.bindDouble(5, value.getPercentage());
        // Binds the WHERE key. An unbound placeholder would stay NULL, and = NULL matches no row.
        if (value.getPaymentConditionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentConditionId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lower-case name targets the same table
        // as the quoted `PaymentCondition` used by the adapters.
        final String _query = "DELETE FROM paymentCondition";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PaymentCondition... paymentCondition) {
    // Rejects a call made from within a suspending Room transaction; this method opens its own
    // blocking transaction instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs entries are written in this one transaction, so if any insert throws, none of
      // them is kept. An empty array writes nothing.
      __insertionAdapterOfPaymentCondition.insert(paymentCondition);
      // Without this mark, endTransaction in finally would roll the inserts back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PaymentCondition paymentCondition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but the count is discarded here. Deleting an id
      // that is not stored is not an error.
      __deletionAdapterOfPaymentCondition.handle(paymentCondition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final PaymentCondition paymentCondition,
      Continuation<? super Integer> continuation) {
    // true asks Room to run the Callable in a transaction context. The returned Object is either
    // the Integer result or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The count is the number of rows matched by the object's id, for example 0 when that id
          // is not stored.
          _total += __updateAdapterOfPaymentCondition.handle(paymentCondition);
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
    // The statement is acquired before the transaction and released last in finally, so it goes
    // back to the shared holder even if the delete throws.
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
  public Object getListByCurrentClient(final String paymentFormId, final String subsidiaryId,
      final String clientId, Continuation<? super List<PaymentCondition>> continuation) {
    // Only conditions linked to the client through clientPaymentCondition are returned. Each
    // subsidiary filter passes when the stored value equals subsidiaryId or is exactly one space,
    // which acts as an any-subsidiary row. For example, with subsidiaryId "02", rows stored with
    // "02" or " " match but rows with "01" do not. A null subsidiaryId compares as unknown in SQL,
    // so then only single-space rows match. Results are sorted by description.
    final String _sql = "SELECT CON.subsidiaryId, CON.description, CON.paymentConditionId, CON.paymentFormId, CON.percentage FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId WHERE CON.paymentFormId = ? AND (CLI_CON.subsidiaryId = ? OR CLI_CON.subsidiaryId = ' ') AND CLI_CON.clientId = ? AND (CON.subsidiaryId = ? OR CON.subsidiaryId = ' ') ORDER BY CON.description";
    // 4 is the number of placeholders; subsidiaryId fills two of them, 2 and 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (paymentFormId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentFormId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // Second use of subsidiaryId, this time for the condition table's own subsidiary filter.
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // false means no transaction is opened; the read runs once and resumes the caller with the
    // list.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentCondition>>() {
      @Override
      public List<PaymentCondition> call() throws Exception {
        // With maybeCopy false the live cursor is read directly, and the null cancellation signal
        // leaves the query without a way to be cancelled mid-read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          // Capacity is preset to the row count. No matching rows yields an empty list, not null.
          final List<PaymentCondition> _result = new ArrayList<PaymentCondition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPaymentConditionId;
            _tmpPaymentConditionId = _cursor.getString(_cursorIndexOfPaymentConditionId);
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            final PaymentCondition _item;
            // The constructor takes its arguments in a different order from the reads above: id,
            // subsidiary, description, payment form, percentage.
            _item = new PaymentCondition(_tmpPaymentConditionId,_tmpSubsidiaryId,_tmpDescription,_tmpPaymentFormId,_tmpPercentage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, so the query is returned
          // only once nothing reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String paymentConditionId, final String subsidiaryId,
      Continuation<? super PaymentCondition> continuation) {
    // If both a subsidiary-specific row and a single-space row match, only the first row the
    // cursor yields is returned. With no ORDER BY, the query does not fix which one that is.
    final String _sql = "SELECT * FROM paymentCondition WHERE paymentConditionId = ? AND (subsidiaryId = ? OR subsidiaryId = ' ')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paymentConditionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentConditionId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PaymentCondition>() {
      @Override
      public PaymentCondition call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final PaymentCondition _result;
          // No matching row gives null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentConditionId;
            _tmpPaymentConditionId = _cursor.getString(_cursorIndexOfPaymentConditionId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _result = new PaymentCondition(_tmpPaymentConditionId,_tmpSubsidiaryId,_tmpDescription,_tmpPaymentFormId,_tmpPercentage);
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
  public Object getDescriptionById(final String paymentConditionId, final String subsidiaryId,
      Continuation<? super String> continuation) {
    final String _sql = "SELECT description FROM paymentCondition WHERE paymentConditionId = ? AND (subsidiaryId = ? OR subsidiaryId = ' ')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paymentConditionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentConditionId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Column 0 is the only selected column. A stored NULL description also comes back as
            // null, the same as when no row matches.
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
  public Object getPercentage(final String paymentConditionId, final String subsidiaryId,
      Continuation<? super Double> continuation) {
    final String _sql = "SELECT percentage FROM paymentCondition WHERE paymentConditionId = ? AND (subsidiaryId = ? OR subsidiaryId = ' ')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paymentConditionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentConditionId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            // isNull tells a stored NULL apart from 0.0, which getDouble alone would not do. Both
            // a NULL value and a missing row give null to the caller.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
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
  public Object getFirstByPaymentFormIdToCurrentClient(final String paymentFormId,
      final String clientId, final String subsidiaryId,
      Continuation<? super PaymentCondition> continuation) {
    // Here the subsidiary test on clientPaymentCondition sits in the JOIN condition. Blank is
    // tested with TRIM(...) = '', so an empty string or any run of spaces counts as
    // any-subsidiary, not only a single space. ORDER BY paymentConditionId with LIMIT 1 keeps the
    // first id in the column's sort order; for text ids "10" sorts before "9".
    final String _sql = "SELECT CON.* FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId AND (CLI_CON.subsidiaryId = ? OR TRIM(CLI_CON.subsidiaryId) = '') WHERE CON.paymentFormId = ? AND CLI_CON.clientId = ? AND (CON.subsidiaryId = ? OR TRIM(CON.subsidiaryId) = '') ORDER BY CON.paymentConditionId LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binding follows the placeholders' position in the SQL, not the parameter list: the JOIN's
    // subsidiaryId is placeholder 1, then come paymentFormId, clientId and subsidiaryId again.
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (paymentFormId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentFormId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PaymentCondition>() {
      @Override
      public PaymentCondition call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final PaymentCondition _result;
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentConditionId;
            _tmpPaymentConditionId = _cursor.getString(_cursorIndexOfPaymentConditionId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _result = new PaymentCondition(_tmpPaymentConditionId,_tmpSubsidiaryId,_tmpDescription,_tmpPaymentFormId,_tmpPercentage);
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
  public Object getByPaymentConditionIdToCurrentClient(final String paymentConditionId,
      final String clientId, final String subsidiaryId,
      Continuation<? super PaymentCondition> continuation) {
    // Uses the same join and blank-subsidiary rule as the method above, but filters on one
    // paymentConditionId and has no LIMIT. Several matching client links can yield repeated rows,
    // of which only the first is read.
    final String _sql = "SELECT CON.* FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId AND (CLI_CON.subsidiaryId = ? OR TRIM(CLI_CON.subsidiaryId) = '') WHERE CON.paymentConditionId = ? AND CLI_CON.clientId = ? AND (CON.subsidiaryId = ? OR  TRIM(CON.subsidiaryId) = '') ORDER BY CON.paymentConditionId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // As above, placeholder 1 is the JOIN's subsidiary test, so subsidiaryId is bound here and
    // again at 4.
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (paymentConditionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentConditionId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PaymentCondition>() {
      @Override
      public PaymentCondition call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final PaymentCondition _result;
          // Only the first row is used. If the join finds no link for this client, null is
          // returned.
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentConditionId;
            _tmpPaymentConditionId = _cursor.getString(_cursorIndexOfPaymentConditionId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPaymentFormId;
            _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _result = new PaymentCondition(_tmpPaymentConditionId,_tmpSubsidiaryId,_tmpDescription,_tmpPaymentFormId,_tmpPercentage);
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
