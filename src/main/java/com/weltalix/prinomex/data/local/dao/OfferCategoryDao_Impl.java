/*
 * Implements OfferCategoryDao on a Room database. Writes go through insert, delete, update and
 * delete-all statements that the constructor prepares once. Reads run fixed SQL, bind their
 * arguments by position and turn each cursor row into an OfferCategory by looking columns up by
 * name. Every write runs inside an explicit begin/setTransactionSuccessful/endTransaction block,
 * so a batch either commits whole or is rolled back when any row throws. Reads run without a
 * transaction and return one item per categoryName, groupId and subsidiaryId; three of them also
 * filter by an offer date window and by customer eligibility. Every public method hands its work
 * to CoroutinesRoom.execute or withTransaction, and the given Continuation receives the result.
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

import com.weltalix.prinomex.domain.model.OfferCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferCategoryDao_Impl implements OfferCategoryDao {
  // The one database that every adapter and statement below compiles against; it also supplies the
  // transaction calls each write makes.
  private final RoomDatabase __db;

  // Prepared once and reused for every insert call; its bind fills the five placeholders in the
  // same column order as the INSERT list.
  private final EntityInsertionAdapter<OfferCategory> __insertionAdapterOfOfferCategory;

  // Removes rows by the three key columns groupId, subsidiaryId and offerId; categoryName and url
  // play no part in matching.
  private final EntityDeletionOrUpdateAdapter<OfferCategory> __deletionAdapterOfOfferCategory;

  private final EntityDeletionOrUpdateAdapter<OfferCategory> __updateAdapterOfOfferCategory;

  // A single compiled statement that is handed out by acquire and must be given back by release
  // before another caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfferCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferCategory = new EntityInsertionAdapter<OfferCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row clashing on a unique key is removed and the new values are
        // written, so inserting the same key twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `OfferCategory` (`categoryName`,`url`,`subsidiaryId`,`groupId`,`offerId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferCategory value) {
        // Each nullable field binds SQL NULL instead of throwing; the same pattern repeats for all
        // five placeholders.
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
        // If any key field is null it binds NULL, and `= NULL` is never true in SQL, so that
        // entity deletes nothing and raises no error.
        return "DELETE FROM `OfferCategory` WHERE `groupId` = ? AND `subsidiaryId` = ? AND `offerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferCategory value) {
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
        // Placeholders 1–5 feed SET and 6–8 feed WHERE, all from the same object, so the key
        // columns are written back with the values they were matched on; in effect only
        // categoryName and url change. An object with no matching row changes nothing.
        return "UPDATE OR ABORT `OfferCategory` SET `categoryName` = ?,`url` = ?,`subsidiaryId` = ?,`groupId` = ?,`offerId` = ? WHERE `groupId` = ? AND `subsidiaryId` = ? AND `offerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferCategory value) {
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
        // Takes no arguments and empties the whole table in one statement.
        final String _query = "DELETE FROM OfferCategory";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final OfferCategory[] offerCategories,
      Continuation<? super Unit> continuation) {
    // The true flag runs the callable on Room's transaction path, which these writes need because
    // they open a transaction themselves.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Writes each array element in turn; if one throws, setTransactionSuccessful is skipped
          // and endTransaction rolls back the rows already written. An empty array commits an
          // empty transaction.
          __insertionAdapterOfOfferCategory.insert(offerCategories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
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
          // Runs the keyed DELETE once per element inside the same transaction, so a failure part
          // way restores every row.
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
  public Object update(final OfferCategory[] offerCategories, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Starts at zero so that an empty array, or keys that match nothing, yields 0.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple adds up the rows each UPDATE changed: for three objects of which only
          // two keys exist, it returns 2.
          _total +=__updateAdapterOfOfferCategory.handleMultiple(offerCategories);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object safeSyncInsert(final OfferCategory[] offerCategories,
      Continuation<? super Unit> p1) {
    // Runs the interface's default body of safeSyncInsert, with this DAO as receiver, inside
    // Room's withTransaction, so the DAO calls made by that body run within one enclosing
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return OfferCategoryDao.DefaultImpls.safeSyncInsert(OfferCategoryDao_Impl.this, offerCategories, __cont);
      }
    }, p1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction begins and given back only after
        // endTransaction; release sits in finally so that a failed delete still frees it for the
        // next caller.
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
  public Object getAllBySubsidiary(final String subsidiaryId,
      Continuation<? super List<OfferCategory>> continuation) {
    // Collapses rows to one per categoryName, groupId and subsidiaryId. offerId and url are
    // separate MIN aggregates, so they can come from different rows: for (Food, g1, s1, offerId 9,
    // url a) and (Food, g1, s1, offerId 3, url z) the item gets offerId 3 and url a. The aliases
    // keep the column names that the cursor lookups below expect.
    final String _sql = "SELECT categoryName, groupId, MIN(offerId) offerId, subsidiaryId, MIN(OfferCategory.url) url FROM OfferCategory WHERE subsidiaryId = ? GROUP BY categoryName, groupId, subsidiaryId";
    // Takes a pooled query object sized for one placeholder; it must go back to the pool through
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subsidiaryId binds NULL, and `subsidiaryId = NULL` matches nothing, so the result is
    // an empty list rather than an error.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // false keeps this read off the transaction path; the statement is bound now and only executed
    // once the callable runs.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferCategory>>() {
      @Override
      public List<OfferCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so the SELECT order does not
          // matter; a name missing from the SELECT makes this throw.
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Sized from the cursor's row count so the list does not have to grow while rows are
          // added.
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
            // Fields are read in cursor order but passed in the constructor's order: name, url,
            // subsidiaryId, groupId, offerId.
            _item = new OfferCategory(_tmpCategoryName,_tmpUrl,_tmpSubsidiaryId,_tmpGroupId,_tmpOfferId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, and both happen even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getOfferCategoriesThatHasOffersByBonusType(final String subsidiaryId,
      final String currentDate, final String clientId,
      Continuation<? super List<OfferCategory>> continuation) {
    // Keeps only categories linked to an offer of typeOffer 'B' or 'Q' whose date window contains
    // currentDate and that the client is eligible for. offerId and url are neither grouped nor
    // aggregated, so SQLite fills them from one of the group's rows.
    final String _sql = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer on Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId AND (Offer.typeOffer = 'B' OR Offer.typeOffer = 'Q') WHERE OfferCategory.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // currentDate fills both bounds, so an offer counts when startDate <= currentDate <=
    // finalDate, inclusive at both ends.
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
    // The EXISTS test passes for a CustomerOffer row carrying this clientId or a row whose
    // clientId is '*', which admits every client for that offer.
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
          // The same name-based lookup as above; each name here matches a qualified column in the
          // SELECT.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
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
            // Every returned item carries the offerId of just one row of its group, even when
            // several offers share the category.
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
      final String orderId, final String currentDate, final String clientId,
      Continuation<? super List<OfferCategory>> continuation) {
    // Like the bonus-type query but without the typeOffer filter; instead an OfferInOrder row for
    // the given orderId must exist for the offer, and an offer with no such row drops out of the
    // inner join.
    final String _sql = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = ? WHERE OfferCategory.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // orderId binds first because its placeholder in the JOIN comes before the WHERE clause, even
    // though the method takes subsidiaryId first.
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
    // Slots 3 and 4 both take currentDate for the inclusive start and end checks.
    _argIndex = 3;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    // clientId fills the fifth slot, inside the EXISTS subquery.
    _argIndex = 5;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferCategory>>() {
      @Override
      public List<OfferCategory> call() throws Exception {
        // Runs only once the callable executes; if any argument was null, its equality test fails
        // and the result is simply empty.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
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
      final String orderId, final String currentDate, final String keyId, final String
      clientId, Continuation<? super List<OfferCategory>> continuation) {
    // Adds a progress filter to the activated query: the fraction (amountToActivate −
    // remainingAmountToActivate) / amountToActivate must exceed the AppParams value for keyId
    // divided by 100. For 200 to activate, 50 remaining and a stored value of 70, 0.75 > 0.70
    // passes. A zero amountToActivate gives NULL, which COALESCE turns into 0. A missing AppParams
    // row makes the right side NULL, and the row is dropped.
    final String _sql = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = ? WHERE OfferCategory.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = ? LIMIT 1) AS REAL) / 100 GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId";
    // Six placeholders: orderId, subsidiaryId, currentDate twice, clientId, and keyId last because
    // its subquery closes the WHERE clause.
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
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 5;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // keyId binds last to match its position in the SQL, even though the method takes it before
    // clientId.
    _argIndex = 6;
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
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
          // Empty when no category passes the threshold; the method never returns null.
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
          // Closing the cursor and then releasing the pooled query in finally frees both even when
          // a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
