/*
 * Reads and writes escalated range product rows through Room, with every method run as a
 * suspending call through CoroutinesRoom.execute. The constructor prepares one insertion adapter,
 * two deletion-or-update adapters and one shared DELETE statement, all bound to the same database,
 * and each write method passes its array or the shared statement to one of these inside a
 * transaction. Rows are keyed by subsidiaryId, escalatedId and sequenceId, and the delete and
 * update statements match on these; range and discount are plain values. getList binds a query
 * with five placeholders and maps each cursor row into a new EscalatedRangeProduct.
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

import com.weltalix.prinomex.model.EscalatedRangeProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EscalatedRangeProductDao_Impl implements EscalatedRangeProductDao {
  // Database that every adapter, shared statement and query here runs against; it also supplies
  // the begin, success and end transaction calls each write method uses.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a row that clashes on a unique constraint overwrites the
  // stored row instead of failing.
  private final EntityInsertionAdapter<EscalatedRangeProduct> __insertionAdapterOfEscalatedRangeProduct;

  private final EntityDeletionOrUpdateAdapter<EscalatedRangeProduct> __deletionAdapterOfEscalatedRangeProduct;

  // Matches on the three key columns and writes the object's own key values back, so it changes
  // range and discount but never moves a row to a new key; UPDATE OR ABORT makes a constraint
  // violation fail the statement.
  private final EntityDeletionOrUpdateAdapter<EscalatedRangeProduct> __updateAdapterOfEscalatedRangeProduct;

  // Backs deleteAll; it is acquired and released around each use so the compiled statement can be
  // reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EscalatedRangeProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEscalatedRangeProduct = new EntityInsertionAdapter<EscalatedRangeProduct>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EscalatedRangeProduct` (`subsidiaryId`,`escalatedId`,`sequenceId`,`range`,`discount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedRangeProduct value) {
        // A null string field is bound as SQL NULL; range and discount are primitives, so they are
        // always bound as values.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEscalatedId());
        }
        if (value.getSequenceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSequenceId());
        }
        // range is bound as a long and discount as a double, matching the int and double that
        // getList reads back.
        stmt.bindLong(4, value.getRange());
        stmt.bindDouble(5, value.getDiscount());
      }
    };
    this.__deletionAdapterOfEscalatedRangeProduct = new EntityDeletionOrUpdateAdapter<EscalatedRangeProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EscalatedRangeProduct` WHERE `subsidiaryId` = ? AND `escalatedId` = ? AND `sequenceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedRangeProduct value) {
        // Only the three key columns are bound, in WHERE-clause order; a null key binds NULL, and
        // because NULL = NULL is not true in SQL, that object deletes no row.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEscalatedId());
        }
        if (value.getSequenceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSequenceId());
        }
      }
    };
    this.__updateAdapterOfEscalatedRangeProduct = new EntityDeletionOrUpdateAdapter<EscalatedRangeProduct>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EscalatedRangeProduct` SET `subsidiaryId` = ?,`escalatedId` = ?,`sequenceId` = ?,`range` = ?,`discount` = ? WHERE `subsidiaryId` = ? AND `escalatedId` = ? AND `sequenceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedRangeProduct value) {
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEscalatedId());
        }
        if (value.getSequenceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSequenceId());
        }
        stmt.bindLong(4, value.getRange());
        stmt.bindDouble(5, value.getDiscount());
        // Placeholders 6 to 8 repeat the key values for the WHERE clause, so the statement finds
        // the stored row by the same key it writes back.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubsidiaryId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEscalatedId());
        }
        if (value.getSequenceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSequenceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EscalatedRangeProduct";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final EscalatedRangeProduct[] escalatedRangeProducts,
      Continuation<? super Unit> continuation) {
    // The true flag has CoroutinesRoom run the callable as a transaction; the body also opens its
    // own transaction, so every element of the array is written or none is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and executed in turn; if one throws, setTransactionSuccessful is
          // skipped and endTransaction rolls back the rows already inserted.
          __insertionAdapterOfEscalatedRangeProduct.insert(escalatedRangeProducts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final EscalatedRangeProduct[] escalatedRangeProducts,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple returns the number of rows affected, which this method discards.
          __deletionAdapterOfEscalatedRangeProduct.handleMultiple(escalatedRangeProducts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final EscalatedRangeProduct[] escalatedRangeProducts,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the rows changed per element, e.g. an array of three objects where one key has no
          // stored row gives 2.
          _total += __updateAdapterOfEscalatedRangeProduct.handleMultiple(escalatedRangeProducts);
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
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even if the delete throws.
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
    }, continuation);
  }

  @Override
  public Object getList(final String subsidiary, final String product, final String currentDate,
      Continuation<? super List<EscalatedRangeProduct>> continuation) {
    // The date bounds are compared as text, so currentDate must use the same ordered format as
    // ValidStartDate and ValidEndDate, for example "2000-01-31". The subquery keeps only the
    // highest escalatedId for the product among the same subsidiary's escalations valid on
    // currentDate, reusing placeholders 2 and 3 for the date bounds.
    final String _sql = "SELECT EscRange.subsidiaryId, EscRange.escalatedId, EscRange.sequenceId, EscRange.range, EscRange.discount FROM Escalated Esc INNER JOIN EscalatedProduct EscPrd ON Esc.subsidiaryId=EscPrd.subsidiaryId and Esc.EscalatedId=EscPrd.EscalatedId INNER JOIN EscalatedRangeProduct EscRange ON Esc.subsidiaryId=EscRange.subsidiaryId and Esc.EscalatedId=EscRange.EscalatedId WHERE Esc.subsidiaryId= ? and Esc.ValidStartDate <= ? and Esc.ValidEndDate >= ?  and EscPrd.productId = ? and EscRange.escalatedId = (select max(SubPrd.escalatedId) From EscalatedProduct SubPrd INNER JOIN Escalated SubEsc ON SubEsc.subsidiaryId=SubPrd.subsidiaryId and SubEsc.EscalatedId=SubPrd.EscalatedId where SubPrd.productId = ? and SubEsc.subsidiaryId = Esc.subsidiaryId and SubEsc.ValidStartDate <= ?2 and SubEsc.ValidEndDate >= ?3)";
    // Five distinct placeholders exist: ?2 and ?3 in the subquery reuse the date bindings, while
    // the subquery's bare ? follows ?4 and so becomes placeholder 5, which is why product is bound
    // twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Binding order is 1 subsidiary, 2 and 3 currentDate, 4 and 5 product; a null argument binds
    // NULL, which no = or date comparison matches, so the result is an empty list.
    int _argIndex = 1;
    if (subsidiary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiary);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 4;
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    _argIndex = 5;
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    // false runs this read without a transaction; the statement is bound before the callable is
    // scheduled and released in its finally, so it is used for exactly one query.
    return CoroutinesRoom.execute(__db, false, new Callable<List<EscalatedRangeProduct>>() {
      @Override
      public List<EscalatedRangeProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by name before the loop; getColumnIndexOrThrow fails if the
          // select list stops returning any of these five names.
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          // Sized to the row count; a query with no rows returns an empty list, never null.
          final List<EscalatedRangeProduct> _result = new ArrayList<EscalatedRangeProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EscalatedRangeProduct _item;
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpEscalatedId;
            _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
            final String _tmpSequenceId;
            _tmpSequenceId = _cursor.getString(_cursorIndexOfSequenceId);
            final int _tmpRange;
            _tmpRange = _cursor.getInt(_cursorIndexOfRange);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            _item = new EscalatedRangeProduct(_tmpSubsidiaryId,_tmpEscalatedId,_tmpSequenceId,_tmpRange,_tmpDiscount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled RoomSQLiteQuery is released for reuse, on
          // success and on failure alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
