/*
 * Stores and reads SpecialDiscount rows for the SpecialDiscountDao interface on top of a Room
 * database. Writes go through three entity adapters and one shared DELETE statement, all built
 * once in the constructor and tied to the same database. Reads build a pooled RoomSQLiteQuery,
 * bind the caller's strings in placeholder order, and turn cursor rows into SpecialDiscount
 * objects. Every method is a suspend call that hands a Callable to CoroutinesRoom.execute. Writes
 * run inside an explicit transaction, and safeSyncInsert runs the interface's own logic inside
 * withTransaction.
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

import com.weltalix.prinomex.domain.model.SpecialDiscount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpecialDiscountDao_Impl implements SpecialDiscountDao {
  // The one database that every adapter, shared statement and query below runs against.
  private final RoomDatabase db;

  // Insert adapter whose statement replaces on conflict; insert uses it for every element of the
  // array it is given.
  private final EntityInsertionAdapter<SpecialDiscount> __insertionAdapterOfSpecialDiscount;

  private final EntityDeletionOrUpdateAdapter<SpecialDiscount> __deletionAdapterOfSpecialDiscount;

  // Update adapter that rewrites every column of the row whose regId matches the entity's.
  private final EntityDeletionOrUpdateAdapter<SpecialDiscount> __updateAdapterOfSpecialDiscount;

  // Shared statement that empties the table; deleteAll must acquire it before use and release it
  // after.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpecialDiscountDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSpecialDiscount = new EntityInsertionAdapter<SpecialDiscount>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a regId of 0 into NULL. If regId is the integer primary key, SQLite then
        // assigns a new key: regId 0 adds a new row, while regId 5 replaces any existing row 5
        // through OR REPLACE.
        return "INSERT OR REPLACE INTO `SpecialDiscount` (`regId`,`code`,`trackCode`,`familyCount`,`categoryCount`,`discount`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialDiscount value) {
        // Bind indexes are 1-based and must follow the column order in the INSERT text above.
        stmt.bindLong(1, value.getRegId());
        // A null code is bound as SQL NULL because the framework's bindString rejects null with
        // IllegalArgumentException.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackCode());
        }
        stmt.bindLong(4, value.getFamilyCount());
        stmt.bindLong(5, value.getCategoryCount());
        stmt.bindDouble(6, value.getDiscount());
      }
    };
    this.__deletionAdapterOfSpecialDiscount = new EntityDeletionOrUpdateAdapter<SpecialDiscount>(__db) {
      @Override
      public String createQuery() {
        // Only regId is used to pick the row, so the entity's other fields are ignored; an entity
        // with no matching row deletes nothing.
        return "DELETE FROM `SpecialDiscount` WHERE `regId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialDiscount value) {
        stmt.bindLong(1, value.getRegId());
      }
    };
    this.__updateAdapterOfSpecialDiscount = new EntityDeletionOrUpdateAdapter<SpecialDiscount>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders set the columns and a seventh selects the row. OR ABORT makes a
        // constraint violation fail this statement, and the surrounding transaction then rolls
        // back.
        return "UPDATE OR ABORT `SpecialDiscount` SET `regId` = ?,`code` = ?,`trackCode` = ?,`familyCount` = ?,`categoryCount` = ?,`discount` = ? WHERE `regId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialDiscount value) {
        stmt.bindLong(1, value.getRegId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackCode());
        }
        stmt.bindLong(4, value.getFamilyCount());
        stmt.bindLong(5, value.getCategoryCount());
        stmt.bindDouble(6, value.getDiscount());
        // The WHERE key is bound from the same regId as the SET value, so an update can never move
        // a row to a different key; an entity whose regId is absent changes nothing.
        stmt.bindLong(7, value.getRegId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase name still refers to the
        // SpecialDiscount table used by the adapters.
        final String _query = "DELETE FROM `specialDiscount`";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SpecialDiscount[] entity,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable on Room's transaction executor and suspends the caller until
    // it finishes; the Unit result is delivered through the continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole array, so either every entity is written or none is; an
        // empty array commits an empty transaction.
        db.beginTransaction();
        try {
          __insertionAdapterOfSpecialDiscount.insert(entity);
          // Only a marked transaction commits; if the insert throws, endTransaction in finally
          // rolls it back and the exception goes to the caller.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SpecialDiscount[] entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handleMultiple returns a count of affected rows, which is dropped here, so callers
          // cannot tell how many rows were really deleted.
          __deletionAdapterOfSpecialDiscount.handleMultiple(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SpecialDiscount[] entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // As with delete, the updated-row count is dropped, and entities without a matching
          // regId are skipped silently.
          __updateAdapterOfSpecialDiscount.handleMultiple(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object safeSyncInsert(final SpecialDiscount[] discounts,
      final Continuation<? super Unit> continuation) {
    // withTransaction opens one transaction for the whole suspend block, so the DAO calls made by
    // the default logic commit or roll back together.
    return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The interface's default implementation holds the logic, and it receives this instance so
        // it can call back into this class's insert, delete and query methods.
        return SpecialDiscountDao.DefaultImpls.safeSyncInsert(SpecialDiscountDao_Impl.this, discounts, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released last in finally, so
        // the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, which is not used here.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<SpecialDiscount>> continuation) {
    // All columns are selected; the loop below finds them by name, not position.
    final String _sql = "SELECT * FROM `specialDiscount`";
    // The pooled query takes zero arguments here and is released only in the Callable's finally
    // block, after the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs this read on the query executor without a transaction.
    return CoroutinesRoom.execute(db, false, new Callable<List<SpecialDiscount>>() {
      @Override
      public List<SpecialDiscount> call() throws Exception {
        // The false flag asks for the cursor as returned, without copying it, and the null means
        // the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up once before the loop; a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          // The list is sized from the row count, and an empty table gives an empty list, never
          // null.
          final List<SpecialDiscount> _result = new ArrayList<SpecialDiscount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialDiscount _item;
            final int _tmpRegId;
            // On a NULL column getInt and getDouble give 0 and getString gives null, so numeric
            // fields never come back null.
            _tmpRegId = _cursor.getInt(_cursorIndexOfRegId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final int _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
            final int _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getInt(_cursorIndexOfCategoryCount);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            // Constructor arguments follow the table's column order: regId, code, trackCode,
            // familyCount, categoryCount, discount.
            _item = new SpecialDiscount(_tmpRegId,_tmpCode,_tmpTrackCode,_tmpFamilyCount,_tmpCategoryCount,_tmpDiscount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query returned even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDiscountsBySpecialIdAndTrackCode(final String specialId, final String trackCode,
      final Continuation<? super List<SpecialDiscount>> continuation) {
    // Rows are sorted by ascending discount. A null argument binds NULL, and since code = NULL is
    // never true, a null specialId or trackCode gives an empty list.
    final String _sql = "SELECT * FROM `specialDiscount` WHERE code = ? AND trackCode = ? ORDER BY discount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is the code filter and placeholder 2 the trackCode filter.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    return CoroutinesRoom.execute(db, false, new Callable<List<SpecialDiscount>>() {
      @Override
      public List<SpecialDiscount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final List<SpecialDiscount> _result = new ArrayList<SpecialDiscount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialDiscount _item;
            final int _tmpRegId;
            _tmpRegId = _cursor.getInt(_cursorIndexOfRegId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final int _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
            final int _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getInt(_cursorIndexOfCategoryCount);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            _item = new SpecialDiscount(_tmpRegId,_tmpCode,_tmpTrackCode,_tmpFamilyCount,_tmpCategoryCount,_tmpDiscount);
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
  public Object getCurrentSpecialDiscountBySpecialIdAndTrackCode(final String specialId,
      final String trackCode, final String categoryCount, final String familyCount,
      final Continuation<? super SpecialDiscount> continuation) {
    // Matches rows with either count equal, and keeps the one with the lowest discount. For
    // example, familyCount "3" and categoryCount "2" select rows with familyCount 3 or
    // categoryCount 2. The strings are bound as text, and SQLite's affinity rules decide how they
    // compare with the stored counts.
    final String _sql = "SELECT * FROM `specialDiscount` WHERE code = ? AND trackCode = ? AND (familyCount = ? OR categoryCount = ?) ORDER BY discount "
            + " LIMIT 1";
    // Four placeholders in order: code, trackCode, familyCount, categoryCount.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 3;
    // Placeholder 3 takes familyCount and placeholder 4 takes categoryCount, though the method's
    // parameter list names categoryCount first; any reordering must keep this mapping.
    if (familyCount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, familyCount);
    }
    _argIndex = 4;
    if (categoryCount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryCount);
    }
    return CoroutinesRoom.execute(db, false, new Callable<SpecialDiscount>() {
      @Override
      public SpecialDiscount call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final SpecialDiscount _result;
          // LIMIT 1 gives at most one row; moveToFirst is false when nothing matches, and the
          // method then returns null.
          if(_cursor.moveToFirst()) {
            final int _tmpRegId;
            _tmpRegId = _cursor.getInt(_cursorIndexOfRegId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final int _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
            final int _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getInt(_cursorIndexOfCategoryCount);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            _result = new SpecialDiscount(_tmpRegId,_tmpCode,_tmpTrackCode,_tmpFamilyCount,_tmpCategoryCount,_tmpDiscount);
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
  public Object getNextSpecialDiscountBySpecialIdAndTrackCode(final String specialId,
      final String trackCode, final String categoryCount, final String familyCount,
      final Continuation<? super SpecialDiscount> continuation) {
    // Finds the nearest higher tier. For example, with current familyCount 2 and categoryCount 1,
    // any row with familyCount above 2 or categoryCount above 1 qualifies. The first one in
    // ascending familyCount, then categoryCount order is returned.
    final String _sql = "SELECT * FROM `specialDiscount` WHERE code = ? AND trackCode = ? AND (familyCount > ? OR categoryCount > ?) ORDER BY familyCount, categoryCount LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 3;
    // As in the query above, familyCount goes to placeholder 3 and categoryCount to placeholder 4,
    // matching the order in the SQL text.
    if (familyCount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, familyCount);
    }
    _argIndex = 4;
    if (categoryCount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryCount);
    }
    return CoroutinesRoom.execute(db, false, new Callable<SpecialDiscount>() {
      @Override
      public SpecialDiscount call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final SpecialDiscount _result;
          // If no row has a strictly larger count, the result is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpRegId;
            _tmpRegId = _cursor.getInt(_cursorIndexOfRegId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final int _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
            final int _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getInt(_cursorIndexOfCategoryCount);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            _result = new SpecialDiscount(_tmpRegId,_tmpCode,_tmpTrackCode,_tmpFamilyCount,_tmpCategoryCount,_tmpDiscount);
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
  public Object getLastSpecialDiscountBySpecialIdAndTrackCode(final String specialId,
      final String trackCode, final Continuation<? super SpecialDiscount> continuation) {
    // Descending order with LIMIT 1 returns the row with the highest discount for this code and
    // trackCode; rows with equal discounts come back in no fixed order.
    final String _sql = "SELECT * FROM `specialDiscount` WHERE code = ? AND trackCode = ? ORDER BY discount DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    return CoroutinesRoom.execute(db, false, new Callable<SpecialDiscount>() {
      @Override
      public SpecialDiscount call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final SpecialDiscount _result;
          // An unknown code or trackCode, or a null argument, leaves the cursor empty, and the
          // method returns null.
          if(_cursor.moveToFirst()) {
            final int _tmpRegId;
            _tmpRegId = _cursor.getInt(_cursorIndexOfRegId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final int _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
            final int _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getInt(_cursorIndexOfCategoryCount);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            _result = new SpecialDiscount(_tmpRegId,_tmpCode,_tmpTrackCode,_tmpFamilyCount,_tmpCategoryCount,_tmpDiscount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query is released here, so it must not be used again after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
