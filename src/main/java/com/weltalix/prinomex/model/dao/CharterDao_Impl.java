/*
 * Maps Charter objects to and from the `Charter` table of a RoomDatabase, implementing CharterDao
 * with suspending methods that take a Continuation and hand their work to CoroutinesRoom.execute.
 * The constructor prepares four reusable statements on the shared database: an insert-or-replace,
 * a delete and an update that match rows on charterId, subsidiaryId and installmentTitle, and a
 * delete of every row. Each write method runs its statement between beginTransaction and
 * endTransaction, so a batch either commits whole or rolls back. The two read methods bind their
 * argument first, then run the query and build one new Charter per cursor row, closing the cursor
 * and releasing the query afterwards.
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

import com.weltalix.prinomex.model.Charter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CharterDao_Impl implements CharterDao {
  // Shared database that every adapter, statement and query in this class runs against; it is also
  // the lock the transactions use.
  private final RoomDatabase __db;

  // Writes all thirteen columns; because the SQL is INSERT OR REPLACE, a row that collides on a
  // unique key is replaced rather than failing the batch.
  private final EntityInsertionAdapter<Charter> __insertionAdapterOfCharter;

  // Deletes by the three-column match of charterId, subsidiaryId and installmentTitle; no other
  // field of the passed Charter affects which row goes.
  private final EntityDeletionOrUpdateAdapter<Charter> __deletionAdapterOfCharter;

  // Rewrites every column of the row matched by the same three-column key used for deletion.
  private final EntityDeletionOrUpdateAdapter<Charter> __updateAdapterOfCharter;

  // One compiled DELETE reused across calls; callers must acquire it and release it afterwards so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement objects; no SQL runs until a DAO method is called.
  public CharterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCharter = new EntityInsertionAdapter<Charter>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here is the contract for bind below: positions 1 to 13 must follow
        // this column list exactly.
        return "INSERT OR REPLACE INTO `Charter` (`charterId`,`subsidiaryId`,`charterNumber`,`installmentTitle`,`paymentFormDescription`,`billetCod`,`expiringDate`,`paymentDate`,`charterValue`,`charterBalance`,`delayedDays`,`subsidiaryName`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Charter value) {
        // Each nullable String getter is checked so that a Java null becomes SQL NULL instead of
        // being passed to bindString.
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
        // installmentTitle is a char, so it is stored as its numeric code; for example 'A' is
        // bound as 65 and read back by casting the int to char.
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
        // charterValue and charterBalance are primitive doubles, so they are never bound as NULL;
        // a missing value is stored as whatever number the Charter holds, such as 0.0.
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
    this.__deletionAdapterOfCharter = new EntityDeletionOrUpdateAdapter<Charter>(__db) {
      @Override
      public String createQuery() {
        // Because SQL `= NULL` is never true, a Charter whose charterId or subsidiaryId is null
        // matches no row and deleting it changes nothing.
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
        // Same char-to-number binding as the insert, so the comparison works against the stored
        // code.
        stmt.bindLong(3, value.getInstallmentTitle());
      }
    };
    this.__updateAdapterOfCharter = new EntityDeletionOrUpdateAdapter<Charter>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 13 set the new values and 14 to 16 select the row; both come from the
        // same Charter, so the three key columns keep their values and only the other ten change.
        // OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `Charter` SET `charterId` = ?,`subsidiaryId` = ?,`charterNumber` = ?,`installmentTitle` = ?,`paymentFormDescription` = ?,`billetCod` = ?,`expiringDate` = ?,`paymentDate` = ?,`charterValue` = ?,`charterBalance` = ?,`delayedDays` = ?,`subsidiaryName` = ?,`clientId` = ? WHERE `charterId` = ? AND `subsidiaryId` = ? AND `installmentTitle` = ?";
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
        // The WHERE key is bound again from the current field values; a Charter whose key fields
        // differ from any stored row updates nothing.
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
        stmt.bindLong(16, value.getInstallmentTitle());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed, regardless of subsidiary or
        // client.
        final String _query = "DELETE FROM charter";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Charter[] charter, Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the block writes inside a transaction; the call suspends
    // until the Callable finishes and returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array one unit: if any row throws,
        // endTransaction runs without setTransactionSuccessful and earlier rows in the batch are
        // rolled back.
        __db.beginTransaction();
        try {
          // Inserts the array elements one by one through the same compiled statement; an empty
          // array commits an empty transaction.
          __insertionAdapterOfCharter.insert(charter);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Charter[] charter, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the keyed DELETE once per element; Charters that match nothing are
          // skipped without error.
          __deletionAdapterOfCharter.handleMultiple(charter);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Charter[] charter, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Starts at zero so an empty array reports 0 rows changed.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple returns the sum of rows changed per element; for example three Charters
          // of which one has no stored match give 2.
          _total +=__updateAdapterOfCharter.handleMultiple(charter);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins so that the finally block always has a statement
        // to release, even when execution fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and inside finally, so the shared statement is
          // returned on both success and failure.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(String subdiaryId, Continuation<? super List<Charter>> continuation) {
    // Adds a computed `type` column: 3 when charterBalance > 0 and delayedDays > 0, 2 when
    // charterBalance > 0 and delayedDays <= 0, otherwise 1. Rows sort by type descending, then
    // types 3 and 2 by expiringDate ascending, then type 1 by expiringDate descending. Rows with
    // an empty subsidiaryId are included for every subsidiary, and a NULL delayedDays makes both
    // tests unknown so the row lands in type 1.
    final String _sql = "SELECT CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ THEN 3 WHEN (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN 2 ELSE 1  /* PAGO */ END type, charter.* FROM charter WHERE (subsidiaryId = '' OR subsidiaryId = ?) ORDER BY type DESC, CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN expiringDate ELSE NULL END, CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN NULL ELSE expiringDate END DESC";
    // The 1 is the number of placeholders; the single `?` is the subsidiary comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before execute so the query is fully prepared when the Callable runs; a null argument
    // matches no row through `= ?`, leaving only the rows with an empty subsidiaryId.
    if (subdiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subdiaryId);
    }
    // False means a plain read with no transaction around it; the result list is delivered through
    // the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        // The null cancellation signal means the query cannot be cancelled while it runs; the
        // false flag leaves the cursor unwrapped.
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
          // Column indexes are resolved once per query, not per row; the extra `type` column is
          // fetched but never mapped into Charter. The list is sized to the row count, and no rows
          // gives an empty list, never null.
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
            // Reverses the char-to-number binding used on write.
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
            // Argument order must match the Charter constructor exactly, since several
            // neighbouring parameters are all Strings and a swap would still compile.
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query is released, and both happen in finally so an
          // exception while mapping rows does not leak them.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByClientId(String clientId, Continuation<? super List<Charter>> continuation) {
    // Unlike getAll, this query neither filters by subsidiary nor sorts, so rows come back in
    // whatever order SQLite returns them.
    final String _sql = "SELECT * FROM Charter WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientId is bound as SQL NULL; since `clientId = NULL` is never true, the result is
    // then always an empty list.
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Charter>>() {
      @Override
      public List<Charter> call() throws Exception {
        // Same cursor handling as getAll: no cancellation signal, and the cursor is closed in the
        // finally block.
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
            // Each row becomes a new Charter object; the shared column-to-argument order is the
            // same as in getAll.
            _item = new Charter(_tmpCharterId,_tmpSubsidiaryId,_tmpCharterNumber,_tmpInstallmentTitle,_tmpPaymentFormDescription,_tmpBilletCod,_tmpExpiringDate,_tmpPaymentDate,_tmpCharterValue,_tmpCharterBalance,_tmpDelayedDays,_tmpSubsidiaryName,_tmpClientId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releases the statement acquired before execute, returning it to RoomSQLiteQuery's pool
          // for reuse.
          _statement.release();
        }
      }
    }, continuation);
  }
}
