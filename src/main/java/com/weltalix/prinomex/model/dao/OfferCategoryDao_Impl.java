/*
 * Implements OfferCategoryDao with Room over the OfferCategory table: three entity adapters
 * insert, delete and update rows, a shared statement clears the table, and four queries read rows
 * back as OfferCategory objects. Every method hands its work to CoroutinesRoom.execute and
 * delivers the result through the given Continuation. Writes pass true for the transaction flag
 * and also open an explicit transaction; reads pass false. Read methods bind their arguments
 * before the Callable runs, then close the cursor and release the pooled query once it finishes.
 * All four queries return one row per categoryName, groupId and subsidiaryId group, and three of
 * them also filter through Offer and CustomerOffer.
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

import com.weltalix.prinomex.model.OfferCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one database handle and four reusable statement holders, all built once in the constructor
 * and shared by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class OfferCategoryDao_Impl implements OfferCategoryDao {
  /**
   * Database every adapter and query in this class runs against; passed to CoroutinesRoom.execute
   * so work runs on Room's executors.
   */
  private final RoomDatabase __db;

  /**
   * Inserts with OR REPLACE, so a row that hits a uniqueness conflict overwrites the existing row
   * instead of failing the batch.
   */
  private final EntityInsertionAdapter<OfferCategory> __insertionAdapterOfOfferCategory;

  /**
   * Deletes match on groupId, subsidiaryId and offerId only; the other two fields of the passed
   * object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<OfferCategory> __deletionAdapterOfOfferCategory;

  /**
   * Rewrites all five columns of the row found by the object's own groupId, subsidiaryId and
   * offerId.
   */
  private final EntityDeletionOrUpdateAdapter<OfferCategory> __updateAdapterOfOfferCategory;

  /**
   * Pooled statement that clears the whole table; must be acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfferCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferCategory = new EntityInsertionAdapter<OfferCategory>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here fixes the bind indexes below: 1 categoryName, 2 url, 3
        // subsidiaryId, 4 groupId, 5 offerId.
        return "INSERT OR REPLACE INTO `OfferCategory` (`categoryName`,`url`,`subsidiaryId`,`groupId`,`offerId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferCategory value) {
        // Each null field is bound as SQL NULL rather than skipped, so all five placeholders are
        // always filled.
        if (value.getCategoryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubsidiaryId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfferId());
        }
      }
    };
    this.__deletionAdapterOfOfferCategory = new EntityDeletionOrUpdateAdapter<OfferCategory>(__db) {
      @Override
      public String createQuery() {
        // A null key field is bound as NULL, and `= NULL` matches no row in SQL, so an object with
        // any null key part deletes nothing.
        return "DELETE FROM `OfferCategory` WHERE `groupId` = ? AND `subsidiaryId` = ? AND `offerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferCategory value) {
        // Indexes follow the WHERE clause order (groupId, subsidiaryId, offerId), not the entity's
        // field order.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOfferId());
        }
      }
    };
    this.__updateAdapterOfOfferCategory = new EntityDeletionOrUpdateAdapter<OfferCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, which then propagates out of
        // the update call and rolls back the whole batch.
        return "UPDATE OR ABORT `OfferCategory` SET `categoryName` = ?,`url` = ?,`subsidiaryId` = ?,`groupId` = ?,`offerId` = ? WHERE `groupId` = ? AND `subsidiaryId` = ? AND `offerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferCategory value) {
        // Indexes 1 to 5 fill the SET list with the new values.
        if (value.getCategoryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubsidiaryId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfferId());
        }
        // Indexes 6 to 8 fill the WHERE clause from the same object, so the key columns are set to
        // the values they are matched on and only categoryName and url can actually change.
        if (value.getGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubsidiaryId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfferId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: removes every row regardless of subsidiary.
        final String _query = "DELETE FROM OfferCategory";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final OfferCategory[] offerCategories,
      Continuation<? super Unit> continuation) {
    // The second argument true runs the Callable as a write transaction; the result is Unit once
    // the batch completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole array, so a failure on any element leaves none of them
        // inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfferCategory.insert(offerCategories);
          // Marks the work to commit; if insert throws, this is skipped and endTransaction rolls
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure so the transaction is always closed.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final OfferCategory[] offerCategories,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element; elements matching no row are passed
          // over silently.
          __deletionAdapterOfOfferCategory.handleMultiple(offerCategories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final OfferCategory[] offerCategories,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple returns the summed count of rows changed; for example, updating three
          // objects of which one has no matching row yields 2.
          _total += __updateAdapterOfOfferCategory.handleMultiple(offerCategories);
          __db.setTransactionSuccessful();
          // The count is returned only after the transaction is marked successful; an exception
          // instead rolls back and no count is delivered.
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
        // Acquired before the transaction starts and released only in the finally block, so the
        // shared statement is never handed out twice at once.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement can be reused by the next deleteAll
          // call even if the delete threw.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllBySubsidiary(final String subsidiaryId,
      Continuation<? super List<OfferCategory>> continuation) {
    // MIN is applied to offerId and url separately within each group, so the returned offerId and
    // url can come from different rows of the same category; the aliases keep the result column
    // names plain for the index lookups below.
    final String _sql = "SELECT categoryName, groupId, MIN(offerId) offerId, subsidiaryId, MIN(OfferCategory.url) url FROM OfferCategory WHERE subsidiaryId = ? GROUP BY categoryName, groupId, subsidiaryId";
    // Acquires a pooled query with one argument slot; it is released in the finally block of the
    // Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subsidiaryId binds NULL, and `subsidiaryId = NULL` matches no row, so the list comes
    // back empty.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The second argument false runs the read without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferCategory>>() {
      @Override
      public List<OfferCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the named column is missing from the result, which ties these names to the
          // aliases in the SQL above.
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Sized from the row count; no rows yields an empty list, never null.
          final List<OfferCategory> _result = new ArrayList<OfferCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferCategory _item;
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            // Constructor order is categoryName, url, subsidiaryId, groupId, offerId, independent
            // of the cursor's column order.
            _item = new OfferCategory(_tmpCategoryName,_tmpUrl,_tmpSubsidiaryId,_tmpGroupId,_tmpOfferId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the query returns the statement to the pool only
          // after its results are consumed.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getOfferCategoriesThatHasOffersByBonusType(final String subsidiaryId,
      final String currentYyyyMmDd, final String clientId,
      Continuation<? super List<OfferCategory>> continuation) {
    // Keeps rows whose Offer matches on offerId and subsidiaryId with typeOffer equal to 'B' or
    // 'Q', whose date falls in [startDate, finalDate] by text comparison, and that have a
    // CustomerOffer for the given clientId or for the literal '*'. offerId and url are not grouped
    // or aggregated, so SQLite takes them from one row of each group.
    final String _sql = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer on Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId AND (Offer.typeOffer = 'B' OR Offer.typeOffer = 'Q') WHERE OfferCategory.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId";
    // Four slots: subsidiaryId, the date twice, then clientId, matching placeholder order in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The same date string fills both bounds, so an offer with startDate equal to finalDate still
    // matches on that day.
    _argIndex = 2;
    if (currentYyyyMmDd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentYyyyMmDd);
    }
    _argIndex = 3;
    if (currentYyyyMmDd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentYyyyMmDd);
    }
    _argIndex = 4;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferCategory>>() {
      @Override
      public List<OfferCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the SELECT order above does not have to match the
          // constructor argument order below.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // No matching offers yields an empty list.
          final List<OfferCategory> _result = new ArrayList<OfferCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferCategory _item;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new OfferCategory(_tmpCategoryName,_tmpUrl,_tmpSubsidiaryId,_tmpGroupId,_tmpOfferId);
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
  public Object loadCategoriesThatHasActivatedOffersAsync(final String subsidiaryId,
      final String orderId, final String currentYyyyMmDd, final String clientId,
      Continuation<? super List<OfferCategory>> continuation) {
    // Like the bonus-type query, but without the typeOffer filter, and it also requires an
    // OfferInOrder row for the offer with the given orderId.
    final String _sql = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = ? WHERE OfferCategory.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId";
    // Five slots in SQL order: orderId, subsidiaryId, date, date, clientId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // orderId is bound first even though subsidiaryId is the first parameter, because the join's
    // placeholder precedes the WHERE clause in the SQL.
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // Slots 3 and 4 both take currentYyyyMmDd, as lower and upper date bounds.
    _argIndex = 3;
    if (currentYyyyMmDd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentYyyyMmDd);
    }
    _argIndex = 4;
    if (currentYyyyMmDd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentYyyyMmDd);
    }
    // clientId fills the placeholder inside the EXISTS subquery on CustomerOffer.
    _argIndex = 5;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferCategory>>() {
      @Override
      public List<OfferCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // An order with no qualifying offers yields an empty list.
          final List<OfferCategory> _result = new ArrayList<OfferCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferCategory _item;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new OfferCategory(_tmpCategoryName,_tmpUrl,_tmpSubsidiaryId,_tmpGroupId,_tmpOfferId);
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
  public Object loadCategoriesThatHasAlmostThereOffersAsync(final String subsidiaryId,
      final String orderId, final String currentYyyyMmDd, final String keyId, final String clientId,
      Continuation<? super List<OfferCategory>> continuation) {
    // Adds a progress filter to the activated-offers query: (amountToActivate −
    // remainingAmountToActivate) / amountToActivate must exceed the AppParams value for keyId
    // divided by 100. Example: 200 to activate with 50 remaining gives 150/200 = 0.75; a stored
    // value of 70 gives 0.70, and 0.75 > 0.70 keeps the row. A zero amountToActivate makes the
    // division NULL, which COALESCE turns into 0. A missing AppParams row makes the comparison
    // NULL, which drops the row.
    final String _sql = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = ? WHERE OfferCategory.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = ? LIMIT 1) AS REAL) / 100 GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId";
    // Six slots in SQL order: orderId, subsidiaryId, date, date, clientId, keyId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 3;
    if (currentYyyyMmDd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentYyyyMmDd);
    }
    _argIndex = 4;
    if (currentYyyyMmDd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentYyyyMmDd);
    }
    _argIndex = 5;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // keyId is bound last although it is passed before clientId, because its placeholder is the
    // final one in the SQL.
    _argIndex = 6;
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    // Runs as a read without a transaction, like the other queries; the statement is freed in the
    // finally block.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferCategory>>() {
      @Override
      public List<OfferCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // If no category passes the threshold, the list is empty.
          final List<OfferCategory> _result = new ArrayList<OfferCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferCategory _item;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            // Each result row becomes one OfferCategory; the offerId and url it carries come from
            // one row of its group.
            _item = new OfferCategory(_tmpCategoryName,_tmpUrl,_tmpSubsidiaryId,_tmpGroupId,_tmpOfferId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled six-argument query for reuse after the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }
}
