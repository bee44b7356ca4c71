/*
 * Stores OpportunityItem objects in the OpportunityItem table of a Room database, reads them back
 * and answers several filtered lookups, including brand queries that join against Product,
 * OrderItem and Order. The write methods (insert, insertAll, delete, update, deleteAll) each open
 * their own transaction inside CoroutinesRoom.execute with the transaction flag set. The read
 * methods bind their arguments on the calling thread and do the cursor work in a callable run
 * without a transaction. Every public method is a Kotlin suspend function seen from Java: it takes
 * a Continuation and returns whatever the coroutine helper returns. The three entity adapters and
 * the delete-all statement are built once in the constructor and shared by all calls on the
 * instance, and each query acquired in a method is released in a finally block after its cursor is
 * closed.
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

import com.weltalix.prinomex.domain.model.BrandOpportunity;
import com.weltalix.prinomex.domain.model.OpportunityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Holds one RoomDatabase and the writers built from it; every field is final and set in the
 * constructor, so later calls only read this state.
 */
@SuppressWarnings("unchecked")
public final class OpportunityItemDao_Impl implements OpportunityItemDao {
  /**
   * Database that every adapter, shared statement and query here runs against, and that supplies
   * the begin, mark-successful and end transaction calls used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so an item that conflicts with a stored row on a
   * unique constraint replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<OpportunityItem> __insertionAdapterOfOpportunityItem;

  /**
   * Deletes rows matched on opportunityItemId, objective and clientId together; the other six
   * fields of the passed object play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<OpportunityItem> __deletionAdapterOfOpportunityItem;

  /**
   * Rewrites all nine columns of the stored row whose opportunityItemId, objective and clientId
   * equal those of the passed object.
   */
  private final EntityDeletionOrUpdateAdapter<OpportunityItem> __updateAdapterOfOpportunityItem;

