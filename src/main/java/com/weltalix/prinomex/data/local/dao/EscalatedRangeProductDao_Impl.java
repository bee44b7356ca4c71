/*
 * Stores and reads EscalatedRangeProduct rows through Room, with every method suspending on the
 * RoomDatabase passed to the constructor. Writes go through insertion, deletion and update
 * adapters built once in the constructor and reused on each call, each wrapped in an explicit
 * transaction so a batch commits or rolls back as a whole. Reads bind arguments to a pooled
 * RoomSQLiteQuery, run it off the caller, and map each cursor row to a new EscalatedRangeProduct
 * in column order. Rows are matched for delete and update by the three id columns subsidiaryId,
 * escalatedId and sequenceId.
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

import com.weltalix.prinomex.domain.model.EscalatedRangeProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EscalatedRangeProductDao_Impl implements EscalatedRangeProductDao {
  // Database that every adapter, statement and transaction below runs against; the adapters
  // capture it at construction, so one DAO instance stays bound to one database.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that clashes with a unique or primary key constraint replaces
  // the stored row instead of failing, and insert acts as an upsert.
  private final EntityInsertionAdapter<EscalatedRangeProduct> __insertionAdapterOfEscalatedRangeProduct;

  // Deletes by the three id columns only; range and discount on the passed entity play no part in
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<EscalatedRangeProduct> __deletionAdapterOfEscalatedRangeProduct;

  // Updates with UPDATE OR ABORT, so a constraint conflict aborts the statement and the exception
  // reaches the caller, rolling back the surrounding transaction.
  private final EntityDeletionOrUpdateAdapter<EscalatedRangeProduct> __updateAdapterOfEscalatedRangeProduct;

  // Reusable statement for deleteAll, acquired and released around each call rather than compiled
  // every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EscalatedRangeProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEscalatedRangeProduct = new EntityInsertionAdapter<EscalatedRangeProduct>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow the column list, so bind must fill them in exactly this
        // order: subsidiaryId, escalatedId, sequenceId, range, discount.
        return "INSERT OR REPLACE INTO `EscalatedRangeProduct` (`subsidiaryId`,`escalatedId`,`sequenceId`,`range`,`discount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedRangeProduct value) {
        // A null id is bound as SQL NULL rather than rejected, so whether it is stored depends on
        // the table's column constraints.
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
        // Range and discount come from primitive getters and need no null check; range is bound as
        // a long and read back with getInt.
        stmt.bindLong(4, value.getRange());
        stmt.bindDouble(5, value.getDiscount());
      }
    };
    this.__deletionAdapterOfEscalatedRangeProduct = new EntityDeletionOrUpdateAdapter<EscalatedRangeProduct>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and in SQL "= NULL" is never true, so an entity with any null id
        // matches and deletes no row.
        return "DELETE FROM `EscalatedRangeProduct` WHERE `subsidiaryId` = ? AND `escalatedId` = ? AND `sequenceId` = ?";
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
      }
    };
    this.__updateAdapterOfEscalatedRangeProduct = new EntityDeletionOrUpdateAdapter<EscalatedRangeProduct>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 receive the new values and 6 to 8 the key, all taken from the same
        // entity, so the three ids are rewritten with their own values and only range and discount
        // can actually change.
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
        // The key is bound a second time, now for the WHERE clause; these indexes must stay after
        // the five SET values.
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
        // No WHERE clause, so every row in the table is removed regardless of subsidiary.
        final String _query = "DELETE FROM EscalatedRangeProduct";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final EscalatedRangeProduct[] escalatedRangeProducts,
      Continuation<? super Unit> continuation) {
    // Passing true runs the callable as a write transaction off the caller. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row already inserted
    // from the array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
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
          // handleMultiple runs the delete once per entity; an entity with no matching row is
          // skipped without error.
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
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple returns the count of rows it changed, so for three entities of which
          // two exist in the table, _total ends at 2.
          _total +=__updateAdapterOfEscalatedRangeProduct.handleMultiple(escalatedRangeProducts);
          __db.setTransactionSuccessful();
          // The count is returned only after setTransactionSuccessful; on failure the exception
          // propagates and no count is returned.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object safeSyncInsert(final EscalatedRangeProduct[] escalatedRangeProducts,
      Continuation<? super Unit> continuation) {
    // The body lives in the interface's DefaultImpls; wrapping it in withTransaction makes every
    // DAO call it makes share one suspending transaction, so it commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return EscalatedRangeProductDao.DefaultImpls.safeSyncInsert(EscalatedRangeProductDao_Impl.this, escalatedRangeProducts, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it goes back to the shared slot even when the delete throws.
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
  public Object getList(final String subsidiaryId, final String productId, final String currentDate,
      Continuation<? super List<EscalatedRangeProduct>> continuation) {
    // Rows are limited to escalations whose validity window contains currentDate and that list
    // productId, and then further to the single escalatedId equal to the largest one listed for
    // productId in EscalatedProduct among the same subsidiary's escalations valid on currentDate,
    // reusing placeholders 2 and 3 for the date bounds. Dates are compared as strings, so
    // currentDate must share the stored format for the ordering to hold.
    final String _sql = "\n"
            + "        SELECT EscRange.subsidiaryId, EscRange.escalatedId, EscRange.sequenceId, EscRange.range, EscRange.discount FROM Escalated Esc \n"
            + "            INNER JOIN EscalatedProduct EscPrd ON Esc.subsidiaryId=EscPrd.subsidiaryId \n"
            + "                and Esc.EscalatedId=EscPrd.EscalatedId \n"
            + "            INNER JOIN EscalatedRangeProduct EscRange ON Esc.subsidiaryId=EscRange.subsidiaryId \n"
            + "                and Esc.EscalatedId=EscRange.EscalatedId \n"
            + "            WHERE Esc.subsidiaryId= ? \n"
            + "                and Esc.ValidStartDate <= ? \n"
            + "                and Esc.ValidEndDate >= ?  \n"
            + "                and EscPrd.productId = ? \n"
            + "                and EscRange.escalatedId = (select max(SubPrd.escalatedId) From EscalatedProduct SubPrd INNER JOIN Escalated SubEsc ON SubEsc.subsidiaryId=SubPrd.subsidiaryId and SubEsc.EscalatedId=SubPrd.EscalatedId where SubPrd.productId = ? and SubEsc.subsidiaryId = Esc.subsidiaryId and SubEsc.ValidStartDate <= ?2 and SubEsc.ValidEndDate >= ?3)\n"
            + "    ";
    // Five arguments because SQLite numbers the plain placeholders 1 to 5 in order of appearance,
    // with the subquery's own plain placeholder becoming 5, while ?2 and ?3 in the subquery reuse
    // earlier numbers rather than adding new ones.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // Indexes 2 and 3 both take currentDate: the outer query uses them as the start and end
    // bounds, and the subquery reads the same two values through ?2 and ?3.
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
    // productId is bound twice, at 4 for the outer EscalatedProduct filter and at 5 for the
    // subquery's filter, so the two must stay equal for the max lookup to target the same product.
    _argIndex = 4;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 5;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // Passing false means no transaction is opened; the query only reads.
    return CoroutinesRoom.execute(__db, false, new Callable<List<EscalatedRangeProduct>>() {
      @Override
      public List<EscalatedRangeProduct> call() throws Exception {
        // The cursor is closed and the pooled statement released in finally, so both are returned
        // even when column lookup or row mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by the unqualified column names of the select list, and a
          // missing column throws rather than reading the wrong field.
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          // The list is sized from the row count; the query has no ORDER BY, so row order is
          // whatever SQLite returns.
          final List<EscalatedRangeProduct> _result = new ArrayList<EscalatedRangeProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            // Constructor arguments follow the same order as the selected columns; reordering
            // either side would swap fields silently when types match.
            final EscalatedRangeProduct _item = new EscalatedRangeProduct(_tmpSubsidiaryId,_tmpEscalatedId,_tmpSequenceId,_tmpRange,_tmpDiscount);
            _result.add(_item);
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
  public Object getList(final String subsidiaryId, final List<String> escalatedIdList,
      Continuation<? super List<EscalatedRangeProduct>> continuation) {
    // The SQL is built per call because the IN list needs one placeholder per id; for three ids it
    // ends in "IN (?,?,?)" and _argCount is 4.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT EscRange.subsidiaryId, EscRange.escalatedId, EscRange.sequenceId, EscRange.range, EscRange.discount FROM EscalatedRangeProduct EscRange");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE EscRange.subsidiaryId= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND EscRange.escalatedId IN (");
    // size() is called before any query is built, so a null escalatedIdList throws here.
    final int _inputSize = escalatedIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // Ids are bound from index 2 onward in list order, right after subsidiaryId at 1; a null
    // element binds NULL, which matches no row in an IN list.
    _argIndex = 2;
    for (String _item : escalatedIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Like the other reads, this runs without a transaction and returns an empty list when no row
    // matches.
    return CoroutinesRoom.execute(__db, false, new Callable<List<EscalatedRangeProduct>>() {
      @Override
      public List<EscalatedRangeProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final List<EscalatedRangeProduct> _result = new ArrayList<EscalatedRangeProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            // The element is named _item_1 because _item is already the loop variable of the
            // binding loop above within this method.
            final EscalatedRangeProduct _item_1 = new EscalatedRangeProduct(_tmpSubsidiaryId,_tmpEscalatedId,_tmpSequenceId,_tmpRange,_tmpDiscount);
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
  public Object getList(final String subsidiaryId, final String escalatedId,
      Continuation<? super List<EscalatedRangeProduct>> continuation) {
    // Returns every range row of one escalation for one subsidiary, with no date check and no
    // ORDER BY, so callers needing sequence order must sort the list themselves.
    final String _sql = "\n"
            + "        SELECT EscRange.subsidiaryId, EscRange.escalatedId, EscRange.sequenceId, EscRange.range, EscRange.discount FROM EscalatedRangeProduct EscRange\n"
            + "            WHERE EscRange.subsidiaryId= ?\n"
            + "                AND EscRange.escalatedId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    // A null escalatedId binds NULL, and "= NULL" never holds, so the result is then an empty
    // list.
    if (escalatedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, escalatedId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<EscalatedRangeProduct>>() {
      @Override
      public List<EscalatedRangeProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final List<EscalatedRangeProduct> _result = new ArrayList<EscalatedRangeProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final EscalatedRangeProduct _item = new EscalatedRangeProduct(_tmpSubsidiaryId,_tmpEscalatedId,_tmpSequenceId,_tmpRange,_tmpDiscount);
            _result.add(_item);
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
