/*
 * Stores and reads SubGroupStore rows in a Room database through coroutine-style methods that each
 * take a Continuation. The constructor builds three entity adapters and one shared delete-all
 * statement, all bound to the same RoomDatabase. Insert, delete, update and delete-all each run
 * through CoroutinesRoom.execute inside their own transaction. Delete and update find rows by the
 * three columns subsidiaryId, subGroupStoreId and groupStoreId. getList binds its arguments before
 * it runs, then maps each cursor row back into a SubGroupStore; safeSyncInsert hands its work to
 * the interface's default body inside one suspending transaction.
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

import com.weltalix.prinomex.domain.model.SubGroupStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubGroupStoreDao_Impl implements SubGroupStoreDao {
  // Every adapter, statement and query below runs against this database, and each write method
  // opens and ends its transaction on it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that clashes with an existing row on a uniqueness constraint
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<SubGroupStore> __insertionAdapterOfSubGroupStore;

  private final EntityDeletionOrUpdateAdapter<SubGroupStore> __deletionAdapterOfSubGroupStore;

  // Uses UPDATE OR ABORT, so a constraint conflict aborts the statement instead of replacing
  // anything.
  private final EntityDeletionOrUpdateAdapter<SubGroupStore> __updateAdapterOfSubGroupStore;

  // A single reusable statement; each use must pair acquire with release, as deleteAll does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubGroupStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubGroupStore = new EntityInsertionAdapter<SubGroupStore>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders map one-to-one onto bind indexes 1 to 8 below, so a column added
        // here needs a matching bind in the same position.
        return "INSERT OR REPLACE INTO `SubGroupStore` (`subsidiaryId`,`subGroupStoreId`,`description`,`sequence`,`groupStoreId`,`imageUrl`,`imageMediumUrl`,`imageLargeUrl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubGroupStore value) {
        // Each nullable string field is bound as NULL explicitly rather than passed to bindString.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }
        if (value.getSubGroupStoreId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubGroupStoreId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // sequence has no null branch and is always bound as a number.
        stmt.bindLong(4, value.getSequence());
        if (value.getGroupStoreId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupStoreId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        if (value.getImageMediumUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageMediumUrl());
        }
        if (value.getImageLargeUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageLargeUrl());
        }
      }
    };
    this.__deletionAdapterOfSubGroupStore = new EntityDeletionOrUpdateAdapter<SubGroupStore>(__db) {
      @Override
      public String createQuery() {
        // Only the three key columns are bound, so the entity's other fields play no part in
        // choosing which row is deleted.
        return "DELETE FROM `SubGroupStore` WHERE `subsidiaryId` = ? AND `subGroupStoreId` = ? AND `groupStoreId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubGroupStore value) {
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }
        if (value.getSubGroupStoreId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubGroupStoreId());
        }
        if (value.getGroupStoreId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupStoreId());
        }
      }
    };
    this.__updateAdapterOfSubGroupStore = new EntityDeletionOrUpdateAdapter<SubGroupStore>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 8 carry the new values and 9 to 11 the key to match, both read from the
        // same object. The key columns therefore can't be changed here: an entity whose
        // groupStoreId was edited from "A" to "B" matches the row keyed "B", not "A".
        return "UPDATE OR ABORT `SubGroupStore` SET `subsidiaryId` = ?,`subGroupStoreId` = ?,`description` = ?,`sequence` = ?,`groupStoreId` = ?,`imageUrl` = ?,`imageMediumUrl` = ?,`imageLargeUrl` = ? WHERE `subsidiaryId` = ? AND `subGroupStoreId` = ? AND `groupStoreId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubGroupStore value) {
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }
        if (value.getSubGroupStoreId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubGroupStoreId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getSequence());
        if (value.getGroupStoreId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupStoreId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        if (value.getImageMediumUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageMediumUrl());
        }
        if (value.getImageLargeUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageLargeUrl());
        }
        // Indexes 9 to 11 repeat the key fields to fill the WHERE clause.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubsidiaryId());
        }
        if (value.getSubGroupStoreId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubGroupStoreId());
        }
        if (value.getGroupStoreId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGroupStoreId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every SubGroupStore row is removed.
        final String _query = "DELETE FROM SubGroupStore";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SubGroupStore[] subGroupStore,
      Continuation<? super Unit> continuation) {
    // The true flag marks this as a transactional write for Room's coroutine executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in one transaction: if any element throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every earlier insert from this call.
        __db.beginTransaction();
        try {
          // An empty array inserts nothing and commits an empty transaction.
          __insertionAdapterOfSubGroupStore.insert(subGroupStore);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SubGroupStore[] subGroupStore,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is thrown away, so entities with no matching row are not
          // reported.
          __deletionAdapterOfSubGroupStore.handleMultiple(subGroupStore);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SubGroupStore[] subGroupStore,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // _total counts rows actually updated. With three entities of which two match existing
          // keys, the result is 2.
          _total +=__updateAdapterOfSubGroupStore.handleMultiple(subGroupStore);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object safeSyncInsert(final SubGroupStore[] subGroupStore,
      Continuation<? super Unit> continuation) {
    // withTransaction wraps the default body in one suspending transaction, so its work commits or
    // rolls back as a unit.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Passes this instance so the default body can call back into the methods of this class.
        return SubGroupStoreDao.DefaultImpls.safeSyncInsert(SubGroupStoreDao_Impl.this, subGroupStore, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the shared slot even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Yields the number of rows removed, 0 for an already empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(final String groupStoreId, final String subsidiaryId,
      Continuation<? super List<SubGroupStore>> continuation) {
    // Returns each subgroup of the given subsidiary and group that has at least one ProductStore
    // row with the same subGroupStoreId and subsidiaryId. That row's productStoreId must also
    // match a PRODUCT productId for the same subsidiary. DISTINCT keeps the result to one row per
    // distinct subgroup row.
    final String _sql = "\n"
            + "        SELECT DISTINCT SUB.* FROM SubGroupStore SUB\n"
            + "            WHERE SUB.subsidiaryId = ? \n"
            + "                AND SUB.groupStoreId = ?\n"
            + "                AND EXISTS(\n"
            + "                    SELECT 1 FROM PRODUCT PRD\n"
            + "                    INNER JOIN ProductStore SPRD ON SUB.subGroupStoreId = SPRD.subGroupStoreId \n"
            + "                        AND SUB.subsidiaryId = SPRD.subsidiaryId\n"
            + "                        WHERE PRD.productId = SPRD.productStoreId \n"
            + "                            AND PRD.subsidiaryId = ?\n"
            + "                )\n"
            + "    ";
    // Three placeholders for two arguments, because subsidiaryId is used twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholder order differs from parameter order: the first placeholder takes subsidiaryId,
    // not groupStoreId. A null argument is bound as NULL, and in SQL "= NULL" is never true, so a
    // null id yields an empty list.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (groupStoreId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupStoreId);
    }
    // The third placeholder is the PRODUCT.subsidiaryId filter inside the EXISTS subquery.
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The false flag runs this read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SubGroupStore>>() {
      @Override
      public List<SubGroupStore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is absent from the result, so the indexes are checked
          // once, before any row is read.
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfSubGroupStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupStoreId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfGroupStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStoreId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMediumUrl");
          final int _cursorIndexOfImageLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLargeUrl");
          // Presized to the cursor's row count, so the list is not resized while rows are added.
          final List<SubGroupStore> _result = new ArrayList<SubGroupStore>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubGroupStore _item;
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpSubGroupStoreId;
            _tmpSubGroupStoreId = _cursor.getString(_cursorIndexOfSubGroupStoreId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpGroupStoreId;
            _tmpGroupStoreId = _cursor.getString(_cursorIndexOfGroupStoreId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpImageMediumUrl;
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl);
            final String _tmpImageLargeUrl;
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl);
            // The arguments must follow the SubGroupStore constructor's parameter order, which is
            // also the column order of the insert statement.
            _item = new SubGroupStore(_tmpSubsidiaryId,_tmpSubGroupStoreId,_tmpDescription,_tmpSequence,_tmpGroupStoreId,_tmpImageUrl,_tmpImageMediumUrl,_tmpImageLargeUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the pooled query are released in finally, so a failure while
          // mapping rows still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
