/*
 * Reads and writes the PaymentCondition table through Room. The constructor builds one adapter per
 * write kind, each binding entity fields to a prepared statement, and the query methods bind their
 * arguments into pooled RoomSQLiteQuery objects and map cursor rows back into PaymentCondition
 * objects. Every write runs inside a database transaction. The suspending methods pass their work
 * to CoroutinesRoom.execute, which runs the Callable and resumes the continuation with its result,
 * while insert blocks the caller. Most lookups also accept rows whose subsidiaryId is a single
 * space, or blank after TRIM in two client queries, as shared by every subsidiary.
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

import com.weltalix.prinomex.domain.model.PaymentCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentConditionDao_Impl implements PaymentConditionDao {
  // Database that every statement, transaction and query below runs against; insert and each
  // Callable all use this one instance.
  private final RoomDatabase __db;

  // Binds all five columns. OR REPLACE means that when an insert conflicts with an existing row,
  // that row is removed and the new one is written instead of the insert failing.
  private final EntityInsertionAdapter<PaymentCondition> __insertionAdapterOfPaymentCondition;

  // Binds only paymentConditionId, so delete matches on the id alone and the entity's other fields
  // play no part.
  private final EntityDeletionOrUpdateAdapter<PaymentCondition> __deletionAdapterOfPaymentCondition;

  // Binds five SET values plus the id again for the WHERE clause; see update.
  private final EntityDeletionOrUpdateAdapter<PaymentCondition> __updateAdapterOfPaymentCondition;

  // One reusable DELETE statement that has no arguments. deleteAll must acquire it and release it
  // as a pair.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentConditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentCondition = new EntityInsertionAdapter<PaymentCondition>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PaymentCondition` (`paymentConditionId`,`subsidiaryId`,`description`,`paymentFormId`,`percentage`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCondition value) {
        // A null getter result is bound as SQL NULL, so bindString is never handed null. The same
        // pattern repeats for every nullable String column below.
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
        // Percentage is a primitive double, so it has no null branch and is always bound, with
        // zero stored as 0.0.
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
        // OR ABORT makes a constraint conflict abort this statement with an error instead of
        // replacing rows as insert does.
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
        // Parameter 6 is the WHERE key and carries the same value as parameter 1, so the id is
        // rewritten to itself. If the id is null, the WHERE clause compares against NULL, matches
        // no row, and update returns 0.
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
        // SQLite table names are case-insensitive, so this reaches the same table the adapters
        // write as `PaymentCondition`.
        final String _query = "DELETE FROM paymentCondition";
        return _query;
      }
    };
  }

  @Override
  public void insert(PaymentCondition... paymentConditions) {
    // Rejects calls made from inside a suspending Room transaction, where this blocking
    // transaction cannot join the coroutine's one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every array element inside a single transaction. If one row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back all of them. An empty
      // array commits nothing.
      __insertionAdapterOfPaymentCondition.insert(paymentConditions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final PaymentCondition paymentCondition,
      Continuation<? super Unit> $completion) {
    // The true flag marks the work as transactional, so Room runs the Callable on its transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which is dropped here. Deleting an id that
          // is not stored changes nothing and raises no error.
          __deletionAdapterOfPaymentCondition.handle(paymentCondition);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PaymentCondition paymentCondition,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // _total ends as 1 when a row with that id was changed and 0 when none exists, which
          // lets the caller detect a missing row.
          _total +=__updateAdapterOfPaymentCondition.handle(paymentCondition);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object safeSyncInsert(final PaymentCondition[] paymentConditions,
      Continuation<? super Unit> $completion) {
    // Runs the interface's default safeSyncInsert body inside one suspending transaction. It is
    // passed this instance, so DAO calls inside that body reach the methods of this class.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return PaymentConditionDao.DefaultImpls.safeSyncInsert(PaymentConditionDao_Impl.this, paymentConditions, __cont);
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the finally
        // block after endTransaction. It goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row, whatever its subsidiary. The affected-row count is not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getListByCurrentClient(final String paymentFormId, final String subsidiaryId,
      final String clientId, Continuation<? super List<PaymentCondition>> $completion) {
    // A single space in subsidiaryId marks a row as shared. With subsidiaryId "02", condition rows
    // and client links stored as "02" or " " pass, while "01" is excluded. This query compares
    // against exactly one space and does not use TRIM like the two client queries further down.
    final String _sql = "SELECT CON.subsidiaryId, CON.description, CON.paymentConditionId, CON.paymentFormId, CON.percentage FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId WHERE CON.paymentFormId = ? AND (CLI_CON.subsidiaryId = ? OR CLI_CON.subsidiaryId = ' ') AND CLI_CON.clientId = ? AND (CON.subsidiaryId = ? OR CON.subsidiaryId = ' ') ORDER BY CON.description";
    // Four placeholders are filled from three arguments. subsidiaryId is bound twice, at positions
    // 2 and 4, once for the link table and once for the condition table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null argument is bound as NULL, and a comparison with NULL is never true in SQL. A null
    // paymentFormId or clientId therefore yields an empty list, not all rows.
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
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The false flag means no transaction is needed for this read.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentCondition>>() {
      @Override
      public List<PaymentCondition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the SELECT list order differs from the
          // constructor's argument order. A missing column throws instead of reading the wrong
          // field.
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          // Sized from the row count. With no match the method returns an empty list, never null.
          // If a client has two link rows for one condition, such as "02" and " ", the join yields
          // that condition twice.
          final List<PaymentCondition> _result = new ArrayList<PaymentCondition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentCondition _item;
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
            // Arguments go in constructor order: id, subsidiary, description, form, percentage.
            _item = new PaymentCondition(_tmpPaymentConditionId,_tmpSubsidiaryId,_tmpDescription,_tmpPaymentFormId,_tmpPercentage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closes the cursor and returns the query to Room's pool, so _statement must not be
          // touched after this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String paymentConditionId, final String subsidiaryId,
      Continuation<? super PaymentCondition> $completion) {
    // Both the given subsidiary and the shared " " value can match. When both rows exist, no ORDER
    // BY decides which one moveToFirst returns.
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
          // Only the first row is read, and an empty result gives null.
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  @Override
  public Object getDescriptionById(final String paymentConditionId, final String subsidiaryId,
      Continuation<? super String> $completion) {
    // Same filter as getById, but only the description column is fetched.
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
          if (_cursor.moveToFirst()) {
            // The only selected column is index 0. A missing row and a stored NULL description
            // both come back as null, so the caller cannot tell them apart.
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
    }, $completion);
  }

  @Override
  public Object getPercentage(final String paymentConditionId, final String subsidiaryId,
      Continuation<? super Double> $completion) {
    // Same filter as getById, reading only percentage.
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
            // The isNull check makes a NULL column produce a null Double instead of whatever
            // getDouble would return. As with the description lookup, a missing row also gives
            // null.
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
    }, $completion);
  }

  @Override
  public Object getFirstByPaymentFormIdToCurrentClient(final String paymentFormId,
      final String clientId, final String subsidiaryId,
      Continuation<? super PaymentCondition> $completion) {
    // Here the link's subsidiary filter sits in the ON clause, and TRIM lets any blank or
    // all-space value count as shared. ORDER BY with LIMIT 1 fixes the choice to the lowest
    // paymentConditionId when several conditions of the form are linked to the client.
    final String _sql = "SELECT CON.* FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId AND (CLI_CON.subsidiaryId = ? OR TRIM(CLI_CON.subsidiaryId) = '') WHERE CON.paymentFormId = ? AND CLI_CON.clientId = ? AND (CON.subsidiaryId = ? OR TRIM(CON.subsidiaryId) = '') ORDER BY CON.paymentConditionId LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Bindings follow placeholder order, not argument order: subsidiaryId first for the ON clause,
    // then paymentFormId, clientId, and subsidiaryId again.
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
          // With LIMIT 1 at most one row arrives. No linked condition for the form and client
          // gives null.
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  @Override
  public Object getByPaymentConditionIdToCurrentClient(final String paymentConditionId,
      final String clientId, final String subsidiaryId,
      Continuation<? super PaymentCondition> $completion) {
    // Same join as getFirstByPaymentFormIdToCurrentClient, keyed on one paymentConditionId and
    // without LIMIT. Duplicate link rows are reduced to the first one by moveToFirst.
    final String _sql = "SELECT CON.* FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId AND (CLI_CON.subsidiaryId = ? OR TRIM(CLI_CON.subsidiaryId) = '') WHERE CON.paymentConditionId = ? AND CLI_CON.clientId = ? AND (CON.subsidiaryId = ? OR  TRIM(CON.subsidiaryId) = '') ORDER BY CON.paymentConditionId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Again the first placeholder is the ON clause's subsidiaryId, so the binding order differs
    // from the parameter order.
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
          // A null result means the condition either does not exist for that subsidiary or is not
          // linked to the client. This method does not separate the two cases.
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  @Override
  public Object listAll(Continuation<? super List<PaymentCondition>> $completion) {
    // No filter and no ORDER BY, so rows of every subsidiary come back in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM paymentCondition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentCondition>>() {
      @Override
      public List<PaymentCondition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          // An empty table yields an empty list, never null.
          final List<PaymentCondition> _result = new ArrayList<PaymentCondition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentCondition _item;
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
            _item = new PaymentCondition(_tmpPaymentConditionId,_tmpSubsidiaryId,_tmpDescription,_tmpPaymentFormId,_tmpPercentage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
