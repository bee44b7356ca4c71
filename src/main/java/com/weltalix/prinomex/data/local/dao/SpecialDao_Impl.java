/*
 * Gives Room access to the Special table and answers catalog lookups that join specials with
 * products, groups, subgroups, supplier families, tracks, customers and client exclusions. Writes
 * go through three entity adapters and one shared delete statement, all built once in the
 * constructor. Each write runs inside a database transaction on a coroutine, so a failure part way
 * through rolls back the whole batch. Each read acquires a pooled RoomSQLiteQuery and binds the
 * caller's strings to the placeholders in the order they appear in the SQL, which is often not the
 * parameter order. It then maps each cursor row into a model object by column name on a background
 * coroutine and releases the cursor and statement in a finally block. Single-row reads resume the
 * continuation with null when nothing matches.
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

import com.weltalix.prinomex.domain.model.Special;
import com.weltalix.prinomex.domain.model.SpecialGroup;
import com.weltalix.prinomex.domain.model.SpecialIndustryGroup;
import com.weltalix.prinomex.domain.model.SpecialSubGroup;
import com.weltalix.prinomex.domain.model.SupplierProductMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements SpecialDao with fixed SQL strings. Each public method takes a Kotlin Continuation as
 * its last argument and returns Object, the shape a suspend function has when seen from Java, so
 * the real result arrives through that continuation rather than the return value.
 */
@SuppressWarnings("unchecked")
public final class SpecialDao_Impl implements SpecialDao {
  /**
   * The database that every adapter, shared statement and pooled query in this class is tied to;
   * the write methods also use it directly to begin, mark and end transactions around adapter
   * calls.
   */
  private final RoomDatabase __db;

  /**
   * Reused by insert(). Its SQL is INSERT OR REPLACE, so an incoming Special whose key collides
   * with a stored row deletes and replaces that row instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<Special> __insertionAdapterOfSpecial;

  /**
   * Used by delete(). It matches rows on code and subsidiaryId only, so every other field of the
   * passed Special is ignored when choosing what to remove.
   */
  private final EntityDeletionOrUpdateAdapter<Special> __deletionAdapterOfSpecial;

  /**
   * Used by update(). It rewrites all fourteen columns of the row whose code and subsidiaryId
   * equal the passed object's, so those two fields serve both as new values and as the match
   * condition.
   */
  private final EntityDeletionOrUpdateAdapter<Special> __updateAdapterOfSpecial;