  /**
   * One reusable statement that empties the table; each use must acquire it and then release it so
   * later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the three entity adapters and the delete-all statement once, so each DAO call reuses
   * them rather than building its SQL again.
   */
  public OpportunityItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpportunityItem = new EntityInsertionAdapter<OpportunityItem>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions, subsidiary at 1 through goal at 9, and
        // bind below must fill them in exactly this order.
        return "INSERT OR REPLACE INTO `OpportunityItem` (`subsidiary`,`opportunityItemId`,`vendorId`,`clientId`,`typeObjective`,`objective`,`status`,`provider`,`goal`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpportunityItem value) {
        // A null String is bound as SQL NULL instead of being passed to bindString; for example an
        // item with no provider stores NULL in slot 8.
        if (value.getSubsidiary() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiary());
        }
        if (value.getOpportunityItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOpportunityItemId());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVendorId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }
        if (value.getTypeObjective() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeObjective());
        }
        if (value.getObjective() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getObjective());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvider());
        }
        // goal comes from a primitive double, so this slot always gets a number and never NULL.
        stmt.bindDouble(9, value.getGoal());
      }
    };
    this.__deletionAdapterOfOpportunityItem = new EntityDeletionOrUpdateAdapter<OpportunityItem>(__db) {
      @Override
      public String createQuery() {
        // The three WHERE columns together pick the row; if any of them is null on the object,
        // that comparison is against NULL, which is never true in SQL, so nothing is deleted.
        return "DELETE FROM `OpportunityItem` WHERE `opportunityItemId` = ? AND `objective` = ? AND `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpportunityItem value) {
        if (value.getOpportunityItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOpportunityItemId());
        }
        if (value.getObjective() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjective());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
      }
    };
    // Shares the same key columns as the delete adapter, so update and delete find the same row
    // for the same object.
    this.__updateAdapterOfOpportunityItem = new EntityDeletionOrUpdateAdapter<OpportunityItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an error rather than
        // replace a row; placeholders 1 to 9 carry the new values and 10 to 12 the key used to
        // find the row.
        return "UPDATE OR ABORT `OpportunityItem` SET `subsidiary` = ?,`opportunityItemId` = ?,`vendorId` = ?,`clientId` = ?,`typeObjective` = ?,`objective` = ?,`status` = ?,`provider` = ?,`goal` = ? WHERE `opportunityItemId` = ? AND `objective` = ? AND `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpportunityItem value) {
        if (value.getSubsidiary() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiary());
        }
        if (value.getOpportunityItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOpportunityItemId());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVendorId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }
        if (value.getTypeObjective() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeObjective());
        }
        if (value.getObjective() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getObjective());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvider());
        }
        stmt.bindDouble(9, value.getGoal());
        // Slots 10 to 12 repeat the key fields of the same object, so the key columns are set to
        // the very values they are matched on; an object whose key matches no stored row updates
        // nothing.
        if (value.getOpportunityItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOpportunityItemId());
        }
        if (value.getObjective() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getObjective());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientId());
        }
      }
    };
    // Has no WHERE clause, so it removes every row of OpportunityItem; the delete adapter is for
    // removing chosen rows.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OpportunityItem";
        return _query;
      }
    };
  }

  /**
   * Inserts every element of the array in one transaction; setTransactionSuccessful is reached
   * only after the whole batch is written, so an exception on any element rolls back the elements
   * already written.
   */
  @Override
  public Object insert(final OpportunityItem[] opportunityItem,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom this callable writes and runs in a transaction; the
    // Continuation carries the result back to the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must pair with endTransaction in the finally; if
        // setTransactionSuccessful was not called first, endTransaction rolls the work back
        // instead of committing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpportunityItem.insert(opportunityItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same flow as insert but takes a List; an empty list opens and commits a transaction that
   * writes nothing.
   */
  @Override
  public Object insertAll(final List<OpportunityItem> opportunityItemList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpportunityItem.insert(opportunityItemList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each element's matching row in one transaction; elements that match no row are passed
   * over without error, and the row count from handleMultiple is dropped, so callers get only
   * Unit.
   */
  @Override
  public Object delete(final OpportunityItem[] opportunityItem,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfOpportunityItem.handleMultiple(opportunityItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns how many rows were changed, summed over the array; for example three items of which
   * only two match stored keys give 2, and an empty array gives the starting value 0.
   */
  @Override
  public Object update(final OpportunityItem[] opportunityItem,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the update once per element and adds up the rows each run
          // affected.
          _total += __updateAdapterOfOpportunityItem.handleMultiple(opportunityItem);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the default body declared on the OpportunityItemDao interface, passing this instance in,
   * inside withTransaction, so the DAO calls it makes through this instance share one outer
   * transaction and commit or roll back together.
   */
  @Override
  public Object safeSyncInsert(final OpportunityItem[] opportunityItem,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> OpportunityItemDao.DefaultImpls.safeSyncInsert(OpportunityItemDao_Impl.this, opportunityItem, __cont), $completion);
  }

  /**
   * Returns the number of rows removed as reported by executeUpdateDelete; an empty table gives 0.
   */
  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally, so it goes back for reuse only when the work is over, even if executing it
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads the whole table into a new list, one OpportunityItem per row in cursor order; an empty
   * table yields an empty list, never null.
   */
  @Override
  public Object getOpportunityItem(
      final Continuation<? super List<OpportunityItem>> $completion) {
    final String _sql = "SELECT * FROM OpportunityItem";
    // acquire takes a query object sized for zero arguments; it is released in the finally after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs this read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OpportunityItem>>() {
      @Override
      public List<OpportunityItem> call() throws Exception {
        // The false flag leaves the cursor uncopied and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the loop; a missing column throws
          // here instead of each row reading the wrong position.
          final int _cursorIndexOfSubsidiary = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiary");
          final int _cursorIndexOfOpportunityItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "opportunityItemId");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfTypeObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObjective");
          final int _cursorIndexOfObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "objective");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          // getCount sizes the list up front so it does not grow while rows are added.
          final List<OpportunityItem> _result = new ArrayList<OpportunityItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OpportunityItem _item;
            final String _tmpSubsidiary;
            _tmpSubsidiary = _cursor.getString(_cursorIndexOfSubsidiary);
            final String _tmpOpportunityItemId;
            _tmpOpportunityItemId = _cursor.getString(_cursorIndexOfOpportunityItemId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpTypeObjective;
            _tmpTypeObjective = _cursor.getString(_cursorIndexOfTypeObjective);
            final String _tmpObjective;
            _tmpObjective = _cursor.getString(_cursorIndexOfObjective);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            final double _tmpGoal;
            _tmpGoal = _cursor.getDouble(_cursorIndexOfGoal);
            // Constructor arguments follow the model's parameter order; swapping two String
            // columns would still compile but would mix up fields.
            _item = new OpportunityItem(_tmpSubsidiary,_tmpOpportunityItemId,_tmpVendorId,_tmpClientId,_tmpTypeObjective,_tmpObjective,_tmpStatus,_tmpProvider,_tmpGoal);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the query keeps the query object out of reuse
          // while the cursor still refers to it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row sharing the given opportunityItemId across all clients, vendors and
   * objectives, so the list can hold several items; a null id binds NULL, and since = NULL is
   * never true, the list is then empty.
   */
  @Override
  public Object getOpportunityItemById(final String opportunityItemId,
      final Continuation<? super List<OpportunityItem>> $completion) {
    final String _sql = "SELECT * FROM OpportunityItem WHERE opportunityItemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Arguments are bound now, on the calling thread, and the bound query is captured by the
    // callable that runs later.
    int _argIndex = 1;
    if (opportunityItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityItemId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OpportunityItem>>() {
      @Override
      public List<OpportunityItem> call() throws Exception {
        // Same cursor handling as getOpportunityItem; only the WHERE clause and its bound argument
        // differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubsidiary = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiary");
          final int _cursorIndexOfOpportunityItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "opportunityItemId");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfTypeObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObjective");
          final int _cursorIndexOfObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "objective");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final List<OpportunityItem> _result = new ArrayList<OpportunityItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OpportunityItem _item;
            final String _tmpSubsidiary;
            _tmpSubsidiary = _cursor.getString(_cursorIndexOfSubsidiary);
            final String _tmpOpportunityItemId;
            _tmpOpportunityItemId = _cursor.getString(_cursorIndexOfOpportunityItemId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpTypeObjective;
            _tmpTypeObjective = _cursor.getString(_cursorIndexOfTypeObjective);
            final String _tmpObjective;
            _tmpObjective = _cursor.getString(_cursorIndexOfObjective);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            final double _tmpGoal;
            _tmpGoal = _cursor.getDouble(_cursorIndexOfGoal);
            _item = new OpportunityItem(_tmpSubsidiary,_tmpOpportunityItemId,_tmpVendorId,_tmpClientId,_tmpTypeObjective,_tmpObjective,_tmpStatus,_tmpProvider,_tmpGoal);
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

  /**
   * Keeps rows where opportunityItemId, vendorId, clientId and subsidiary all equal the arguments,
   * with subsidiaryId matched against the subsidiary column; the rows returned can still differ in
   * objective.
   */
  @Override
  public Object getOpportunityItemByVendorClientAndSubsidiaryId(
      final String opportunityItemId, final String vendorId, final String clientId,
      final String subsidiaryId, final Continuation<? super List<OpportunityItem>> $completion) {
    final String _sql = "SELECT * FROM OpportunityItem WHERE opportunityItemId = ? AND vendorId = ? AND clientId = ? AND subsidiary = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Each _argIndex must equal the position of its ? in the SQL text; here that order happens to
    // match the Java parameters, so editing either side needs the other kept in step.
    int _argIndex = 1;
    if (opportunityItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityItemId);
    }
    _argIndex = 2;
    if (vendorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendorId);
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<OpportunityItem>>() {
      @Override
      public List<OpportunityItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubsidiary = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiary");
          final int _cursorIndexOfOpportunityItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "opportunityItemId");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfTypeObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObjective");
          final int _cursorIndexOfObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "objective");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final List<OpportunityItem> _result = new ArrayList<OpportunityItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OpportunityItem _item;
            final String _tmpSubsidiary;
            _tmpSubsidiary = _cursor.getString(_cursorIndexOfSubsidiary);
            final String _tmpOpportunityItemId;
            _tmpOpportunityItemId = _cursor.getString(_cursorIndexOfOpportunityItemId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpTypeObjective;
            _tmpTypeObjective = _cursor.getString(_cursorIndexOfTypeObjective);
            final String _tmpObjective;
            _tmpObjective = _cursor.getString(_cursorIndexOfObjective);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            final double _tmpGoal;
            _tmpGoal = _cursor.getDouble(_cursorIndexOfGoal);
            _item = new OpportunityItem(_tmpSubsidiary,_tmpOpportunityItemId,_tmpVendorId,_tmpClientId,_tmpTypeObjective,_tmpObjective,_tmpStatus,_tmpProvider,_tmpGoal);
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

  /**
   * Counts the rows that match the four identifiers and whose status is the literal 'S'; count(*)
   * always yields one row, so the result is 0 rather than null when nothing matches.
   */
  @Override
  public Object getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(
      final String opportunityItemId, final String vendorId, final String clientId,
      final String subsidiaryId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(*) FROM OpportunityItem WHERE opportunityItemId = ? AND vendorId = ? AND clientId = ? AND subsidiary = ? AND status = 'S'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (opportunityItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityItemId);
    }
    _argIndex = 2;
    if (vendorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendorId);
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
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst lands on the single result row, whose column 0 holds the count.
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
    }, $completion);
  }

  /**
   * Lists the objective of each row with status 'S' for the given subsidiary, opportunity and
   * vendor across all clients; with no DISTINCT, rows (client A, objective X) and (client B,
   * objective X) give [X, X].
   */
  @Override
  public Object getItemsOpportunityMixObjective(final String subsidiary,
      final String opportunityItemId, final String vendorId,
      final Continuation<? super List<String>> $completion) {
    // The leading newline and indentation are only whitespace inside the SQL and do not change
    // what it matches.
    final String _sql = "\n"
            + "        SELECT objective FROM OpportunityItem WHERE subsidiary = ?\n"
            + "        AND status = 'S' \n"
            + "        AND opportunityItemId = ?\n"
            + "        AND vendorId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (subsidiary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiary);
    }
    _argIndex = 2;
    if (opportunityItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityItemId);
    }
    _argIndex = 3;
    if (vendorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendorId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // The query selects a single column, so it is read by position 0 instead of by name.
            _item = _cursor.getString(0);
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

  /**
   * Returns the typeObjective of one row matching all four identifiers; LIMIT 1 without ORDER BY
   * leaves open which row is read if several match.
   */
  @Override
  public Object getTypeOpportunityItem(final String subsidiary, final String opportunityItemId,
      final String vendorId, final String clientId,
      final Continuation<? super String> $completion) {
    final String _sql = "\n"
            + "        SELECT typeObjective FROM OpportunityItem WHERE subsidiary = ?\n"
            + "        AND opportunityItemId = ?\n"
            + "        AND vendorId = ?\n"
            + "        AND clientId = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (subsidiary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiary);
    }
    _argIndex = 2;
    if (opportunityItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityItemId);
    }
    _argIndex = 3;
    if (vendorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendorId);
    }
    _argIndex = 4;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read; the result is null both when no row matches and when the
          // stored typeObjective is NULL.
          if(_cursor.moveToFirst()) {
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

  /**
   * For the rows with status 'N' matching the four identifiers, lists each product description
   * whose trimmed catalogProvider equals the row's objective, paired with a flag telling whether
   * that objective also appears among catalog providers of products on qualifying orders of this
   * client and subsidiary.
   */
  @Override
  public Object getOpportunityItemCatalogProviderDao(final String subsidiary,
      final String opportunityItemId, final String vendorId, final String clientId,
      final String date, final Continuation<? super List<BrandOpportunity>> $completion) {
    // A qualifying order has orderSituationType other than 9, an item with deleted = 0, and is
    // either sent with orderDate equal to date or unsent; date is compared as text, so its format
    // must match stored orderDate exactly. DISTINCT covers both columns, so one description can
    // appear twice when its rows give different flags; results sort by description ascending.
    final String _sql = "\n"
            + "        SELECT DISTINCT P.descCatalogProvider as brandCatalogProvider,\n"
            + "\t\tOI.objective IN (\n"
            + "            SELECT DISTINCT trim(PN.catalogProvider)\n"
            + "            FROM Product PN\n"
            + "            INNER JOIN OrderItem OIN ON PN.productId = OIN.orderItemId\n"
            + "            INNER JOIN `Order` ORN ON ORN.orderId = OIN.orderId\n"
            + "            WHERE ORN.clientId = ?\n"
            + "            AND PN.subsidiaryId = ?\n"
            + "            AND ORN.subsidiaryId = PN.subsidiaryId\n"
            + "            AND OIN.deleted = 0\n"
            + "            AND ORN.orderSituationType <> 9\n"
            + "            AND ( ( ORN.sent = 1 AND ORN.orderDate = ? )\n"
            + "            OR ( ORN.sent = 0 AND ORN.clientId = ? ) )\n"
            + "        ) as isBrandIncluded\n"
            + "        FROM OpportunityItem OI \n"
            + "        INNER JOIN Product P ON trim(P.catalogProvider) = OI.objective\n"
            + "        WHERE OI.subsidiary = ?\n"
            + "        AND OI.opportunityItemId = ?\n"
            + "        AND OI.status = 'N'\n"
            + "        AND OI.vendorId = ?\n"
            + "        AND OI.clientId = ?\n"
            + "        ORDER BY P.descCatalogProvider ASC\n"
            + "    ";
    // Eight slots but five parameters: clientId fills 1, 4 and 8, subsidiary 2 and 5, date 3,
    // opportunityItemId 6 and vendorId 7, following the order of the ? marks with the subquery
    // first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    if (subsidiary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiary);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 5;
    if (subsidiary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiary);
    }
    _argIndex = 6;
    if (opportunityItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityItemId);
    }
    _argIndex = 7;
    if (vendorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendorId);
    }
    _argIndex = 8;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<BrandOpportunity>>() {
      @Override
      public List<BrandOpportunity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrandCatalogProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCatalogProvider");
          final int _cursorIndexOfIsBrandIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBrandIncluded");
          final List<BrandOpportunity> _result = new ArrayList<BrandOpportunity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BrandOpportunity _item;
            final String _tmpBrandCatalogProvider;
            _tmpBrandCatalogProvider = _cursor.getString(_cursorIndexOfBrandCatalogProvider);
            final boolean _tmpIsBrandIncluded;
            final int _tmp;
            // The IN test yields an integer; comparing it with 0 turns it into the boolean, so any
            // nonzero value means the brand is included.
            _tmp = _cursor.getInt(_cursorIndexOfIsBrandIncluded);
            _tmpIsBrandIncluded = _tmp != 0;
            _item = new BrandOpportunity(_tmpBrandCatalogProvider,_tmpIsBrandIncluded);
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

  /**
   * Same as getOpportunityItemCatalogProviderDao but limited to products whose provider begins
   * with the given value, applied both to the listed brands and to the products checked in the IN
   * subquery.
   */
  @Override
  public Object getOpportunityItemCatalogByProviderDao(final String subsidiary,
      final String opportunityItemId, final String vendorId, final String clientId,
      final String provider, final String date,
      final Continuation<? super List<BrandOpportunity>> $completion) {
    // substr(x, 1, 6) keeps at most six characters, so an argument longer than six never matches;
    // a stored provider ABCDEFGH matches the argument ABCDEF, while the argument ABC matches only
    // a stored provider that is exactly ABC.
    final String _sql = "\n"
            + "        SELECT DISTINCT P.descCatalogProvider as brandCatalogProvider,\n"
            + "\t\tOI.objective IN (\n"
            + "            SELECT DISTINCT trim(PN.catalogProvider)\n"
            + "            FROM Product PN\n"
            + "            INNER JOIN OrderItem OIN ON PN.productId = OIN.orderItemId\n"
            + "            INNER JOIN `Order` ORN ON ORN.orderId = OIN.orderId\n"
            + "            WHERE ORN.clientId = ?\n"
            + "            AND substr(PN.provider, 1, 6) = ? \n"
            + "            AND PN.subsidiaryId = ?\n"
            + "            AND ORN.subsidiaryId = PN.subsidiaryId\n"
            + "            AND OIN.deleted = 0\n"
            + "            AND ORN.orderSituationType <> 9\n"
            + "            AND ( ( ORN.sent = 1 AND ORN.orderDate = ? )\n"
            + "            OR ( ORN.sent = 0 AND ORN.clientId = ? ) )\n"
            + "        ) as isBrandIncluded\n"
            + "        FROM OpportunityItem OI \n"
            + "        INNER JOIN Product P ON trim(P.catalogProvider) = OI.objective\n"
            + "        WHERE OI.subsidiary = ?\n"
            + "        AND OI.opportunityItemId = ?\n"
            + "        AND OI.status = 'N'\n"
            + "        AND OI.vendorId = ?\n"
            + "        AND OI.clientId = ?\n"
            + "        AND substr(P.provider, 1, 6) = ? \n"
            + "        ORDER BY P.descCatalogProvider ASC\n"
            + "    ";
    // Ten slots: clientId fills 1, 5 and 9, provider 2 and 10, subsidiary 3 and 6, date 4,
    // opportunityItemId 7 and vendorId 8; any reordering of the SQL requires renumbering these
    // bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 3;
    if (subsidiary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiary);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 6;
    if (subsidiary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiary);
    }
    _argIndex = 7;
    if (opportunityItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityItemId);
    }
    _argIndex = 8;
    if (vendorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendorId);
    }
    _argIndex = 9;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 10;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<BrandOpportunity>>() {
      @Override
      public List<BrandOpportunity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrandCatalogProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCatalogProvider");
          final int _cursorIndexOfIsBrandIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBrandIncluded");
          final List<BrandOpportunity> _result = new ArrayList<BrandOpportunity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BrandOpportunity _item;
            final String _tmpBrandCatalogProvider;
            _tmpBrandCatalogProvider = _cursor.getString(_cursorIndexOfBrandCatalogProvider);
            final boolean _tmpIsBrandIncluded;
            final int _tmp;
            // Same conversion as the unfiltered query: a nonzero isBrandIncluded becomes true.
            _tmp = _cursor.getInt(_cursorIndexOfIsBrandIncluded);
            _tmpIsBrandIncluded = _tmp != 0;
            _item = new BrandOpportunity(_tmpBrandCatalogProvider,_tmpIsBrandIncluded);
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
