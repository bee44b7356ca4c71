/*
 * Stores and reads Charter rows in a local SQLite table through the Room library, implementing
 * CharterDao. Writes go through reusable statement adapters that bind a Charter's fields by
 * position, and each write runs inside its own transaction. Reads bind their arguments, then walk
 * a cursor and rebuild one Charter per row. Every method takes a coroutine Continuation and
 * returns Object, handing the blocking work to CoroutinesRoom or RoomDatabaseKt. Rows are matched
 * on three columns (charterId, subsidiaryId, installmentTitle) for delete and update, and getAll
 * and the two-argument getByClientId rank rows into three groups computed in SQL.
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

import com.weltalix.prinomex.domain.model.Charter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Holds one RoomDatabase and a fixed set of prepared statement holders built in the constructor,
 * so each call reuses the same SQL text instead of rebuilding it; the database must outlive this
 * object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CharterDao_Impl implements CharterDao {
  // Database every statement and query in this class runs against; also supplies the transaction
  // calls used by each write method.
  private final RoomDatabase __db;

  // Writes whole Charter rows with INSERT OR REPLACE, so a row whose key columns clash with an
  // existing row replaces that row instead of failing.
  private final EntityInsertionAdapter<Charter> __insertionAdapterOfCharter;

  // Deletes one row per Charter, matching only the three key columns bound by its bind method;
  // other fields of the object are ignored.
  private final EntityDeletionOrUpdateAdapter<Charter> __deletionAdapterOfCharter;

  // Rewrites all thirteen columns of the row whose three key columns equal the object's, returning
  // how many rows changed.
  private final EntityDeletionOrUpdateAdapter<Charter> __updateAdapterOfCharter;

  // Clears the whole table; it takes no arguments, so one shared statement can be reused by every
  // deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the adapters once; each wraps one SQL string and a bind method, and Room reuses the
  // compiled statement across calls rather than preparing it again.
  public CharterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column list order in the INSERT must match the bind positions 1 to 13 below; reordering one
    // without the other writes fields into the wrong columns.
    this.__insertionAdapterOfCharter = new EntityInsertionAdapter<Charter>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders, one per Charter field, filled in the same order as the column
        // list.
        return "INSERT OR REPLACE INTO `Charter` (`charterId`,`subsidiaryId`,`charterNumber`,`installmentTitle`,`paymentFormDescription`,`billetCod`,`expiringDate`,`paymentDate`,`charterValue`,`charterBalance`,`delayedDays`,`subsidiaryName`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Charter by insert; each nullable String getter is checked so a null
      // becomes SQL NULL rather than a bindString error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Charter value) {
        // Same null-or-string pattern repeats for every String field; position 1 is charterId.
        if (value.getCharterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCharterId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getCharterNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCharterNumber());
        }
        // installmentTitle is bound as a number: a char widens to its code, so 'A' is stored as
        // 65, and reads cast the integer back with (char).
        stmt.bindLong(4, value.getInstallmentTitle());
        if (value.getPaymentFormDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentFormDescription());
        }
        if (value.getBilletCod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBilletCod());
        }
        if (value.getExpiringDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiringDate());
        }
        if (value.getPaymentDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentDate());
        }
        // charterValue and charterBalance are bound without a null check, so their getters are
        // read as numbers and always produce a value.
        stmt.bindDouble(9, value.getCharterValue());
        stmt.bindDouble(10, value.getCharterBalance());
        if (value.getDelayedDays() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDelayedDays());
        }
        if (value.getSubsidiaryName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubsidiaryName());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClientId());
        }
      }
    };
    // Delete statement keyed on charterId, subsidiaryId and installmentTitle; an object whose key
    // matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfCharter = new EntityDeletionOrUpdateAdapter<Charter>(__db) {
      @Override
      public String createQuery() {
        // A NULL bound to charterId or subsidiaryId never satisfies "= ?" in SQL, so a Charter
        // with a null key field deletes no row.
        return "DELETE FROM `Charter` WHERE `charterId` = ? AND `subsidiaryId` = ? AND `installmentTitle` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Charter value) {
        if (value.getCharterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCharterId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        // Same char-to-integer binding as the insert, so the comparison matches the value stored
        // there.
        stmt.bindLong(3, value.getInstallmentTitle());
      }
    };
    // Update statement whose SET and WHERE both take key values from the same object; changing a
    // key field on the object therefore targets a different row instead of moving the existing
    // one.
    this.__updateAdapterOfCharter = new EntityDeletionOrUpdateAdapter<Charter>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement; since update runs inside a
        // transaction that is then not marked successful, the whole batch is rolled back.
        return "UPDATE OR ABORT `Charter` SET `charterId` = ?,`subsidiaryId` = ?,`charterNumber` = ?,`installmentTitle` = ?,`paymentFormDescription` = ?,`billetCod` = ?,`expiringDate` = ?,`paymentDate` = ?,`charterValue` = ?,`charterBalance` = ?,`delayedDays` = ?,`subsidiaryName` = ?,`clientId` = ? WHERE `charterId` = ? AND `subsidiaryId` = ? AND `installmentTitle` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Charter value) {
        // Positions 1 to 13 fill the SET list in the same order as the insert's columns.
        if (value.getCharterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCharterId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getCharterNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCharterNumber());
        }
        stmt.bindLong(4, value.getInstallmentTitle());
        if (value.getPaymentFormDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentFormDescription());
        }
        if (value.getBilletCod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBilletCod());
        }
        if (value.getExpiringDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiringDate());
        }
        if (value.getPaymentDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentDate());
        }
        // Numeric fields bound directly, as in the insert.
        stmt.bindDouble(9, value.getCharterValue());
        stmt.bindDouble(10, value.getCharterBalance());
        if (value.getDelayedDays() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDelayedDays());
        }
        if (value.getSubsidiaryName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubsidiaryName());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClientId());
        }
        // Positions 14 to 16 repeat the key fields for the WHERE clause; they must match positions
        // 1, 2 and 4 or the update would hit the wrong row.
        if (value.getCharterId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCharterId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSubsidiaryId());
        }
        // Last placeholder is installmentTitle as its integer code, matching how the insert stored
        // it.
        stmt.bindLong(16, value.getInstallmentTitle());
      }
    };
    // Plain shared statement rather than an entity adapter, because deleting every row needs no
    // bound values.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional DELETE removes every row; the lower-case table name still matches Charter
        // because SQLite table names are case-insensitive.
        final String _query = "DELETE FROM charter";
        return _query;
      }
    };
  }

  // Inserts or replaces each Charter in the array; the caller suspends until the transaction ends.
  @Override
  public Object insert(final Charter[] charters, final Continuation<? super Unit> continuation) {
    // Passing true runs the block on Room's transaction executor, which the write methods here all
    // use.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the batch in one transaction means either every Charter is written or, if one
        // throws, none are.
        __db.beginTransaction();
        try {
          // Binds and executes the statement once per element; an empty array runs nothing and
          // still commits.
          __insertionAdapterOfCharter.insert(charters);
          // Only reached if every insert succeeded; without it endTransaction rolls the batch
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and failure alike, committing or rolling back depending on whether the
          // success flag was set.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each Charter by its three key columns inside one transaction, so a failure part way
  // leaves the table unchanged.
  @Override
  public Object delete(final Charter[] charters, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Executes the delete once per element; elements with no matching row simply add
          // nothing.
          __deletionAdapterOfCharter.handleMultiple(charters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates each Charter by key and resolves to the number of rows changed across the whole array.
  @Override
  public Object update(final Charter[] charters, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple sums the per-row change counts; for example three objects where one key
          // matches no row give 2.
          _total +=__updateAdapterOfCharter.handleMultiple(charters);
          __db.setTransactionSuccessful();
          // Count is returned from inside the try, but the finally still commits before the value
          // reaches the caller.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default safeSyncInsert body with this DAO inside one database
  // transaction, so the calls that body makes on this DAO commit together or roll back together.
  @Override
  public Object safeSyncInsert(final Charter[] charters,
      final Continuation<? super Unit> continuation) {
    // withTransaction suspends the caller and rolls back if the block throws; nested write methods
    // then join this outer transaction instead of committing on their own.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Passing this instance lets the default body call the insert, delete and query methods
        // defined here.
        return CharterDao.DefaultImpls.safeSyncInsert(CharterDao_Impl.this, charters, __cont);
      }
    }, continuation);
  }

  // Empties the table in one statement within a transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction so the same compiled statement can be handed out again
        // once released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Return value (rows removed) is discarded; the method resolves to Unit whatever the
          // count.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the finally so the shared statement is returned even
          // when the delete throws; skipping this would keep other callers from reusing it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every Charter visible for a subsidiary, ranked by a computed group and then by
  // expiring date.
  @Override
  public Object getAll(final String subsidiaryId,
      final Continuation<? super List<Charter>> continuation) {
    // CASE gives type 3 when charterBalance > 0 and delayedDays > 0, type 2 when charterBalance >
    // 0 and delayedDays <= 0, and type 1 otherwise, including rows where either column is NULL;
    // rows with an empty subsidiaryId match whatever argument is bound. Ordering is type
    // descending, then expiringDate ascending inside types 3 and 2, then expiringDate descending
    // inside type 1: dates 05 and 01 come out 01, 05 when unpaid but 05, 01 when in type 1.
    final String _sql = "\n       SELECT CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ THEN 3 \n            WHEN (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN 2 \n            ELSE 1/* PAGO */ END type, charter.* FROM charter \n            WHERE (subsidiaryId = '' OR subsidiaryId = ?) \n            ORDER BY type DESC, CASE WHEN (charterBalance > 0 AND delayedDays > 0) \n            /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0)\n            /* ABERTO */ THEN expiringDate ELSE NULL END, CASE WHEN (charterBalance > 0 AND delayedDays > 0) \n            /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) \n            /* ABERTO */ THEN NULL ELSE expiringDate END DESC \n    ";
    // Takes a query object from Room's pool sized for one argument; it must be released after use,
    // which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subsidiaryId binds NULL, and "subsidiaryId = NULL" is never true, so only rows whose
    // subsidiaryId is the empty literal are returned.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // false means no transaction is opened for this read; the query runs on Room's query executor.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        // Cursor is not copied into memory first and no cancellation signal is passed, so it must
        // be closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the extra computed type column is ignored; any of these
          // names missing from the result throws instead of reading a wrong column.
          final int _cursorIndexOfCharterId = CursorUtil.getColumnIndexOrThrow(_cursor, "charterId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCharterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "charterNumber");
          final int _cursorIndexOfInstallmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "installmentTitle");
          final int _cursorIndexOfPaymentFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormDescription");
          final int _cursorIndexOfBilletCod = CursorUtil.getColumnIndexOrThrow(_cursor, "billetCod");
          final int _cursorIndexOfExpiringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringDate");
          final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
          final int _cursorIndexOfCharterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "charterValue");
          final int _cursorIndexOfCharterBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "charterBalance");
          final int _cursorIndexOfDelayedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedDays");
          final int _cursorIndexOfSubsidiaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryName");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // List is sized to the row count up front; an empty result yields an empty list, never
          // null.
          final List<Charter> _result = new ArrayList<Charter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Charter _item;
            final String _tmpCharterId;
            _tmpCharterId = _cursor.getString(_cursorIndexOfCharterId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCharterNumber;
            _tmpCharterNumber = _cursor.getString(_cursorIndexOfCharterNumber);
            final char _tmpInstallmentTitle;
            // installmentTitle was stored as an integer code, so it is narrowed back to a char
            // here, e.g. 65 becomes 'A'.
            _tmpInstallmentTitle = (char) _cursor.getInt(_cursorIndexOfInstallmentTitle);
            final String _tmpPaymentFormDescription;
            _tmpPaymentFormDescription = _cursor.getString(_cursorIndexOfPaymentFormDescription);
            final String _tmpBilletCod;
            _tmpBilletCod = _cursor.getString(_cursorIndexOfBilletCod);
            final String _tmpExpiringDate;
            _tmpExpiringDate = _cursor.getString(_cursorIndexOfExpiringDate);
            final String _tmpPaymentDate;
            _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
            final double _tmpCharterValue;
            _tmpCharterValue = _cursor.getDouble(_cursorIndexOfCharterValue);
            final double _tmpCharterBalance;
            _tmpCharterBalance = _cursor.getDouble(_cursorIndexOfCharterBalance);
            final String _tmpDelayedDays;
            // delayedDays is read back as a String even though the SQL compares it with 0.
            _tmpDelayedDays = _cursor.getString(_cursorIndexOfDelayedDays);
            final String _tmpSubsidiaryName;
            _tmpSubsidiaryName = _cursor.getString(_cursorIndexOfSubsidiaryName);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            // Constructor arguments follow the table's column order; adding a column to Charter
            // means updating this call, the binds and every query method.
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query returns the pooled statement for reuse
          // even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same ranking and subsidiary matching as getAll, narrowed to one clientId.
  @Override
  public Object getByClientId(final String clientId, final String subsidiaryId,
      final Continuation<? super List<Charter>> continuation) {
    // Identical CASE and ORDER BY as getAll plus "clientId = ?"; a NULL clientId matches no row,
    // so a null argument yields an empty list.
    final String _sql = "\n       SELECT CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ THEN 3 \n            WHEN (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN 2 \n            ELSE 1/* PAGO */ END type, charter.* FROM charter \n            WHERE (subsidiaryId = '' OR subsidiaryId = ?) AND  clientId = ?\n            ORDER BY type DESC, CASE WHEN (charterBalance > 0 AND delayedDays > 0) \n            /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0)\n            /* ABERTO */ THEN expiringDate ELSE NULL END, CASE WHEN (charterBalance > 0 AND delayedDays > 0) \n            /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) \n            /* ABERTO */ THEN NULL ELSE expiringDate END DESC \n    ";
    // Two argument slots, one for each placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound in placeholder order, not parameter order: subsidiaryId fills slot 1
    // although clientId is the method's first parameter.
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // clientId fills the second placeholder, the one in "clientId = ?".
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // Read without a transaction, as in getAll.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCharterId = CursorUtil.getColumnIndexOrThrow(_cursor, "charterId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCharterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "charterNumber");
          final int _cursorIndexOfInstallmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "installmentTitle");
          final int _cursorIndexOfPaymentFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormDescription");
          final int _cursorIndexOfBilletCod = CursorUtil.getColumnIndexOrThrow(_cursor, "billetCod");
          final int _cursorIndexOfExpiringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringDate");
          final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
          final int _cursorIndexOfCharterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "charterValue");
          final int _cursorIndexOfCharterBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "charterBalance");
          final int _cursorIndexOfDelayedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedDays");
          final int _cursorIndexOfSubsidiaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryName");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // Empty result gives an empty list.
          final List<Charter> _result = new ArrayList<Charter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Charter _item;
            final String _tmpCharterId;
            _tmpCharterId = _cursor.getString(_cursorIndexOfCharterId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCharterNumber;
            _tmpCharterNumber = _cursor.getString(_cursorIndexOfCharterNumber);
            final char _tmpInstallmentTitle;
            // Same integer-to-char narrowing as every other read.
            _tmpInstallmentTitle = (char) _cursor.getInt(_cursorIndexOfInstallmentTitle);
            final String _tmpPaymentFormDescription;
            _tmpPaymentFormDescription = _cursor.getString(_cursorIndexOfPaymentFormDescription);
            final String _tmpBilletCod;
            _tmpBilletCod = _cursor.getString(_cursorIndexOfBilletCod);
            final String _tmpExpiringDate;
            _tmpExpiringDate = _cursor.getString(_cursorIndexOfExpiringDate);
            final String _tmpPaymentDate;
            _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
            final double _tmpCharterValue;
            _tmpCharterValue = _cursor.getDouble(_cursorIndexOfCharterValue);
            final double _tmpCharterBalance;
            _tmpCharterBalance = _cursor.getDouble(_cursorIndexOfCharterBalance);
            final String _tmpDelayedDays;
            _tmpDelayedDays = _cursor.getString(_cursorIndexOfDelayedDays);
            final String _tmpSubsidiaryName;
            _tmpSubsidiaryName = _cursor.getString(_cursorIndexOfSubsidiaryName);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            // Rows map to Charter exactly as in getAll; the computed type column is not carried
            // into the object.
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed and pooled statement released whatever the outcome.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every Charter for one client with no subsidiary filter and no ranking, in whatever
  // order SQLite yields rows.
  @Override
  public Object getByClientId(final String clientId,
      final Continuation<? super List<Charter>> continuation) {
    // Plain equality on clientId; a null argument binds NULL and therefore matches nothing.
    final String _sql = "SELECT * FROM Charter WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // Read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCharterId = CursorUtil.getColumnIndexOrThrow(_cursor, "charterId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCharterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "charterNumber");
          final int _cursorIndexOfInstallmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "installmentTitle");
          final int _cursorIndexOfPaymentFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormDescription");
          final int _cursorIndexOfBilletCod = CursorUtil.getColumnIndexOrThrow(_cursor, "billetCod");
          final int _cursorIndexOfExpiringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringDate");
          final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
          final int _cursorIndexOfCharterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "charterValue");
          final int _cursorIndexOfCharterBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "charterBalance");
          final int _cursorIndexOfDelayedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedDays");
          final int _cursorIndexOfSubsidiaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryName");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // Presized list; zero rows gives an empty list.
          final List<Charter> _result = new ArrayList<Charter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Charter _item;
            final String _tmpCharterId;
            _tmpCharterId = _cursor.getString(_cursorIndexOfCharterId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCharterNumber;
            _tmpCharterNumber = _cursor.getString(_cursorIndexOfCharterNumber);
            final char _tmpInstallmentTitle;
            // Integer code narrowed back to char.
            _tmpInstallmentTitle = (char) _cursor.getInt(_cursorIndexOfInstallmentTitle);
            final String _tmpPaymentFormDescription;
            _tmpPaymentFormDescription = _cursor.getString(_cursorIndexOfPaymentFormDescription);
            final String _tmpBilletCod;
            _tmpBilletCod = _cursor.getString(_cursorIndexOfBilletCod);
            final String _tmpExpiringDate;
            _tmpExpiringDate = _cursor.getString(_cursorIndexOfExpiringDate);
            final String _tmpPaymentDate;
            _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
            final double _tmpCharterValue;
            _tmpCharterValue = _cursor.getDouble(_cursorIndexOfCharterValue);
            final double _tmpCharterBalance;
            _tmpCharterBalance = _cursor.getDouble(_cursorIndexOfCharterBalance);
            final String _tmpDelayedDays;
            _tmpDelayedDays = _cursor.getString(_cursorIndexOfDelayedDays);
            final String _tmpSubsidiaryName;
            _tmpSubsidiaryName = _cursor.getString(_cursorIndexOfSubsidiaryName);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            // Thirteen columns map positionally onto the Charter constructor.
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup order matches the other reads: close cursor, then release the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns rows in the same group getAll labels type 2, across all clients and subsidiaries,
  // without ordering.
  @Override
  public Object getListOfOpenChartersTheClients(
      final Continuation<? super List<Charter>> continuation) {
    // Both conditions must hold; a NULL in charterBalance or delayedDays makes the comparison
    // false, so such rows are left out.
    final String _sql = "SELECT * FROM Charter WHERE charterBalance > 0 AND delayedDays <= 0";
    // No placeholders, so the pooled query is acquired with zero argument slots and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCharterId = CursorUtil.getColumnIndexOrThrow(_cursor, "charterId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCharterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "charterNumber");
          final int _cursorIndexOfInstallmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "installmentTitle");
          final int _cursorIndexOfPaymentFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormDescription");
          final int _cursorIndexOfBilletCod = CursorUtil.getColumnIndexOrThrow(_cursor, "billetCod");
          final int _cursorIndexOfExpiringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringDate");
          final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
          final int _cursorIndexOfCharterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "charterValue");
          final int _cursorIndexOfCharterBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "charterBalance");
          final int _cursorIndexOfDelayedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedDays");
          final int _cursorIndexOfSubsidiaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryName");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // Empty table or no match gives an empty list.
          final List<Charter> _result = new ArrayList<Charter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Charter _item;
            final String _tmpCharterId;
            _tmpCharterId = _cursor.getString(_cursorIndexOfCharterId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCharterNumber;
            _tmpCharterNumber = _cursor.getString(_cursorIndexOfCharterNumber);
            final char _tmpInstallmentTitle;
            // Same char narrowing as the other reads.
            _tmpInstallmentTitle = (char) _cursor.getInt(_cursorIndexOfInstallmentTitle);
            final String _tmpPaymentFormDescription;
            _tmpPaymentFormDescription = _cursor.getString(_cursorIndexOfPaymentFormDescription);
            final String _tmpBilletCod;
            _tmpBilletCod = _cursor.getString(_cursorIndexOfBilletCod);
            final String _tmpExpiringDate;
            _tmpExpiringDate = _cursor.getString(_cursorIndexOfExpiringDate);
            final String _tmpPaymentDate;
            _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
            final double _tmpCharterValue;
            _tmpCharterValue = _cursor.getDouble(_cursorIndexOfCharterValue);
            final double _tmpCharterBalance;
            _tmpCharterBalance = _cursor.getDouble(_cursorIndexOfCharterBalance);
            final String _tmpDelayedDays;
            _tmpDelayedDays = _cursor.getString(_cursorIndexOfDelayedDays);
            final String _tmpSubsidiaryName;
            _tmpSubsidiaryName = _cursor.getString(_cursorIndexOfSubsidiaryName);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          // List returns in SQLite's order since the query has no ORDER BY.
          return _result;
        } finally {
          // Pooled query returned after the cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns rows in the same group getAll labels type 3, across all clients and subsidiaries,
  // without ordering.
  @Override
  public Object getTheListOfLateLettersFromClients(
      final Continuation<? super List<Charter>> continuation) {
    // Positive balance and positive delayedDays; NULL in either column excludes the row.
    final String _sql = "SELECT * FROM Charter WHERE charterBalance > 0 AND delayedDays > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCharterId = CursorUtil.getColumnIndexOrThrow(_cursor, "charterId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCharterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "charterNumber");
          final int _cursorIndexOfInstallmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "installmentTitle");
          final int _cursorIndexOfPaymentFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormDescription");
          final int _cursorIndexOfBilletCod = CursorUtil.getColumnIndexOrThrow(_cursor, "billetCod");
          final int _cursorIndexOfExpiringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringDate");
          final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
          final int _cursorIndexOfCharterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "charterValue");
          final int _cursorIndexOfCharterBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "charterBalance");
          final int _cursorIndexOfDelayedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedDays");
          final int _cursorIndexOfSubsidiaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryName");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // Presized list, empty when nothing matches.
          final List<Charter> _result = new ArrayList<Charter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Charter _item;
            final String _tmpCharterId;
            _tmpCharterId = _cursor.getString(_cursorIndexOfCharterId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCharterNumber;
            _tmpCharterNumber = _cursor.getString(_cursorIndexOfCharterNumber);
            final char _tmpInstallmentTitle;
            // Integer code back to char.
            _tmpInstallmentTitle = (char) _cursor.getInt(_cursorIndexOfInstallmentTitle);
            final String _tmpPaymentFormDescription;
            _tmpPaymentFormDescription = _cursor.getString(_cursorIndexOfPaymentFormDescription);
            final String _tmpBilletCod;
            _tmpBilletCod = _cursor.getString(_cursorIndexOfBilletCod);
            final String _tmpExpiringDate;
            _tmpExpiringDate = _cursor.getString(_cursorIndexOfExpiringDate);
            final String _tmpPaymentDate;
            _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
            final double _tmpCharterValue;
            _tmpCharterValue = _cursor.getDouble(_cursorIndexOfCharterValue);
            final double _tmpCharterBalance;
            _tmpCharterBalance = _cursor.getDouble(_cursorIndexOfCharterBalance);
            final String _tmpDelayedDays;
            _tmpDelayedDays = _cursor.getString(_cursorIndexOfDelayedDays);
            final String _tmpSubsidiaryName;
            _tmpSubsidiaryName = _cursor.getString(_cursorIndexOfSubsidiaryName);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          // Unordered, as the SQL has no ORDER BY.
          return _result;
        } finally {
          // Cursor closed and statement released on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns rows whose balance is not positive and whose delayedDays is not positive, across all
  // clients and subsidiaries.
  @Override
  public Object getListOfChartersDownloadedFromTheClients(
      final Continuation<? super List<Charter>> continuation) {
    // Narrower than getAll's type 1: a row with charterBalance <= 0 but delayedDays > 0, or with
    // NULL in either column, is type 1 there but is not returned here.
    final String _sql = "SELECT * FROM Charter WHERE charterBalance <= 0 AND delayedDays <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCharterId = CursorUtil.getColumnIndexOrThrow(_cursor, "charterId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCharterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "charterNumber");
          final int _cursorIndexOfInstallmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "installmentTitle");
          final int _cursorIndexOfPaymentFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormDescription");
          final int _cursorIndexOfBilletCod = CursorUtil.getColumnIndexOrThrow(_cursor, "billetCod");
          final int _cursorIndexOfExpiringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringDate");
          final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
          final int _cursorIndexOfCharterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "charterValue");
          final int _cursorIndexOfCharterBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "charterBalance");
          final int _cursorIndexOfDelayedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedDays");
          final int _cursorIndexOfSubsidiaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryName");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // Empty list when no row matches.
          final List<Charter> _result = new ArrayList<Charter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Charter _item;
            final String _tmpCharterId;
            _tmpCharterId = _cursor.getString(_cursorIndexOfCharterId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCharterNumber;
            _tmpCharterNumber = _cursor.getString(_cursorIndexOfCharterNumber);
            final char _tmpInstallmentTitle;
            // Integer code narrowed back to char, as in every read.
            _tmpInstallmentTitle = (char) _cursor.getInt(_cursorIndexOfInstallmentTitle);
            final String _tmpPaymentFormDescription;
            _tmpPaymentFormDescription = _cursor.getString(_cursorIndexOfPaymentFormDescription);
            final String _tmpBilletCod;
            _tmpBilletCod = _cursor.getString(_cursorIndexOfBilletCod);
            final String _tmpExpiringDate;
            _tmpExpiringDate = _cursor.getString(_cursorIndexOfExpiringDate);
            final String _tmpPaymentDate;
            _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
            final double _tmpCharterValue;
            _tmpCharterValue = _cursor.getDouble(_cursorIndexOfCharterValue);
            final double _tmpCharterBalance;
            _tmpCharterBalance = _cursor.getDouble(_cursorIndexOfCharterBalance);
            final String _tmpDelayedDays;
            _tmpDelayedDays = _cursor.getString(_cursorIndexOfDelayedDays);
            final String _tmpSubsidiaryName;
            _tmpSubsidiaryName = _cursor.getString(_cursorIndexOfSubsidiaryName);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          // Order is whatever SQLite produces, since there is no ORDER BY.
          return _result;
        } finally {
          // Same cleanup as the other reads, releasing the pooled query even if mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