  /**
   * Backs deleteAll(). The statement is shared between calls, so each use must acquire it and then
   * release it, or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires up query text and binding logic for the adapters and the shared statement. No SQL
   * runs until one of the DAO methods below calls them, and each adapter binds its own
   * placeholders fresh for every entity it handles.
   */
  public SpecialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list fixes the bind indices used below: 1 code, 2 enterprise, 3 subsidiaryId, 4
    // description, 5 supplier, 6 place, 7 minimalValue, 8 maxValue, 9 createdAt, 10 startDate, 11
    // endDate, 12 restriction, 13 categoryType, 14 verificationId. Adding or reordering a column
    // means editing both this list and every index in bind.
    this.__insertionAdapterOfSpecial = new EntityInsertionAdapter<Special>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Special` (`code`,`enterprise`,`subsidiaryId`,`description`,`supplier`,`place`,`minimalValue`,`maxValue`,`createdAt`,`startDate`,`endDate`,`restriction`,`categoryType`,`verificationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fourteen placeholders from one Special. When insert() passes an array, the
      // adapter calls this once per element and executes the statement after each bind.
      @Override
      public void bind(SupportSQLiteStatement stmt, Special value) {
        // bindString cannot take a null value, so each nullable text field chooses between
        // bindNull and bindString. A null code is stored as SQL NULL rather than failing at bind
        // time.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getEnterprise() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnterprise());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubsidiaryId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getSupplier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSupplier());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlace());
        }
        // The two amounts come from primitive double getters and are bound as REAL with no null
        // branch. Whatever the object holds, for example 0.0, is written as is.
        stmt.bindDouble(7, value.getMinimalValue());
        stmt.bindDouble(8, value.getMaxValue());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        // startDate and endDate are bound as INTEGER with bindLong. The read methods compare a
        // bound current date against these two columns with BETWEEN, so both bounds must be in the
        // same units as that date.
        stmt.bindLong(10, value.getStartDate());
        stmt.bindLong(11, value.getEndDate());
        if (value.getRestriction() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRestriction());
        }
        if (value.getCategoryType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryType());
        }
        // verificationId takes index 14, the last placeholder. An index that skips or repeats a
        // number would shift every following value into the wrong column.
        if (value.getVerificationId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVerificationId());
        }
      }
    };
    // Delete keyed on the pair code plus subsidiaryId. Two specials sharing a code but belonging
    // to different subsidiaries are separate rows here, and deleting one leaves the other in
    // place.
    this.__deletionAdapterOfSpecial = new EntityDeletionOrUpdateAdapter<Special>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Special` WHERE `code` = ? AND `subsidiaryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Special value) {
        // In SQL, a comparison with NULL is never true. A Special whose code or subsidiaryId is
        // null therefore deletes no row, and no error is raised.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
      }
    };
    // Sixteen placeholders: 1 to 14 are the new column values in the same order as the insert, and
    // 15 and 16 repeat code and subsidiaryId for the WHERE clause.
    this.__updateAdapterOfSpecial = new EntityDeletionOrUpdateAdapter<Special>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. Inside update() that exception skips
        // setTransactionSuccessful, so endTransaction rolls back the earlier elements of the same
        // batch as well.
        return "UPDATE OR ABORT `Special` SET `code` = ?,`enterprise` = ?,`subsidiaryId` = ?,`description` = ?,`supplier` = ?,`place` = ?,`minimalValue` = ?,`maxValue` = ?,`createdAt` = ?,`startDate` = ?,`endDate` = ?,`restriction` = ?,`categoryType` = ?,`verificationId` = ? WHERE `code` = ? AND `subsidiaryId` = ?";
      }

      // Binds values 1 to 14 exactly as the insert adapter does, then adds the match key at 15 and
      // 16. Keeping both halves in step with their SQL is what makes the index arithmetic line up.
      @Override
      public void bind(SupportSQLiteStatement stmt, Special value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getEnterprise() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnterprise());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubsidiaryId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getSupplier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSupplier());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlace());
        }
        stmt.bindDouble(7, value.getMinimalValue());
        stmt.bindDouble(8, value.getMaxValue());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        stmt.bindLong(10, value.getStartDate());
        stmt.bindLong(11, value.getEndDate());
        if (value.getRestriction() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRestriction());
        }
        if (value.getCategoryType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryType());
        }
        if (value.getVerificationId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVerificationId());
        }
        // Indices 15 and 16 read the key from the same object as indices 1 and 3. An update can
        // change every other column, but it never moves a row to a new code or subsidiaryId,
        // because SET writes back the values it matched on.
        if (value.getCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCode());
        }
        // As with delete, a null subsidiaryId turns the WHERE clause false. That object then
        // updates no row and adds 0 to the total returned by update().
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSubsidiaryId());
        }
      }
    };
    // Removes every row of the table with one statement that has no bind arguments. Because
    // nothing is bound, the same compiled statement can be handed to successive callers unchanged.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so `special` here addresses the same table that
        // the adapters write as `Special`.
        final String _query = "DELETE FROM `special`";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole array in one write transaction. Passing true to CoroutinesRoom.execute marks
   * the work as transactional, and the continuation resumes with Unit once the commit finishes.
   */
  @Override
  public Object insert(final Special[] specials, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins before the adapter loop and ends in finally. If any element
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows
        // inserted so far. With an empty array, nothing is inserted and an empty transaction
        // commits.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSpecial.insert(specials);
          // Marking success must come after the last insert and before endTransaction. Only that
          // order makes endTransaction commit instead of roll back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Deletes each passed Special, matched by code and subsidiaryId, inside one transaction.
   * Elements that match no row are passed over without error, and the number of removed rows is
   * not reported.
   */
  @Override
  public Object delete(final Special[] specials, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element and sums the affected rows. That sum
          // is discarded here, unlike in update().
          __deletionAdapterOfSpecial.handleMultiple(specials);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Updates each Special in one transaction and resumes the continuation with the total number of
   * rows changed. For example, three objects of which two keys exist in the table give 2; an
   * element matching no row adds 0 instead of failing.
   */
  @Override
  public Object update(final Special[] specials, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The accumulator starts at zero, so an empty array yields 0 and still opens and commits
          // a transaction.
          int _total = 0;
          _total += __updateAdapterOfSpecial.handleMultiple(specials);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Runs the interface's own safeSyncInsert body inside a Room withTransaction block. Every DAO
   * call that body makes through this instance shares one transaction, which commits when the body
   * returns normally and rolls back if it throws.
   */
  @Override
  public Object safeSyncInsert(final Special[] special, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // DefaultImpls holds the body written in the interface itself. Passing
        // SpecialDao_Impl.this as the receiver lets that body call back into the insert, delete
        // and query methods of this class.
        return SpecialDao.DefaultImpls.safeSyncInsert(SpecialDao_Impl.this, special, __cont);
      }
    }, arg1);
  }

  /**
   * Empties the Special table inside one transaction, covering every subsidiary, and resumes with
   * Unit.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released in finally
        // after it ends. It is therefore handed back even when the delete throws, and it is not
        // released while still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed; that number is not passed to
          // the caller.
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

  /**
   * Returns the specials of one subsidiary that are current on currentDate and that are either
   * linked to the customer through SpecialCustomer or have a SpecialTrack row with defaultTrack =
   * 'S'. DISTINCT collapses the repeated copies that the three-table join produces, so each
   * Special appears once.
   */
  @Override
  public Object getSpecialByCustomer(final String subsidiaryId, final String customer,
      final String currentDate, final Continuation<? super List<Special>> arg3) {
    // The date and subsidiary filters are written out in both OR branches. The query therefore has
    // five placeholders: customer, currentDate, subsidiaryId, currentDate, subsidiaryId. BETWEEN
    // includes both ends: with startDate 100 and endDate 200, a current date of 100 or 200
    // matches, and 201 does not.
    final String _sql = "\n        SELECT DISTINCT Special.*  \n         FROM Special,  \n         SpecialCustomer, \n         SpecialTrack \n         WHERE (\n\t\t\tSpecial.code=SpecialCustomer.code \n\t\t\tAND \n\t\t\tSpecialCustomer.customer = ?\n\t\t\tAND ? BETWEEN \n\t\t\tSpecial.startDate \n\t\t\tAND \n\t\t\tSpecial.endDate\n            AND \n            Special.subsidiaryId = ?\n\t\t ) \n         OR (\n\t\t\tSpecialTrack.code=Special.code \n\t\t\tAND\n\t\t\tSpecialTrack.defaultTrack = 'S'\n\t\t\t AND ? BETWEEN \n\t\t\tSpecial.startDate \n\t\t\tAND \n\t\t\tSpecial.endDate\n\t\t    AND \n            Special.subsidiaryId = ?\n\n\t\t ) \n    ";
    // The second argument is the placeholder count and must equal the number of ? in the SQL. The
    // statement comes from Room's shared pool and is returned to it by release() in the callable's
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (customer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer);
    }
    // currentDate and subsidiaryId are bound twice, at 2 and 4 and at 3 and 5, because each OR
    // branch reads its own copies. Both copies must carry the same values for the two branches to
    // filter on the same date and subsidiary.
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 5;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // false marks the read as non-transactional. The callable runs off the caller's thread, and
    // its return value resumes the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Special>>() {
      @Override
      public List<Special> call() throws Exception {
        // maybeCopy is false, so the cursor is read directly. No cancellation signal is passed, so
        // the SQL runs to completion once it starts.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved once by name before the loop. If a name is missing from
          // the result, getColumnIndexOrThrow throws IllegalArgumentException before any row is
          // mapped.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfMinimalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfVerificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationId");
          // The list is sized from the row count. A query that matches nothing returns an empty
          // list, never null.
          final List<Special> _result = new ArrayList<Special>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpEnterprise;
            _tmpEnterprise = _cursor.getString(_cursorIndexOfEnterprise);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final double _tmpMinimalValue;
            // The amounts are read with getDouble into primitives, so a NULL stored in either
            // column comes back as 0.0 rather than null.
            _tmpMinimalValue = _cursor.getDouble(_cursorIndexOfMinimalValue);
            final double _tmpMaxValue;
            _tmpMaxValue = _cursor.getDouble(_cursorIndexOfMaxValue);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpEndDate;
            _tmpEndDate = _cursor.getInt(_cursorIndexOfEndDate);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final String _tmpVerificationId;
            _tmpVerificationId = _cursor.getString(_cursorIndexOfVerificationId);
            // The arguments follow the Special constructor's parameter order, which matches the
            // column order of the insert adapter. The compiler checks types only, so swapping two
            // String fields here would go unnoticed.
            _result.add(new Special(_tmpCode,_tmpEnterprise,_tmpSubsidiaryId,_tmpDescription,_tmpSupplier,_tmpPlace,_tmpMinimalValue,_tmpMaxValue,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpRestriction,_tmpCategoryType,_tmpVerificationId));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in finally, so neither leaks
          // when mapping throws. The statement is released here rather than after execute because
          // the callable is the last code to read it.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Lists the SpecialFamilySupplier rows of one subsidiary whose WHERE requires a subquery count
   * to be above zero. The subquery joins family products, SpecialProduct, Special and Product and
   * filters by track code and special code. The count serves only as a test, and its value is not
   * returned.
   */
  @Override
  public Object getCatalogGroupSpecialIndustryGroups(final String specialId,
      final String trackCode, final String subsidiaryId,
      final Continuation<? super List<SpecialIndustryGroup>> arg3) {
    // Placeholders in SQL order are trackCode, Special.code, subsidiary. The alias subsidiaryId
    // renames the subsidiary column so that the cursor lookup by that name finds it.
    final String _sql = "SELECT SpecialFamilySupplier.code, \nSpecialFamilySupplier.description, \nSpecialFamilySupplier.subsidiary as subsidiaryId, \nSpecialFamilySupplier.supplier\nFROM SpecialFamilySupplier \nWHERE ( \n SELECT count(1) \n FROM SpecialFamilySupplierProduct, \n SpecialFamilySupplier,\n Special,\n SpecialProduct,\n Product\n WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code\n AND SpecialFamilySupplierProduct.product=SpecialProduct.product\n AND SpecialProduct.code=Special.code\n AND SpecialProduct.product=Product.productId\n AND Special.supplier=SpecialFamilySupplier.supplier\n AND Product.supplier=SpecialFamilySupplier.supplier\n AND SpecialProduct.trackCode= ?\n AND Special.code = ?\n ) > 0\n AND subsidiary = ?\n ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // trackCode is the second method argument but binds first, and specialId binds second. The
    // indices follow the SQL text, not the Java signature.
    int _argIndex = 1;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 2;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialIndustryGroup>>() {
      @Override
      public List<SpecialIndustryGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          // This SQL has no DISTINCT, so each SpecialFamilySupplier row that passes the filters
          // yields exactly one element, in the order SQLite returns them.
          final List<SpecialIndustryGroup> _result = new ArrayList<SpecialIndustryGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            _result.add(new SpecialIndustryGroup(_tmpCode,_tmpDescription,_tmpSubsidiaryId,_tmpSupplier));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Finds at most one supplier family that contains productId and belongs to supplierId, provided
   * some Special of that supplier has categoryType '2'. With LIMIT 1 and no ORDER BY, SQLite
   * decides which family is returned when several qualify.
   */
  @Override
  public Object getCatalogGroupSpecialIndustryGroupsByProductId(final String supplierId,
      final String productId, final Continuation<? super SpecialIndustryGroup> arg2) {
    final String _sql = "\n        SELECT DISTINCT SpecialFamilySupplier.code,\nSpecialFamilySupplier.description, \nSpecialFamilySupplier.subsidiary as subsidiaryId, \nSpecialFamilySupplier.supplier   \nFROM SpecialFamilySupplier,\nSpecialFamilySupplierProduct,\nProduct,\nSpecial\nWHERE  SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code\nAND SpecialFamilySupplierProduct.product = Product.productId\nAND Product.productId = ?\nAND SpecialFamilySupplier.supplier = ?\nAND SpecialFamilySupplier.supplier=Special.supplier\nAND Special.categoryType = '2'\nLIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // productId binds first and supplierId second, the reverse of the method's parameter order,
    // because the product filter comes first in the SQL.
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<SpecialIndustryGroup>() {
      @Override
      public SpecialIndustryGroup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final SpecialIndustryGroup _result;
          // moveToFirst returns false when nothing matched. The continuation then resumes with
          // null, so callers must handle a null SpecialIndustryGroup.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            _result = new SpecialIndustryGroup(_tmpCode,_tmpDescription,_tmpSubsidiaryId,_tmpSupplier);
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

  /**
   * Returns every SpecialFamilySupplier row of every subsidiary, unfiltered and unordered, with
   * subsidiary renamed to subsidiaryId so the shared mapping code below finds the column.
   */
  @Override
  public Object getAllCatalogSpecialIndustryGroups(
      final Continuation<? super List<SpecialIndustryGroup>> arg0) {
    final String _sql = "SELECT SpecialFamilySupplier.code, SpecialFamilySupplier.description, SpecialFamilySupplier.subsidiary as subsidiaryId, SpecialFamilySupplier.supplier\n        FROM SpecialFamilySupplier\n    ";
    // The query has no placeholders. The pooled statement is still acquired here and released in
    // finally like every other read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialIndustryGroup>>() {
      @Override
      public List<SpecialIndustryGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final List<SpecialIndustryGroup> _result = new ArrayList<SpecialIndustryGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            _result.add(new SpecialIndustryGroup(_tmpCode,_tmpDescription,_tmpSubsidiaryId,_tmpSupplier));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Reads every code and product pair of SpecialFamilySupplierProduct into SupplierProductMap
   * objects, in the order SQLite returns them, with no filtering or de-duplication.
   */
  @Override
  public Object getMappedListOfSpecialSupplierAndProduct(
      final Continuation<? super List<SupplierProductMap>> arg0) {
    final String _sql = "SELECT code, product FROM SpecialFamilySupplierProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<SupplierProductMap>>() {
      @Override
      public List<SupplierProductMap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          // One SupplierProductMap per row, built from the two columns in the order code, product.
          // An empty table gives an empty list.
          final List<SupplierProductMap> _result = new ArrayList<SupplierProductMap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            _result.add(new SupplierProductMap(_tmpCode,_tmpProduct));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Same output as getCatalogGroupSpecialIndustryGroups, but the subquery filters on the special's
   * supplier and code instead of a track, and it does not pass through SpecialProduct.
   */
  @Override
  public Object getCatalogGroupSpecialIndustryGroupsBySupplier(final String specialId,
      final String supplierId, final String subsidiaryId,
      final Continuation<? super List<SpecialIndustryGroup>> arg3) {
    // Placeholders in SQL order are supplierId for Special.supplier, specialId for Special.code,
    // and subsidiaryId for the outer filter. The binds below follow that order.
    final String _sql = "SELECT SpecialFamilySupplier.code, \nSpecialFamilySupplier.description, \nSpecialFamilySupplier.subsidiary as subsidiaryId, \nSpecialFamilySupplier.supplier\nFROM SpecialFamilySupplier \nWHERE ( \n SELECT count(*) \n FROM SpecialFamilySupplierProduct, \n SpecialFamilySupplier, \n Special, \n Product \n WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code \n AND SpecialFamilySupplierProduct.product=Product.productId \n AND Special.supplier = ?\n AND Special.code = ? \n AND Special.supplier=SpecialFamilySupplier.supplier \n AND Product.supplier=SpecialFamilySupplier.supplier \n ) > 0\n AND subsidiary = ?\n ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    _argIndex = 2;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialIndustryGroup>>() {
      @Override
      public List<SpecialIndustryGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final List<SpecialIndustryGroup> _result = new ArrayList<SpecialIndustryGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            _result.add(new SpecialIndustryGroup(_tmpCode,_tmpDescription,_tmpSubsidiaryId,_tmpSupplier));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Returns subgroups of one subsidiary that hold a product of groupId from supplierId that is not
   * listed for clientId in ProductException. Each row carries categoryType taken from a Special
   * whose categoryType is '1'. If no Special has categoryType '1', the join with sp yields nothing
   * and the list is empty.
   */
  @Override
  public Object getCatalogGroupSpecialSubGroupFromGroupBySupplier(final String groupId,
      final String subsidiaryId, final String clientId, final String supplierId,
      final Continuation<? super List<SpecialSubGroup>> arg4) {
    // Placeholders in SQL order are groupId, supplierId, clientId for the ProductException
    // exclusion, and subsidiaryId. The binds below follow that order, not the method's parameter
    // order.
    final String _sql = "SELECT DISTINCT SubGroup.groupId, \nSubGroup.subgroupId, \nSubGroup.imageUrl, \nSubGroup.description, \nSubGroup.subsidiaryId, \nSubGroup.imageMediumUrl, \nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp\nWHERE ( \n\tSELECT count(1)  \n FROM  \n [Group], \n Special, \n Product \n WHERE [Group].groupId = ?\n AND [Group].groupId = Product.groupId\n AND Product.subGroupId = SubGroup.subGroupId\n AND Product.supplier = ?\n AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n) > 0 \nAND sp.categoryType = '1'\nAND SubGroup.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // groupId is the first method parameter and also the first placeholder. supplierId, the last
    // parameter, moves up to index 2.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          // Rows are added in cursor order. The SQL has no ORDER BY, so callers should not rely on
          // any particular ordering.
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            // Eight fields in the SpecialSubGroup constructor's order. Because of the outer
            // filter, categoryType comes from the joined sp row and is always '1' in this method.
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Same shape as the supplier variant, but product membership comes from SpecialProduct. A
   * subgroup qualifies when a product of groupId is linked to specialId under trackCode and is not
   * excluded for clientId.
   */
  @Override
  public Object getCatalogGroupSpecialSubGroupFromGroup(final String specialId,
      final String trackCode, final String groupId, final String subsidiaryId,
      final String clientId, final Continuation<? super List<SpecialSubGroup>> arg5) {
    // Five placeholders in SQL order: groupId, trackCode, specialId, clientId, subsidiaryId. The
    // method takes specialId first, so it binds third.
    final String _sql = "SELECT DISTINCT SubGroup.groupId, \nSubGroup.subgroupId, \nSubGroup.imageUrl, \nSubGroup.description, \nSubGroup.subsidiaryId, \nSubGroup.imageMediumUrl, \nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp\nWHERE ( \n\tSELECT count(1)  \n FROM  \n [Group], \n Special, \n SpecialProduct, \n Product \n WHERE [Group].groupId = ?\n AND [Group].groupId = Product.groupId\n AND SpecialProduct.code=Special.code\n AND SpecialProduct.product=Product.productId\n AND SpecialProduct.trackCode= ?\n AND Special.code = ?\n AND Product.subGroupId = SubGroup.subGroupId\n AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n) > 0 \nAND sp.categoryType = '1'\nAND SubGroup.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 3;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 4;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 5;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg5);
  }

  /**
   * Subgroup lookup by supplier family. The subquery follows family industryCode through its
   * products into SpecialProduct for the given special and track, requires the special's and the
   * product's supplier to equal the family's supplier, and skips products excluded for clientId.
   * The outer filter uses categoryType '2'.
   */
  @Override
  public Object getCatalogGroupSpecialSubGroupFromIndustryGroup(final String specialId,
      final String trackCode, final String industryCode, final String subsidiaryId,
      final String clientId, final Continuation<? super List<SpecialSubGroup>> arg5) {
    // Placeholders in SQL order are industryCode, trackCode, specialId, clientId, subsidiaryId, so
    // industryCode, the third parameter, binds first.
    final String _sql = " SELECT DISTINCT SubGroup.groupId,\nSubGroup.subgroupId,\nSubGroup.imageUrl,\nSubGroup.description,\nSubGroup.subsidiaryId,\nSubGroup.imageMediumUrl,\nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp \nWHERE (\n\tSELECT count(1) \n FROM SpecialFamilySupplierProduct, \n SpecialFamilySupplier,\n Special,\n SpecialProduct,\n Product\n WHERE SpecialFamilySupplier.code = ?\n AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code\n AND SpecialFamilySupplierProduct.product=SpecialProduct.product\n AND SpecialProduct.code=Special.code\n AND SpecialProduct.product=Product.productId\n AND Special.supplier=SpecialFamilySupplier.supplier\n AND Product.supplier=SpecialFamilySupplier.supplier\n AND SpecialProduct.trackCode= ?\n AND Special.code = ?\n AND Product.subGroupId = SubGroup.subGroupId\n AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n) > 0 \nAND sp.categoryType = '2'\nAND SubGroup.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (industryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industryCode);
    }
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 3;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 4;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 5;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        // Mapping below is the same as in the other subgroup lookups. Only the SQL differs, so a
        // change to SpecialSubGroup's constructor has to be made in every one of these callables.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg5);
  }

  /**
   * Supplier variant of the family subgroup lookup. There is no special or track; a subgroup
   * qualifies through family industryGroupId and supplierId, skipping products excluded for
   * clientId, with categoryType '2' on the joined Special.
   */
  @Override
  public Object getCatalogGroupSpecialSubGroupFromIndustryGroupFromBySupplier(
      final String supplierId, final String industryGroupId, final String subsidiaryId,
      final String clientId, final Continuation<? super List<SpecialSubGroup>> arg4) {
    // Placeholders in SQL order are industryGroupId, supplierId, clientId, subsidiaryId.
    // supplierId is the first parameter but binds second.
    final String _sql = " SELECT DISTINCT SubGroup.groupId,\nSubGroup.subgroupId,\nSubGroup.imageUrl,\nSubGroup.description,\nSubGroup.subsidiaryId,\nSubGroup.imageMediumUrl,\nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp\nWHERE (\n\tSELECT count(1) \n FROM SpecialFamilySupplierProduct, \n SpecialFamilySupplier,\n Special,\n Product\n WHERE SpecialFamilySupplier.code = ?\n AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code\n AND SpecialFamilySupplierProduct.product=Product.productId\n AND Special.supplier = ?\n AND Special.supplier=SpecialFamilySupplier.supplier\n AND Product.supplier=SpecialFamilySupplier.supplier\n AND Product.subGroupId = SubGroup.subGroupId\n AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n) > 0 \nAND sp.categoryType = '2'\nAND SubGroup.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (industryGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industryGroupId);
    }
    _argIndex = 2;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Returns groups of one subsidiary that contain a product of supplierId that also appears in
   * SpecialProduct and is not excluded for customerId. Each row carries categoryType '1' from the
   * joined Special.
   */
  @Override
  public Object getCatalogGroupSpecialGroupsBySupplier(final String supplierId,
      final String subsidiaryId, final String customerId,
      final Continuation<? super List<SpecialGroup>> arg3) {
    // The subquery is tied to each outer row through Product.groupId = [Group].groupId, so the
    // count is taken per group. Square brackets quote Group because GROUP is an SQL keyword.
    // Placeholders are customerId, supplierId, subsidiaryId.
    final String _sql = "SELECT DISTINCT \n[Group].groupId,\n[Group].imageUrl,\n[Group].description,\n[Group].subsidiaryId,\n[Group].imageMediumUrl,\n[Group].imageLargeUrl,\nSpecial.categoryType\nFROM [Group], Special\nWHERE (\n\tSELECT count(1) as Products\n\tFROM Product,\n\tSpecialProduct\n\tWHERE Product.groupId = [Group].groupId\n\tAND Product.productId = SpecialProduct.product\n\tAND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n    AND Product.supplier=?\n) > 0\nAND Special.categoryType = '1'\nAND [Group].subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // customerId binds first because the exclusion subquery appears before the supplier filter in
    // the SQL.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialGroup>>() {
      @Override
      public List<SpecialGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          // SpecialGroup has no subgroup field, so only seven columns are looked up and passed to
          // its constructor in this and the next method.
          final List<SpecialGroup> _result = new ArrayList<SpecialGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialGroup(_tmpGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Like getCatalogGroupSpecialGroupsBySupplier, except that the group's products must be
   * SpecialProduct rows of specialId under trackCode. There is no supplier filter.
   */
  @Override
  public Object getCatalogGroupSpecialGroups(final String specialId, final String trackCode,
      final String subsidiaryId, final String clientId,
      final Continuation<? super List<SpecialGroup>> arg4) {
    // Bind order is clientId, specialId, trackCode, subsidiaryId, following the placeholders. The
    // method receives clientId as its last string argument.
    final String _sql = "SELECT DISTINCT \n[Group].groupId,\n[Group].imageUrl,\n[Group].description,\n[Group].subsidiaryId,\n[Group].imageMediumUrl,\n[Group].imageLargeUrl,\nSpecial.categoryType\nFROM [Group], Special\nWHERE (\n\tSELECT count(1) as Products\n\tFROM Product,\n\tSpecialProduct\n\tWHERE Product.groupId = [Group].groupId\n\tAND Product.productId = SpecialProduct.product\n\tAND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n\tAND SpecialProduct.code = ?\n\tAND SpecialProduct.trackCode = ?\n) > 0\nAND Special.categoryType = '1'\nAND [Group].subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 3;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialGroup>>() {
      @Override
      public List<SpecialGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialGroup> _result = new ArrayList<SpecialGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialGroup(_tmpGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Subgroup counterpart of getCatalogGroupSpecialGroups. The count runs per SubGroup through
   * Product.subgroupId and keeps subgroups with at least one product of the special and track that
   * is not excluded for clientId.
   */
  @Override
  public Object getCatalogSubGroupSpecialGroups(final String specialId, final String trackCode,
      final String subsidiaryId, final String clientId,
      final Continuation<? super List<SpecialSubGroup>> arg4) {
    // Placeholders in SQL order are clientId, specialId, trackCode, subsidiaryId. The binds below
    // must match this order if the SQL is edited.
    final String _sql = "\n         SELECT DISTINCT SubGroup.groupId,\nSubGroup.subgroupId,\nSubGroup.imageUrl,\nSubGroup.description,\nSubGroup.subsidiaryId,\nSubGroup.imageMediumUrl,\nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp\nWHERE (\n\tSELECT count (1) as Products \n\tFROM Product,\n\tSpecialProduct\n\tWHERE Product.subgroupId = SubGroup.subGroupId\n\tAND Product.productId = SpecialProduct.product\n    AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n\tAND SpecialProduct.code = ?\n\tAND SpecialProduct.trackCode = ?\n) > 0 \nAND sp.categoryType = '1'\nAND SubGroup.subsidiaryId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 3;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Keeps subgroups of the subsidiary that hold at least one product of supplierId not excluded
   * for clientId. No SpecialProduct link is required, and categoryType '1' is taken from the
   * joined Special.
   */
  @Override
  public Object getCatalogSubGroupSpecialGroupsBySupplier(final String supplierId,
      final String subsidiaryId, final String clientId,
      final Continuation<? super List<SpecialSubGroup>> arg3) {
    // Placeholders are clientId, supplierId, subsidiaryId, so clientId, the last parameter, binds
    // first.
    final String _sql = "\n         SELECT DISTINCT SubGroup.groupId,\nSubGroup.subgroupId,\nSubGroup.imageUrl,\nSubGroup.description,\nSubGroup.subsidiaryId,\nSubGroup.imageMediumUrl,\nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp\nWHERE (\n\tSELECT count (1) as Products \n\tFROM Product\n\tWHERE Product.subgroupId = SubGroup.subGroupId\n    AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = ?)\n\tAND Product.supplier = ?\n) > 0 \nAND sp.categoryType = '1'\nAND SubGroup.subsidiaryId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Family-side counterpart of getCatalogSubGroupSpecialGroups. A subgroup qualifies when one of
   * its products is in SpecialProduct for specialId and trackCode and also appears in
   * SpecialFamilySupplierProduct. There is no client exclusion, and the outer filter uses
   * categoryType '2'.
   */
  @Override
  public Object getIndustryCatalogSubGroupSpecialGroups(final String specialId,
      final String trackCode, final String subsidiaryId,
      final Continuation<? super List<SpecialSubGroup>> arg3) {
    // Here the placeholder order specialId, trackCode, subsidiaryId matches the method's parameter
    // order.
    final String _sql = "\n          SELECT DISTINCT SubGroup.groupId,\nSubGroup.subgroupId,\nSubGroup.imageUrl,\nSubGroup.description,\nSubGroup.subsidiaryId,\nSubGroup.imageMediumUrl,\nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp\nWHERE (\n\tSELECT count (1) as Products \n\tFROM Product,\n\tSpecialProduct,\n\tSpecialFamilySupplierProduct\n\tWHERE Product.subgroupId = SubGroup.subGroupId\n\tAND Product.productId = SpecialProduct.product\n\tAND SpecialProduct.product = SpecialFamilySupplierProduct.product\n\tAND SpecialProduct.code = ?\n\tAND SpecialProduct.trackCode = ?\n) > 0 \nAND sp.categoryType = '2'\nAND SubGroup.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Keeps subgroups that hold a product of supplierId listed in any supplier family, paired with
   * categoryType '2'. Only two placeholders: supplierId, then subsidiaryId.
   */
  @Override
  public Object getIndustryCatalogSubGroupSpecialGroupsBySupplier(final String supplierId,
      final String subsidiaryId, final Continuation<? super List<SpecialSubGroup>> arg2) {
    final String _sql = "\n          SELECT DISTINCT SubGroup.groupId,\nSubGroup.subgroupId,\nSubGroup.imageUrl,\nSubGroup.description,\nSubGroup.subsidiaryId,\nSubGroup.imageMediumUrl,\nSubGroup.imageLargeUrl,\nsp.categoryType FROM SubGroup, Special as sp\nWHERE (\n\tSELECT count (1) as Products \n\tFROM Product,\n\tSpecialFamilySupplierProduct\n\tWHERE Product.subgroupId = SubGroup.subGroupId\n\tAND Product.productId = SpecialFamilySupplierProduct.product\n\tAND Product.supplier = ? \n) > 0 \nAND sp.categoryType = '2'\nAND SubGroup.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialSubGroup>>() {
      @Override
      public List<SpecialSubGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final List<SpecialSubGroup> _result = new ArrayList<SpecialSubGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            _result.add(new SpecialSubGroup(_tmpGroupId,_tmpSubGroupId,_tmpImageUrl,_tmpDescription,_tmpSubsidiaryId,_tmpImageMediumUrl,_tmpImageLargeUrl,_tmpCategoryType));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  /**
   * Returns the specials of a subsidiary, current on currentDate, that have products in the given
   * group and subgroup. A special counts when it is linked to the customer and its track carries
   * the SpecialProduct row, or when it has a default track flagged 'S'.
   */
  @Override
  public Object getSpecialsByCustomerAndSubGroup(final String customerId,
      final String subsidiaryId, final String groupId, final String subGroupId,
      final String currentDate, final Continuation<? super List<Special>> arg5) {
    // The parentheses matter: OR joins only the two access paths, and the product, subsidiary,
    // group, subgroup and date filters after AND apply to both. Placeholders are customerId,
    // subsidiaryId, groupId, subGroupId, currentDate.
    final String _sql = "SELECT DISTINCT Special.* \n         FROM Special,\n\t\t SpecialProduct,\n\t\t SpecialCustomer,\n\t\t SpecialTrack,\n\t\t Product\n         WHERE \n        ((Special.code=SpecialCustomer.code\n         AND SpecialCustomer.customer = ?\n\t\t AND SpecialTrack.code=Special.code\n\t\t AND SpecialProduct.trackCode=SpecialTrack.trackCode)\n         OR (Special.code=SpecialTrack.code\n         AND SpecialTrack.defaultTrack = 'S'))\n\t\t AND (SpecialProduct.product=Product.productId\n         AND Special.subsidiaryId = ?\n\t     AND Product.groupId = ?\n\t\t AND Product.subgroupId = ?\n         AND ? BETWEEN Special.startDate AND Special.endDate)\n\t\t ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 3;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 4;
    if (subGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subGroupId);
    }
    _argIndex = 5;
    // currentDate binds last, to the BETWEEN test. For a special running from 100 to 200, any date
    // from 100 to 200 inclusive keeps it.
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Special>>() {
      @Override
      public List<Special> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfMinimalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfVerificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationId");
          final List<Special> _result = new ArrayList<Special>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpEnterprise;
            _tmpEnterprise = _cursor.getString(_cursorIndexOfEnterprise);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final double _tmpMinimalValue;
            _tmpMinimalValue = _cursor.getDouble(_cursorIndexOfMinimalValue);
            final double _tmpMaxValue;
            _tmpMaxValue = _cursor.getDouble(_cursorIndexOfMaxValue);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpEndDate;
            _tmpEndDate = _cursor.getInt(_cursorIndexOfEndDate);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final String _tmpVerificationId;
            _tmpVerificationId = _cursor.getString(_cursorIndexOfVerificationId);
            _result.add(new Special(_tmpCode,_tmpEnterprise,_tmpSubsidiaryId,_tmpDescription,_tmpSupplier,_tmpPlace,_tmpMinimalValue,_tmpMaxValue,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpRestriction,_tmpCategoryType,_tmpVerificationId));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg5);
  }

  /**
   * Counts strategic products, those with SpecialProduct.strategicProduct = 'S', in a group and
   * subgroup for specials reached through the customer or a default track and current on
   * currentDate. The count is returned through the continuation as an Integer.
   */
  @Override
  public Object getStrategicProductCountByCustomerAndSubGroup(final String customerId,
      final String subsidiaryId, final String groupId, final String subGroupId,
      final String currentDate, final Continuation<? super Integer> arg5) {
    // Bind order differs from the method's parameters: customerId, groupId, subGroupId,
    // subsidiaryId, currentDate.
    final String _sql = "SELECT DISTINCT count(Product) as productCount\n         FROM Special,\n\t\t SpecialProduct,\n\t\t SpecialCustomer,\n\t\t SpecialTrack,\n\t\t Product\n         WHERE ((Special.code=SpecialCustomer.code\n         AND SpecialCustomer.customer = ?\n\t\t AND SpecialTrack.code=Special.code)\n         OR  (Special.code=SpecialTrack.code\n         AND SpecialTrack.defaultTrack = 'S'))\n         AND SpecialProduct.strategicProduct = 'S'\n\t\t AND SpecialProduct.trackCode=SpecialTrack.trackCode\n\t\t AND SpecialProduct.product=Product.productId\n\t\t AND Product.groupId = ?\n\t\t AND Product.subgroupId = ?\n         AND Special.subsidiaryId = ?\n        AND ? BETWEEN Special.startDate AND Special.endDate\n\t\t ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    if (subGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subGroupId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate without GROUP BY yields one row even when nothing matches, and count
          // gives 0 in that case. The null branches cover only a missing row or a NULL in column
          // 0; otherwise the int in column 0 is returned.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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
    }, arg5);
  }

  /**
   * Finds one Special of a subsidiary, current on currentDate, that covers productId on one of its
   * tracks, reached either through the customer link or through a default track 'S'.
   */
  @Override
  public Object getSpecialByCustomerAndProductId(final String customerId,
      final String subsidiaryId, final String productId, final String currentDate,
      final Continuation<? super Special> arg4) {
    // With LIMIT 1 and no ORDER BY, SQLite decides which special is returned when several qualify.
    // Placeholders are customerId, subsidiaryId, productId, currentDate.
    final String _sql = "SELECT DISTINCT Special.* \n         FROM Special,\n\t\t SpecialProduct,\n\t\t SpecialCustomer,\n\t\t SpecialTrack,\n\t\t Product\n         WHERE (\n            (Special.code=SpecialCustomer.code\n             AND SpecialCustomer.customer = ?\n             AND SpecialTrack.code=Special.code)\n             OR (Special.code=SpecialTrack.code\n             AND SpecialTrack.defaultTrack = 'S')\n         )\n         AND Special.subsidiaryId = ?\n\t\t AND SpecialProduct.trackCode=SpecialTrack.trackCode\n\t\t AND SpecialProduct.product=Product.productId\n\t\t AND Product.productId = ?\n         AND ? BETWEEN Special.startDate AND Special.endDate\n         LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 3;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Special>() {
      @Override
      public Special call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfMinimalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfVerificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationId");
          final Special _result;
          // A miss resumes the continuation with null, so callers must check for a null Special
          // before reading its fields.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpEnterprise;
            _tmpEnterprise = _cursor.getString(_cursorIndexOfEnterprise);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final double _tmpMinimalValue;
            _tmpMinimalValue = _cursor.getDouble(_cursorIndexOfMinimalValue);
            final double _tmpMaxValue;
            _tmpMaxValue = _cursor.getDouble(_cursorIndexOfMaxValue);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpEndDate;
            _tmpEndDate = _cursor.getInt(_cursorIndexOfEndDate);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final String _tmpVerificationId;
            _tmpVerificationId = _cursor.getString(_cursorIndexOfVerificationId);
            _result = new Special(_tmpCode,_tmpEnterprise,_tmpSubsidiaryId,_tmpDescription,_tmpSupplier,_tmpPlace,_tmpMinimalValue,_tmpMaxValue,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpRestriction,_tmpCategoryType,_tmpVerificationId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Like getSpecialByCustomerAndProductId, but pinned to one special code. It answers whether that
   * special is current and covers productId for the customer or through a default track.
   */
  @Override
  public Object getSpecialByProductIdAndSpecialId(final String specialId, final String customerId,
      final String subsidiaryId, final String productId, final String currentDate,
      final Continuation<? super Special> arg5) {
    // Here SpecialTrack.code=Special.code sits outside the OR, so the track join applies to both
    // branches. Placeholders are customerId, specialId, subsidiaryId, productId, currentDate.
    final String _sql = "SELECT DISTINCT Special.* \n         FROM Special,\n\t\t SpecialProduct,\n\t\t SpecialCustomer,\n\t\t SpecialTrack,\n\t\t Product\n         WHERE (\n            (Special.code=SpecialCustomer.code AND SpecialCustomer.customer = ?)\n            OR (Special.code=SpecialTrack.code AND SpecialTrack.defaultTrack = 'S')\n         )\n         AND Special.code = ?\n         AND Special.subsidiaryId = ?\n\t\t AND SpecialTrack.code=Special.code\n\t\t AND SpecialProduct.trackCode=SpecialTrack.trackCode\n\t\t AND SpecialProduct.product=Product.productId\n\t\t AND Product.productId = ?\n         AND ? BETWEEN Special.startDate AND Special.endDate\n         LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // customerId binds first even though specialId is the first parameter, because the customer
    // test opens the WHERE clause.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Special>() {
      @Override
      public Special call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfMinimalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfVerificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationId");
          final Special _result;
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpEnterprise;
            _tmpEnterprise = _cursor.getString(_cursorIndexOfEnterprise);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final double _tmpMinimalValue;
            _tmpMinimalValue = _cursor.getDouble(_cursorIndexOfMinimalValue);
            final double _tmpMaxValue;
            _tmpMaxValue = _cursor.getDouble(_cursorIndexOfMaxValue);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpEndDate;
            _tmpEndDate = _cursor.getInt(_cursorIndexOfEndDate);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final String _tmpVerificationId;
            _tmpVerificationId = _cursor.getString(_cursorIndexOfVerificationId);
            _result = new Special(_tmpCode,_tmpEnterprise,_tmpSubsidiaryId,_tmpDescription,_tmpSupplier,_tmpPlace,_tmpMinimalValue,_tmpMaxValue,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpRestriction,_tmpCategoryType,_tmpVerificationId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg5);
  }

  /**
   * Loads every Special row across all subsidiaries with no filter and no ordering, mapped the
   * same way as the filtered reads.
   */
  @Override
  public Object getAll(final Continuation<? super List<Special>> arg0) {
    // SELECT * depends on the table still having the fourteen column names looked up below. A
    // renamed column makes getColumnIndexOrThrow throw before any row is read.
    final String _sql = "SELECT * FROM `special`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Special>>() {
      @Override
      public List<Special> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfMinimalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfVerificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationId");
          // The list is sized from the total row count, so very large tables are fully loaded into
          // memory in one call.
          final List<Special> _result = new ArrayList<Special>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpEnterprise;
            _tmpEnterprise = _cursor.getString(_cursorIndexOfEnterprise);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final double _tmpMinimalValue;
            _tmpMinimalValue = _cursor.getDouble(_cursorIndexOfMinimalValue);
            final double _tmpMaxValue;
            _tmpMaxValue = _cursor.getDouble(_cursorIndexOfMaxValue);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpEndDate;
            _tmpEndDate = _cursor.getInt(_cursorIndexOfEndDate);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final String _tmpVerificationId;
            _tmpVerificationId = _cursor.getString(_cursorIndexOfVerificationId);
            _result.add(new Special(_tmpCode,_tmpEnterprise,_tmpSubsidiaryId,_tmpDescription,_tmpSupplier,_tmpPlace,_tmpMinimalValue,_tmpMaxValue,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpRestriction,_tmpCategoryType,_tmpVerificationId));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }
}
