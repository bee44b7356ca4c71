/*
 * Maps SpecialPersistence objects to and from rows of one SQLite table through the Room library.
 * The constructor prepares statement holders for an insert-or-replace, an update matched on
 * specialId together with customerId, and two deletes, which later calls share through the same
 * RoomDatabase. Each public method wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute, so callers use it as a suspend function. Writes run inside an explicit
 * transaction, so a batch commits or rolls back as a whole. Reads find cursor columns by name and
 * build one entity per row, with currentValue rounded to two decimals by SQLite.
 */
package com.weltalix.prinomex.data.local.dao;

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

import com.weltalix.prinomex.domain.model.SpecialPersistence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements SpecialPersistenceDao on top of one RoomDatabase. Every method returns Object because
 * each is the Java form of a Kotlin suspend function: it gives back either the finished value or a
 * suspension marker, and the real result is delivered through the Continuation argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpecialPersistenceDao_Impl implements SpecialPersistenceDao {
  // Every statement, adapter and query in this class is compiled against and run on this database.
  // It also owns the transactions that the write methods open and close.
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and the per-entity binding. insert hands it a whole array,
  // and it binds and executes its compiled statement once for each element.
  private final EntityInsertionAdapter<SpecialPersistence> __insertionAdapterOfSpecialPersistence;

  // Binds the UPDATE statement from one entity. Its 27 placeholders are the 25 columns followed by
  // the two key values used in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<SpecialPersistence> __updateAdapterOfSpecialPersistence;

  // Compiled on first use and then reused by deleteAll, which takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reused by deleteCalculatedSpecialsByCustomerId. Its single placeholder is rebound with the
  // customer id on each call before executing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalculatedSpecialsByCustomerId;

  // Only creates the four statement holders. Their SQL is compiled when a method first acquires a
  // statement, so constructing the DAO does no database work.
  public SpecialPersistenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies only the SQL text and the per-entity binding. The base
    // adapter acquires, executes and releases the statement.
    this.__insertionAdapterOfSpecialPersistence = new EntityInsertionAdapter<SpecialPersistence>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row collides with an existing row on a unique or
        // primary-key constraint, SQLite deletes the old row and inserts this one. Inserting a
        // special that already exists therefore overwrites every column instead of failing. The
        // column order here fixes bind positions 1 to 25 used below.
        return "INSERT OR REPLACE INTO `SpecialPersistence` (`specialId`,`specialName`,`trackDescription`,`trackCode`,`customerId`,`minValue`,`maxValue`,`currentValue`,`minimalValueGoalReached`,`preRequisitesGoalReached`,`active`,`categoryCount`,`categorySold`,`familyCount`,`familySold`,`restriction`,`currentDiscount`,`nextDiscount`,`trackMinValue`,`trackMaxValue`,`accumulatedSoldValue`,`currentInCartValue`,`discountEnabled`,`visible`,`supplier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialPersistence value) {
        // Every nullable string follows this pattern: a null getter result becomes SQL NULL and
        // anything else is bound as text, so no field is replaced by a default on the way in.
        if (value.getSpecialId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSpecialId());
        }
        if (value.getSpecialName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpecialName());
        }
        if (value.getTrackDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackDescription());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackCode());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerId());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaxValue());
        }
        if (value.getCurrentValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentValue());
        }
        if (value.getMinimalValueGoalReached() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMinimalValueGoalReached());
        }
        if (value.getPreRequisitesGoalReached() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPreRequisitesGoalReached());
        }
        if (value.getActive() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActive());
        }
        if (value.getCategoryCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategoryCount());
        }
        if (value.getCategorySold() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategorySold());
        }
        if (value.getFamilyCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFamilyCount());
        }
        if (value.getFamilySold() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFamilySold());
        }
        if (value.getRestriction() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRestriction());
        }
        // The two discount values are bound as doubles with no null branch, so this path writes
        // numbers rather than NULL into positions 17 and 18, currentDiscount and nextDiscount.
        stmt.bindDouble(17, value.getCurrentDiscount());
        stmt.bindDouble(18, value.getNextDiscount());
        if (value.getTrackMinValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTrackMinValue());
        }
        if (value.getTrackMaxValue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTrackMaxValue());
        }
        // The sold and in-cart amounts are likewise bound as doubles without a null check, at
        // positions 21 and 22.
        stmt.bindDouble(21, value.getAccumulatedSoldValue());
        stmt.bindDouble(22, value.getCurrentInCartValue());
        if (value.getDiscountEnabled() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDiscountEnabled());
        }
        // visible is widened to a long and bound as an integer. The visible-only query compares it
        // with 1, so only an entity whose getVisible returns exactly 1 shows up there.
        stmt.bindLong(24, value.getVisible());
        // supplier is last in the INSERT column list and so takes position 25, although the SELECT
        // statements below list it fifth. Reads look columns up by name, so the two orders do not
        // have to agree.
        if (value.getSupplier() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSupplier());
        }
      }
    };
    // Used by update to write changed fields back to existing rows. The base adapter's
    // handleMultiple binds and runs this statement once per entity.
    this.__updateAdapterOfSpecialPersistence = new EntityDeletionOrUpdateAdapter<SpecialPersistence>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an error. Because update
        // runs inside a transaction that is then never marked successful, the whole batch rolls
        // back. The row is found by specialId and customerId together; an entity that matches no
        // row changes nothing and raises no error.
        return "UPDATE OR ABORT `SpecialPersistence` SET `specialId` = ?,`specialName` = ?,`trackDescription` = ?,`trackCode` = ?,`customerId` = ?,`minValue` = ?,`maxValue` = ?,`currentValue` = ?,`minimalValueGoalReached` = ?,`preRequisitesGoalReached` = ?,`active` = ?,`categoryCount` = ?,`categorySold` = ?,`familyCount` = ?,`familySold` = ?,`restriction` = ?,`currentDiscount` = ?,`nextDiscount` = ?,`trackMinValue` = ?,`trackMaxValue` = ?,`accumulatedSoldValue` = ?,`currentInCartValue` = ?,`discountEnabled` = ?,`visible` = ?,`supplier` = ? WHERE `specialId` = ? AND `customerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialPersistence value) {
        if (value.getSpecialId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSpecialId());
        }
        if (value.getSpecialName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpecialName());
        }
        if (value.getTrackDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackDescription());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackCode());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerId());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaxValue());
        }
        if (value.getCurrentValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentValue());
        }
        if (value.getMinimalValueGoalReached() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMinimalValueGoalReached());
        }
        if (value.getPreRequisitesGoalReached() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPreRequisitesGoalReached());
        }
        if (value.getActive() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActive());
        }
        if (value.getCategoryCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategoryCount());
        }
        if (value.getCategorySold() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategorySold());
        }
        if (value.getFamilyCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFamilyCount());
        }
        if (value.getFamilySold() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFamilySold());
        }
        if (value.getRestriction() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRestriction());
        }
        stmt.bindDouble(17, value.getCurrentDiscount());
        stmt.bindDouble(18, value.getNextDiscount());
        if (value.getTrackMinValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTrackMinValue());
        }
        if (value.getTrackMaxValue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTrackMaxValue());
        }
        stmt.bindDouble(21, value.getAccumulatedSoldValue());
        stmt.bindDouble(22, value.getCurrentInCartValue());
        if (value.getDiscountEnabled() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDiscountEnabled());
        }
        stmt.bindLong(24, value.getVisible());
        if (value.getSupplier() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSupplier());
        }
        // The WHERE values come from the same entity as the SET values, so specialId and
        // customerId are rewritten with the values they already had, and update cannot move a row
        // to a different special or customer. An entity with specialId S1 and customerId C9 only
        // ever touches the row holding S1 and C9.
        if (value.getSpecialId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSpecialId());
        }
        // If customerId is null, the WHERE clause compares with NULL, which SQL never treats as
        // equal, so such an entity updates no row.
        if (value.getCustomerId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCustomerId());
        }
      }
    };
    // The table name is in lower camel case here and in the queries but capitalised in the INSERT
    // and UPDATE. SQLite table names are case-insensitive, so all of them address the same table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `specialPersistence`";
        return _query;
      }
    };
    // Removes every row for one customer whatever its specialId, including rows whose visible flag
    // is 0.
    this.__preparedStmtOfDeleteCalculatedSpecialsByCustomerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `specialPersistence` WHERE customerId = ?";
        return _query;
      }
    };
  }

  // Stores every entity of the array in one transaction. An empty array commits an empty
  // transaction and changes nothing, and rows that collide on a unique key are overwritten because
  // of OR REPLACE.
  @Override
  public Object insert(final SpecialPersistence[] specialPersistence,
      final Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction dispatcher,
    // normally off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction groups the per-entity inserts. Without it, each row would
        // commit on its own, and a failure halfway through would leave the earlier rows stored.
        __db.beginTransaction();
        try {
          // Inserts the elements in array order. If two elements collide on a unique constraint,
          // the later one replaces the earlier one within the same batch.
          __insertionAdapterOfSpecialPersistence.insert(specialPersistence);
          // Marks the transaction for commit only after every insert has returned. An exception
          // skips this line, so endTransaction in the finally block rolls everything back.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin function with no result returns; it is passed back
          // through the continuation.
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on both the success and the failure path. It commits only if
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes each entity over the row holding its specialId and customerId, all in one transaction.
  // Entities without a matching row are skipped silently, and the number of rows changed is not
  // reported to the caller.
  @Override
  public Object update(final SpecialPersistence[] specialPersistence,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per element and sums the affected row counts; that
          // total is discarded here. A constraint error on any element throws out of this call
          // before the transaction is marked successful.
          __updateAdapterOfSpecialPersistence.handleMultiple(specialPersistence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the table for every customer in one transaction. The number of removed rows is not
  // returned.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released only after
        // it ends, so the same compiled DELETE can be handed to the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed. The count is dropped, so to
          // the caller an already empty table looks the same as a full one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the statement even when the delete throws. Without this,
          // the holder's cached statement would stay marked as in use.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes all rows of one customer in a single transaction. An unknown customerId removes
  // nothing and is not an error.
  @Override
  public Object deleteCalculatedSpecialsByCustomerId(final String customerId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike in the reads below, the argument is bound inside the callable, on the thread that
        // runs the delete, right after the shared statement is acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalculatedSpecialsByCustomerId.acquire();
        int _argIndex = 1;
        // A null customerId is bound as SQL NULL. Since customerId = NULL is never true in SQL, a
        // null argument deletes no rows, and in particular does not delete rows whose customerId
        // is NULL.
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally block, as in deleteAll, so an
          // exception in the delete still returns the statement.
          __preparedStmtOfDeleteCalculatedSpecialsByCustomerId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every row of the table as a new list, for all customers and whatever the visible flag.
  // An empty table gives an empty list, not null, and row order is whatever SQLite yields, since
  // the query has no ORDER BY.
  @Override
  public Object getAll(final Continuation<? super List<SpecialPersistence>> continuation) {
    // round(currentValue, 2) makes SQLite return currentValue as a number rounded to two decimals
    // under the same column name. A stored 7.456 reads back as 7.46, and a stored 7 reads back as
    // 7.0. The other columns come back as stored.
    final String _sql = "SELECT specialId, \n        specialName, \n        trackDescription, \n        trackCode, \n        supplier,\n        customerId, \n        minValue, \n        maxValue, \n        round(currentValue,2) as currentValue,\n        minimalValueGoalReached,\n        preRequisitesGoalReached,\n        active,\n        categoryCount,\n        categorySold,\n        familyCount,\n        familySold,\n        restriction,\n        currentDiscount,\n        nextDiscount,\n        trackMinValue,\n        trackMaxValue,\n        accumulatedSoldValue,\n        currentInCartValue,\n        discountEnabled,\n        visible\n        FROM `specialPersistence`";
    // Takes a pooled query object with no bind arguments. It is handed back with release in the
    // callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the callable on Room's query dispatcher without opening a transaction; a single
    // SELECT still sees one consistent state of the table.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialPersistence>>() {
      @Override
      public List<SpecialPersistence> call() throws Exception {
        // The two extra arguments ask for no copy of the cursor and no cancellation signal, so the
        // cursor stays backed by the database until it is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name once, before the loop. If a name were
          // missing from the SELECT list, the lookup throws rather than reading a wrong column,
          // which is why the rounded currentValue keeps its original name through the alias.
          final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
          final int _cursorIndexOfSpecialName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialName");
          final int _cursorIndexOfTrackDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDescription");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
          final int _cursorIndexOfMinimalValueGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValueGoalReached");
          final int _cursorIndexOfPreRequisitesGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "preRequisitesGoalReached");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfCategorySold = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySold");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfFamilySold = CursorUtil.getColumnIndexOrThrow(_cursor, "familySold");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCurrentDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDiscount");
          final int _cursorIndexOfNextDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDiscount");
          final int _cursorIndexOfTrackMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMinValue");
          final int _cursorIndexOfTrackMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMaxValue");
          final int _cursorIndexOfAccumulatedSoldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedSoldValue");
          final int _cursorIndexOfCurrentInCartValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentInCartValue");
          final int _cursorIndexOfDiscountEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEnabled");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          // getCount sizes the list up front, so it does not need to grow while rows are copied.
          final List<SpecialPersistence> _result = new ArrayList<SpecialPersistence>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once and the
          // loop body never runs for an empty result.
          while(_cursor.moveToNext()) {
            final SpecialPersistence _item;
            final String _tmpSpecialId;
            _tmpSpecialId = _cursor.getString(_cursorIndexOfSpecialId);
            final String _tmpSpecialName;
            _tmpSpecialName = _cursor.getString(_cursorIndexOfSpecialName);
            final String _tmpTrackDescription;
            _tmpTrackDescription = _cursor.getString(_cursorIndexOfTrackDescription);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpCustomerId;
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            final String _tmpMinValue;
            _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            final String _tmpMaxValue;
            _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            final String _tmpCurrentValue;
            // currentValue arrives from round as a real number and is read as a string, so the
            // entity holds SQLite's text form of the rounded value, for example 7.46. Saving this
            // entity again stores that rounded text in place of a longer original such as 7.456.
            _tmpCurrentValue = _cursor.getString(_cursorIndexOfCurrentValue);
            final String _tmpMinimalValueGoalReached;
            _tmpMinimalValueGoalReached = _cursor.getString(_cursorIndexOfMinimalValueGoalReached);
            final String _tmpPreRequisitesGoalReached;
            _tmpPreRequisitesGoalReached = _cursor.getString(_cursorIndexOfPreRequisitesGoalReached);
            final String _tmpActive;
            _tmpActive = _cursor.getString(_cursorIndexOfActive);
            final String _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getString(_cursorIndexOfCategoryCount);
            final String _tmpCategorySold;
            _tmpCategorySold = _cursor.getString(_cursorIndexOfCategorySold);
            final String _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getString(_cursorIndexOfFamilyCount);
            final String _tmpFamilySold;
            _tmpFamilySold = _cursor.getString(_cursorIndexOfFamilySold);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final double _tmpCurrentDiscount;
            // The discount and amount columns are read as doubles and visible as an int, matching
            // how the adapters bind them. All the other columns are read with getString.
            _tmpCurrentDiscount = _cursor.getDouble(_cursorIndexOfCurrentDiscount);
            final double _tmpNextDiscount;
            _tmpNextDiscount = _cursor.getDouble(_cursorIndexOfNextDiscount);
            final String _tmpTrackMinValue;
            _tmpTrackMinValue = _cursor.getString(_cursorIndexOfTrackMinValue);
            final String _tmpTrackMaxValue;
            _tmpTrackMaxValue = _cursor.getString(_cursorIndexOfTrackMaxValue);
            final double _tmpAccumulatedSoldValue;
            _tmpAccumulatedSoldValue = _cursor.getDouble(_cursorIndexOfAccumulatedSoldValue);
            final double _tmpCurrentInCartValue;
            _tmpCurrentInCartValue = _cursor.getDouble(_cursorIndexOfCurrentInCartValue);
            final String _tmpDiscountEnabled;
            _tmpDiscountEnabled = _cursor.getString(_cursorIndexOfDiscountEnabled);
            final int _tmpVisible;
            _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            // The constructor takes the values in the table's insert order, with supplier last,
            // not in the SELECT order. These 25 arguments must stay aligned with
            // SpecialPersistence's constructor: most are strings, so a swap would compile and run
            // unnoticed.
            _item = new SpecialPersistence(_tmpSpecialId,_tmpSpecialName,_tmpTrackDescription,_tmpTrackCode,_tmpCustomerId,_tmpMinValue,_tmpMaxValue,_tmpCurrentValue,_tmpMinimalValueGoalReached,_tmpPreRequisitesGoalReached,_tmpActive,_tmpCategoryCount,_tmpCategorySold,_tmpFamilyCount,_tmpFamilySold,_tmpRestriction,_tmpCurrentDiscount,_tmpNextDiscount,_tmpTrackMinValue,_tmpTrackMaxValue,_tmpAccumulatedSoldValue,_tmpCurrentInCartValue,_tmpDiscountEnabled,_tmpVisible,_tmpSupplier);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether mapping succeeds or throws,
          // so a failure leaks neither.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns all rows of one customer across every special, in the same shape as getAll. A customer
  // with no rows, or a null customerId, gives an empty list.
  @Override
  public Object getCalculatedSpecialsByCustomerId(final String customerId,
      final Continuation<? super List<SpecialPersistence>> continuation) {
    // Uses the same column list and rounding as getAll, narrowed by the customerId filter.
    final String _sql = "SELECT specialId, \n        specialName, \n        trackDescription, \n        trackCode, \n        supplier,\n        customerId, \n        minValue, \n        maxValue, \n        round(currentValue,2) as currentValue,\n        minimalValueGoalReached,\n        preRequisitesGoalReached,\n        active,\n        categoryCount,\n        categorySold,\n        familyCount,\n        familySold,\n        restriction,\n        currentDiscount,\n        nextDiscount,\n        trackMinValue,\n        trackMaxValue,\n        accumulatedSoldValue,\n        currentInCartValue,\n        discountEnabled,\n        visible FROM `specialPersistence` WHERE customerId = ?";
    // Reserves one bind slot, for the customerId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound now, on the caller's thread, before the query is handed off; the
    // callable only executes the already bound statement. A null is bound as SQL NULL, which the
    // equality test never matches.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    // Runs as a read outside a transaction, like getAll.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialPersistence>>() {
      @Override
      public List<SpecialPersistence> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
          final int _cursorIndexOfSpecialName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialName");
          final int _cursorIndexOfTrackDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDescription");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
          final int _cursorIndexOfMinimalValueGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValueGoalReached");
          final int _cursorIndexOfPreRequisitesGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "preRequisitesGoalReached");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfCategorySold = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySold");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfFamilySold = CursorUtil.getColumnIndexOrThrow(_cursor, "familySold");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCurrentDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDiscount");
          final int _cursorIndexOfNextDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDiscount");
          final int _cursorIndexOfTrackMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMinValue");
          final int _cursorIndexOfTrackMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMaxValue");
          final int _cursorIndexOfAccumulatedSoldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedSoldValue");
          final int _cursorIndexOfCurrentInCartValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentInCartValue");
          final int _cursorIndexOfDiscountEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEnabled");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final List<SpecialPersistence> _result = new ArrayList<SpecialPersistence>(_cursor.getCount());
          // Every matching row becomes one entity. The list follows SQLite's scan order, not a
          // sort on specialId.
          while(_cursor.moveToNext()) {
            final SpecialPersistence _item;
            final String _tmpSpecialId;
            _tmpSpecialId = _cursor.getString(_cursorIndexOfSpecialId);
            final String _tmpSpecialName;
            _tmpSpecialName = _cursor.getString(_cursorIndexOfSpecialName);
            final String _tmpTrackDescription;
            _tmpTrackDescription = _cursor.getString(_cursorIndexOfTrackDescription);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpCustomerId;
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            final String _tmpMinValue;
            _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            final String _tmpMaxValue;
            _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            final String _tmpCurrentValue;
            // As in getAll, this string is the rounded form of the stored value.
            _tmpCurrentValue = _cursor.getString(_cursorIndexOfCurrentValue);
            final String _tmpMinimalValueGoalReached;
            _tmpMinimalValueGoalReached = _cursor.getString(_cursorIndexOfMinimalValueGoalReached);
            final String _tmpPreRequisitesGoalReached;
            _tmpPreRequisitesGoalReached = _cursor.getString(_cursorIndexOfPreRequisitesGoalReached);
            final String _tmpActive;
            _tmpActive = _cursor.getString(_cursorIndexOfActive);
            final String _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getString(_cursorIndexOfCategoryCount);
            final String _tmpCategorySold;
            _tmpCategorySold = _cursor.getString(_cursorIndexOfCategorySold);
            final String _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getString(_cursorIndexOfFamilyCount);
            final String _tmpFamilySold;
            _tmpFamilySold = _cursor.getString(_cursorIndexOfFamilySold);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final double _tmpCurrentDiscount;
            _tmpCurrentDiscount = _cursor.getDouble(_cursorIndexOfCurrentDiscount);
            final double _tmpNextDiscount;
            _tmpNextDiscount = _cursor.getDouble(_cursorIndexOfNextDiscount);
            final String _tmpTrackMinValue;
            _tmpTrackMinValue = _cursor.getString(_cursorIndexOfTrackMinValue);
            final String _tmpTrackMaxValue;
            _tmpTrackMaxValue = _cursor.getString(_cursorIndexOfTrackMaxValue);
            final double _tmpAccumulatedSoldValue;
            _tmpAccumulatedSoldValue = _cursor.getDouble(_cursorIndexOfAccumulatedSoldValue);
            final double _tmpCurrentInCartValue;
            _tmpCurrentInCartValue = _cursor.getDouble(_cursorIndexOfCurrentInCartValue);
            final String _tmpDiscountEnabled;
            _tmpDiscountEnabled = _cursor.getString(_cursorIndexOfDiscountEnabled);
            final int _tmpVisible;
            _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            // Argument order again follows the constructor rather than the column positions found
            // above.
            _item = new SpecialPersistence(_tmpSpecialId,_tmpSpecialName,_tmpTrackDescription,_tmpTrackCode,_tmpCustomerId,_tmpMinValue,_tmpMaxValue,_tmpCurrentValue,_tmpMinimalValueGoalReached,_tmpPreRequisitesGoalReached,_tmpActive,_tmpCategoryCount,_tmpCategorySold,_tmpFamilyCount,_tmpFamilySold,_tmpRestriction,_tmpCurrentDiscount,_tmpNextDiscount,_tmpTrackMinValue,_tmpTrackMaxValue,_tmpAccumulatedSoldValue,_tmpCurrentInCartValue,_tmpDiscountEnabled,_tmpVisible,_tmpSupplier);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The bound query is released only after mapping finishes, so its arguments stay in
          // place for the whole read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Works like getCalculatedSpecialsByCustomerId but keeps only rows whose visible column is
  // exactly 1. A row stored with visible 0 or 2 is left out, and rows of other customers are never
  // included.
  @Override
  public Object getCalculatedVisibleSpecialsByCustomerId(final String customerId,
      final Continuation<? super List<SpecialPersistence>> continuation) {
    // visible = 1 is an integer comparison against the value bound from getVisible. Any other
    // value hides the row from this query, while getAll and the unfiltered customer query still
    // return it.
    final String _sql = "SELECT specialId, \n        specialName, \n        trackDescription, \n        trackCode, \n        supplier,\n        customerId, \n        minValue, \n        maxValue, \n        round(currentValue,2) as currentValue,\n        minimalValueGoalReached,\n        preRequisitesGoalReached,\n        active,\n        categoryCount,\n        categorySold,\n        familyCount,\n        familySold,\n        restriction,\n        currentDiscount,\n        nextDiscount,\n        trackMinValue,\n        trackMaxValue,\n        accumulatedSoldValue,\n        currentInCartValue,\n        discountEnabled,\n        visible FROM `specialPersistence` WHERE customerId = ? AND visible = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null customerId again matches no row, giving an empty list.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    // Read-only, so no transaction is requested.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialPersistence>>() {
      @Override
      public List<SpecialPersistence> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
          final int _cursorIndexOfSpecialName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialName");
          final int _cursorIndexOfTrackDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDescription");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
          final int _cursorIndexOfMinimalValueGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValueGoalReached");
          final int _cursorIndexOfPreRequisitesGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "preRequisitesGoalReached");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfCategorySold = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySold");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfFamilySold = CursorUtil.getColumnIndexOrThrow(_cursor, "familySold");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCurrentDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDiscount");
          final int _cursorIndexOfNextDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDiscount");
          final int _cursorIndexOfTrackMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMinValue");
          final int _cursorIndexOfTrackMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMaxValue");
          final int _cursorIndexOfAccumulatedSoldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedSoldValue");
          final int _cursorIndexOfCurrentInCartValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentInCartValue");
          final int _cursorIndexOfDiscountEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEnabled");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          // The list holds only visible rows, so it can be shorter than the same customer's list
          // from the unfiltered query.
          final List<SpecialPersistence> _result = new ArrayList<SpecialPersistence>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialPersistence _item;
            final String _tmpSpecialId;
            _tmpSpecialId = _cursor.getString(_cursorIndexOfSpecialId);
            final String _tmpSpecialName;
            _tmpSpecialName = _cursor.getString(_cursorIndexOfSpecialName);
            final String _tmpTrackDescription;
            _tmpTrackDescription = _cursor.getString(_cursorIndexOfTrackDescription);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpCustomerId;
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            final String _tmpMinValue;
            _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            final String _tmpMaxValue;
            _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            final String _tmpCurrentValue;
            _tmpCurrentValue = _cursor.getString(_cursorIndexOfCurrentValue);
            final String _tmpMinimalValueGoalReached;
            _tmpMinimalValueGoalReached = _cursor.getString(_cursorIndexOfMinimalValueGoalReached);
            final String _tmpPreRequisitesGoalReached;
            _tmpPreRequisitesGoalReached = _cursor.getString(_cursorIndexOfPreRequisitesGoalReached);
            final String _tmpActive;
            _tmpActive = _cursor.getString(_cursorIndexOfActive);
            final String _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getString(_cursorIndexOfCategoryCount);
            final String _tmpCategorySold;
            _tmpCategorySold = _cursor.getString(_cursorIndexOfCategorySold);
            final String _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getString(_cursorIndexOfFamilyCount);
            final String _tmpFamilySold;
            _tmpFamilySold = _cursor.getString(_cursorIndexOfFamilySold);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final double _tmpCurrentDiscount;
            _tmpCurrentDiscount = _cursor.getDouble(_cursorIndexOfCurrentDiscount);
            final double _tmpNextDiscount;
            _tmpNextDiscount = _cursor.getDouble(_cursorIndexOfNextDiscount);
            final String _tmpTrackMinValue;
            _tmpTrackMinValue = _cursor.getString(_cursorIndexOfTrackMinValue);
            final String _tmpTrackMaxValue;
            _tmpTrackMaxValue = _cursor.getString(_cursorIndexOfTrackMaxValue);
            final double _tmpAccumulatedSoldValue;
            _tmpAccumulatedSoldValue = _cursor.getDouble(_cursorIndexOfAccumulatedSoldValue);
            final double _tmpCurrentInCartValue;
            _tmpCurrentInCartValue = _cursor.getDouble(_cursorIndexOfCurrentInCartValue);
            final String _tmpDiscountEnabled;
            _tmpDiscountEnabled = _cursor.getString(_cursorIndexOfDiscountEnabled);
            final int _tmpVisible;
            // Given the filter, this reads 1 for every row returned here.
            _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            _item = new SpecialPersistence(_tmpSpecialId,_tmpSpecialName,_tmpTrackDescription,_tmpTrackCode,_tmpCustomerId,_tmpMinValue,_tmpMaxValue,_tmpCurrentValue,_tmpMinimalValueGoalReached,_tmpPreRequisitesGoalReached,_tmpActive,_tmpCategoryCount,_tmpCategorySold,_tmpFamilyCount,_tmpFamilySold,_tmpRestriction,_tmpCurrentDiscount,_tmpNextDiscount,_tmpTrackMinValue,_tmpTrackMaxValue,_tmpAccumulatedSoldValue,_tmpCurrentInCartValue,_tmpDiscountEnabled,_tmpVisible,_tmpSupplier);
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

  // Looks up a special by its id alone, across all customers, and returns one entity or null. If
  // several rows match, only the first one the cursor yields is kept; with no ORDER BY, which one
  // that is depends on SQLite.
  @Override
  public Object getCalculatedSpecialById(final String specialId,
      final Continuation<? super SpecialPersistence> continuation) {
    // Keeps the same column list and two-decimal rounding as the list queries, so the single
    // entity has the same shape as their elements.
    final String _sql = "SELECT \n         specialId, \n        specialName, \n        trackDescription, \n        trackCode, \n        supplier,\n        customerId, \n        minValue, \n        maxValue, \n        round(currentValue,2) as currentValue,\n        minimalValueGoalReached,\n        preRequisitesGoalReached,\n        active,\n        categoryCount,\n        categorySold,\n        familyCount,\n        familySold,\n        restriction,\n        currentDiscount,\n        nextDiscount,\n        trackMinValue,\n        trackMaxValue,\n        accumulatedSoldValue,\n        currentInCartValue,\n        discountEnabled,\n        visible\n        FROM `specialPersistence` WHERE specialId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null binds SQL NULL and so finds no row, which makes the method return null.
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    // The callable's result type is the entity itself, and null is a valid result here.
    return CoroutinesRoom.execute(__db, false, new Callable<SpecialPersistence>() {
      @Override
      public SpecialPersistence call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
          final int _cursorIndexOfSpecialName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialName");
          final int _cursorIndexOfTrackDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDescription");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
          final int _cursorIndexOfMinimalValueGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValueGoalReached");
          final int _cursorIndexOfPreRequisitesGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "preRequisitesGoalReached");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfCategorySold = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySold");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfFamilySold = CursorUtil.getColumnIndexOrThrow(_cursor, "familySold");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCurrentDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDiscount");
          final int _cursorIndexOfNextDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDiscount");
          final int _cursorIndexOfTrackMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMinValue");
          final int _cursorIndexOfTrackMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMaxValue");
          final int _cursorIndexOfAccumulatedSoldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedSoldValue");
          final int _cursorIndexOfCurrentInCartValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentInCartValue");
          final int _cursorIndexOfDiscountEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEnabled");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final SpecialPersistence _result;
          // moveToFirst returns false for an empty result, which selects the null branch. Any rows
          // after the first are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpSpecialId;
            _tmpSpecialId = _cursor.getString(_cursorIndexOfSpecialId);
            final String _tmpSpecialName;
            _tmpSpecialName = _cursor.getString(_cursorIndexOfSpecialName);
            final String _tmpTrackDescription;
            _tmpTrackDescription = _cursor.getString(_cursorIndexOfTrackDescription);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpCustomerId;
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            final String _tmpMinValue;
            _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            final String _tmpMaxValue;
            _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            final String _tmpCurrentValue;
            _tmpCurrentValue = _cursor.getString(_cursorIndexOfCurrentValue);
            final String _tmpMinimalValueGoalReached;
            _tmpMinimalValueGoalReached = _cursor.getString(_cursorIndexOfMinimalValueGoalReached);
            final String _tmpPreRequisitesGoalReached;
            _tmpPreRequisitesGoalReached = _cursor.getString(_cursorIndexOfPreRequisitesGoalReached);
            final String _tmpActive;
            _tmpActive = _cursor.getString(_cursorIndexOfActive);
            final String _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getString(_cursorIndexOfCategoryCount);
            final String _tmpCategorySold;
            _tmpCategorySold = _cursor.getString(_cursorIndexOfCategorySold);
            final String _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getString(_cursorIndexOfFamilyCount);
            final String _tmpFamilySold;
            _tmpFamilySold = _cursor.getString(_cursorIndexOfFamilySold);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final double _tmpCurrentDiscount;
            _tmpCurrentDiscount = _cursor.getDouble(_cursorIndexOfCurrentDiscount);
            final double _tmpNextDiscount;
            _tmpNextDiscount = _cursor.getDouble(_cursorIndexOfNextDiscount);
            final String _tmpTrackMinValue;
            _tmpTrackMinValue = _cursor.getString(_cursorIndexOfTrackMinValue);
            final String _tmpTrackMaxValue;
            _tmpTrackMaxValue = _cursor.getString(_cursorIndexOfTrackMaxValue);
            final double _tmpAccumulatedSoldValue;
            _tmpAccumulatedSoldValue = _cursor.getDouble(_cursorIndexOfAccumulatedSoldValue);
            final double _tmpCurrentInCartValue;
            _tmpCurrentInCartValue = _cursor.getDouble(_cursorIndexOfCurrentInCartValue);
            final String _tmpDiscountEnabled;
            _tmpDiscountEnabled = _cursor.getString(_cursorIndexOfDiscountEnabled);
            final int _tmpVisible;
            _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            // Built from the first row only, using the same constructor order as the list queries.
            _result = new SpecialPersistence(_tmpSpecialId,_tmpSpecialName,_tmpTrackDescription,_tmpTrackCode,_tmpCustomerId,_tmpMinValue,_tmpMaxValue,_tmpCurrentValue,_tmpMinimalValueGoalReached,_tmpPreRequisitesGoalReached,_tmpActive,_tmpCategoryCount,_tmpCategorySold,_tmpFamilyCount,_tmpFamilySold,_tmpRestriction,_tmpCurrentDiscount,_tmpNextDiscount,_tmpTrackMinValue,_tmpTrackMaxValue,_tmpAccumulatedSoldValue,_tmpCurrentInCartValue,_tmpDiscountEnabled,_tmpVisible,_tmpSupplier);
          } else {
            // A missing row is reported as null rather than as an exception, so callers must check
            // the result.
            _result = null;
          }
          return _result;
        } finally {
          // Resources are freed on both the found and the not-found path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fetches the single row holding both specialId and customerId, the same pair the UPDATE
  // statement matches on, or null when that pair is not stored.
  @Override
  public Object getCalculatedSpecialByIdAndCustomer(final String specialId, final String customerId,
      final Continuation<? super SpecialPersistence> continuation) {
    // Both conditions must hold, so a special stored only for another customer is not returned.
    final String _sql = "SELECT specialId, \n        specialName, \n        trackDescription, \n        trackCode,\n        supplier,\n        customerId, \n        minValue, \n        maxValue, \n        round(currentValue,2) as currentValue,\n        minimalValueGoalReached,\n        preRequisitesGoalReached,\n        active,\n        categoryCount,\n        categorySold,\n        familyCount,\n        familySold,\n        restriction,\n        currentDiscount,\n        nextDiscount,\n        trackMinValue,\n        trackMaxValue,\n        accumulatedSoldValue,\n        currentInCartValue,\n        discountEnabled,\n        visible FROM `specialPersistence` WHERE specialId = ? AND customerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The first placeholder takes specialId and the second customerId, in the same order as the
    // WHERE clause. Swapping them would search for the pair the other way round.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    // A null in either argument makes that comparison never true, so the method then returns null.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    // Runs as a read without a transaction, like the other lookups.
    return CoroutinesRoom.execute(__db, false, new Callable<SpecialPersistence>() {
      @Override
      public SpecialPersistence call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
          final int _cursorIndexOfSpecialName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialName");
          final int _cursorIndexOfTrackDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDescription");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
          final int _cursorIndexOfMinimalValueGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalValueGoalReached");
          final int _cursorIndexOfPreRequisitesGoalReached = CursorUtil.getColumnIndexOrThrow(_cursor, "preRequisitesGoalReached");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfCategorySold = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySold");
          final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCount");
          final int _cursorIndexOfFamilySold = CursorUtil.getColumnIndexOrThrow(_cursor, "familySold");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfCurrentDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDiscount");
          final int _cursorIndexOfNextDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDiscount");
          final int _cursorIndexOfTrackMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMinValue");
          final int _cursorIndexOfTrackMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "trackMaxValue");
          final int _cursorIndexOfAccumulatedSoldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedSoldValue");
          final int _cursorIndexOfCurrentInCartValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentInCartValue");
          final int _cursorIndexOfDiscountEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEnabled");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final SpecialPersistence _result;
          // At most one entity is built. If more than one row held this pair, only the first would
          // be used.
          if(_cursor.moveToFirst()) {
            final String _tmpSpecialId;
            _tmpSpecialId = _cursor.getString(_cursorIndexOfSpecialId);
            final String _tmpSpecialName;
            _tmpSpecialName = _cursor.getString(_cursorIndexOfSpecialName);
            final String _tmpTrackDescription;
            _tmpTrackDescription = _cursor.getString(_cursorIndexOfTrackDescription);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpCustomerId;
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            final String _tmpMinValue;
            _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            final String _tmpMaxValue;
            _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            final String _tmpCurrentValue;
            _tmpCurrentValue = _cursor.getString(_cursorIndexOfCurrentValue);
            final String _tmpMinimalValueGoalReached;
            _tmpMinimalValueGoalReached = _cursor.getString(_cursorIndexOfMinimalValueGoalReached);
            final String _tmpPreRequisitesGoalReached;
            _tmpPreRequisitesGoalReached = _cursor.getString(_cursorIndexOfPreRequisitesGoalReached);
            final String _tmpActive;
            _tmpActive = _cursor.getString(_cursorIndexOfActive);
            final String _tmpCategoryCount;
            _tmpCategoryCount = _cursor.getString(_cursorIndexOfCategoryCount);
            final String _tmpCategorySold;
            _tmpCategorySold = _cursor.getString(_cursorIndexOfCategorySold);
            final String _tmpFamilyCount;
            _tmpFamilyCount = _cursor.getString(_cursorIndexOfFamilyCount);
            final String _tmpFamilySold;
            _tmpFamilySold = _cursor.getString(_cursorIndexOfFamilySold);
            final String _tmpRestriction;
            _tmpRestriction = _cursor.getString(_cursorIndexOfRestriction);
            final double _tmpCurrentDiscount;
            _tmpCurrentDiscount = _cursor.getDouble(_cursorIndexOfCurrentDiscount);
            final double _tmpNextDiscount;
            _tmpNextDiscount = _cursor.getDouble(_cursorIndexOfNextDiscount);
            final String _tmpTrackMinValue;
            _tmpTrackMinValue = _cursor.getString(_cursorIndexOfTrackMinValue);
            final String _tmpTrackMaxValue;
            _tmpTrackMaxValue = _cursor.getString(_cursorIndexOfTrackMaxValue);
            final double _tmpAccumulatedSoldValue;
            _tmpAccumulatedSoldValue = _cursor.getDouble(_cursorIndexOfAccumulatedSoldValue);
            final double _tmpCurrentInCartValue;
            _tmpCurrentInCartValue = _cursor.getDouble(_cursorIndexOfCurrentInCartValue);
            final String _tmpDiscountEnabled;
            _tmpDiscountEnabled = _cursor.getString(_cursorIndexOfDiscountEnabled);
            final int _tmpVisible;
            _tmpVisible = _cursor.getInt(_cursorIndexOfVisible);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
            _result = new SpecialPersistence(_tmpSpecialId,_tmpSpecialName,_tmpTrackDescription,_tmpTrackCode,_tmpCustomerId,_tmpMinValue,_tmpMaxValue,_tmpCurrentValue,_tmpMinimalValueGoalReached,_tmpPreRequisitesGoalReached,_tmpActive,_tmpCategoryCount,_tmpCategorySold,_tmpFamilyCount,_tmpFamilySold,_tmpRestriction,_tmpCurrentDiscount,_tmpNextDiscount,_tmpTrackMinValue,_tmpTrackMaxValue,_tmpAccumulatedSoldValue,_tmpCurrentInCartValue,_tmpDiscountEnabled,_tmpVisible,_tmpSupplier);
          } else {
            // Returns null when the pair is absent, for example after
            // deleteCalculatedSpecialsByCustomerId has removed that customer's rows.
            _result = null;
          }
          return _result;
        } finally {
          // The pooled query is released after the cursor closes, on both paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
