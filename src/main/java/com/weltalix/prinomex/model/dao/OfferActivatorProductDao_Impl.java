/*
 * Stores and queries offer activator product rows through Room: each method builds its SQL, binds
 * its arguments by position, and passes a Callable to CoroutinesRoom.execute, so the work runs as
 * a suspend call that completes through the given Continuation. The two writes, a bulk
 * insert-or-replace and a delete of every row, run inside an explicit transaction. Reads map
 * cursor columns by name into OfferActivatorProduct, Offer, String or Integer results. Most reads
 * keep only rows whose offer covers a given date in a given subsidiary and that have a
 * CustomerOffer for the given client or for the wildcard client '*'; three also require a bonus
 * product in stock. State shared across calls is the database handle, the insertion adapter and
 * the reusable delete statement, all built once in the constructor.
 */
package com.weltalix.prinomex.model.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.model.Offer;
import com.weltalix.prinomex.model.OfferActivatorProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements OfferActivatorProductDao against one RoomDatabase; every public method returns the
 * value of CoroutinesRoom.execute and hands its result back through the Continuation.
 */
@SuppressWarnings("unchecked")
public final class OfferActivatorProductDao_Impl implements OfferActivatorProductDao {
  /**
   * Database that every statement, cursor and transaction in this class runs against; it is fixed
   * at construction.
   */
  private final RoomDatabase __db;

  /**
   * Builds the insert statement and binds one OfferActivatorProduct into it; insert passes it the
   * whole array.
   */
  private final EntityInsertionAdapter<OfferActivatorProduct> __insertionAdapterOfOfferActivatorProduct;

  /**
   * Compiled DELETE statement that is reused across calls; deleteAll must acquire it before use
   * and release it afterwards so another caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Both helpers capture the database passed in, so they must be created here before any method
   * runs.
   */
  public OfferActivatorProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Statement SQL comes from createQuery and each entity is bound through bind, so the column
    // order in the SQL and the bind indexes must stay in step.
    this.__insertionAdapterOfOfferActivatorProduct = new EntityInsertionAdapter<OfferActivatorProduct>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that hits a uniqueness constraint of an existing row
        // replaces that row instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `OfferActivatorProduct` (`productId`,`minActivationAmount`,`minActivationValue`,`discount`,`offerId`,`subsidiaryId`) VALUES (?,?,?,?,?,?)";
      }

      // Binds the six fields in the same order as the column list: productId 1,
      // minActivationAmount 2, minActivationValue 3, discount 4, offerId 5, subsidiaryId 6.
      @Override
      public void bind(SupportSQLiteStatement stmt, OfferActivatorProduct value) {
        // A null String has to go through bindNull, because bindString only takes a non-null
        // value.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        // The amount and the two decimal fields are primitive getters, so they need no null
        // branch.
        stmt.bindLong(2, value.getMinActivationAmount());
        stmt.bindDouble(3, value.getMinActivationValue());
        stmt.bindDouble(4, value.getDiscount());
        if (value.getOfferId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfferId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubsidiaryId());
        }
      }
    };
    // The query text is created once; each call to deleteAll borrows the compiled statement
    // instead of preparing it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed whatever its offer or subsidiary.
        final String _query = "DELETE FROM offerActivatorProduct";
        return _query;
      }
    };
  }

  /**
   * Writes every element of the array in one transaction, so either all rows are stored or, if any
   * insert throws, none are.
   */
  @Override
  public Object insert(final OfferActivatorProduct[] offerActivatorProductList,
      Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom that this block opens a transaction of its own.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction wraps the whole batch; an exception skips setTransactionSuccessful, and
        // endTransaction then rolls back the rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfferActivatorProduct.insert(offerActivatorProductList);
          // Marks the work as committed; endTransaction in the finally block performs the commit.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure so the transaction is always closed and does not stay
          // open on the connection.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes all rows from the table inside a transaction and completes with Unit.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released only after it ends, so the shared
        // statement is never handed out while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and also runs when executeUpdateDelete throws, so
          // the shared statement is always returned.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the activator rows of one offer in the current subsidiary, but only while that offer
   * is active on currentDate and the client or the wildcard '*' is linked to it in CustomerOffer.
   */
  @Override
  public Object getAll(final String offerId, final String clientOfferId,
      final String currentSubsidiaryId, final String currentDate,
      Continuation<? super List<OfferActivatorProduct>> $completion) {
    // The join keys on both offerId and subsidiaryId, so an activator only joins the offer of its
    // own subsidiary. With clientOfferId "C1", CustomerOffer rows with clientId "C1" or "*" both
    // qualify.
    final String _sql = "SELECT offerActivatorProduct.* FROM offerActivatorProduct INNER JOIN offer on offerActivatorProduct.offerId = offer.offerId AND offerActivatorProduct.subsidiaryId = offer.subsidiaryId  WHERE offerActivatorProduct.offerId = ? AND offerActivatorProduct.subsidiaryId = ? AND offer.startDate<= ? AND offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    // Five placeholders are filled in SQL order: offerId, subsidiary, the date twice, then the
    // client, even though the parameters arrive in a different order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (offerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, offerId);
    }
    if (currentSubsidiaryId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentSubsidiaryId);
    }
    // currentDate fills both the start and final bounds, so the offer must satisfy startDate <=
    // currentDate <= finalDate. A null date becomes SQL NULL, any comparison with NULL is never
    // true, and no rows return.
    if (currentDate == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, currentDate);
    }
    if (currentDate == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, currentDate);
    }
    // The client goes last because its placeholder sits inside the EXISTS subquery at the end of
    // the SQL. A null client still matches CustomerOffer rows whose clientId is '*'.
    if (clientOfferId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, clientOfferId);
    }
    // False means no transaction; the query pulled from the pool is read inside the Callable on
    // the coroutine's database context.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        // No cancellation signal is passed, so the query runs to the end once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once before the loop; a missing column throws at this
          // point, before any row is mapped.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          // getCount presizes the list to the number of result rows; an empty result yields an
          // empty list, never null.
          final List<OfferActivatorProduct> _result = new ArrayList<OfferActivatorProduct>(_cursor.getCount());
          // Each row becomes one new OfferActivatorProduct built with the same field order as the
          // insert adapter uses.
          while(_cursor.moveToNext()) {
            final OfferActivatorProduct _item;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final int _tmpMinActivationAmount;
            _tmpMinActivationAmount = _cursor.getInt(_cursorIndexOfMinActivationAmount);
            final double _tmpMinActivationValue;
            _tmpMinActivationValue = _cursor.getDouble(_cursorIndexOfMinActivationValue);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            _item = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally keeps both from
          // leaking when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same filters as getAll minus the offer id, so it returns the activator rows of every active
   * offer the client may use in the subsidiary.
   */
  @Override
  public Object getAllBySubsidiaryId(final String clientOfferId, final String currentSubsidiaryId,
      final String currentDate, Continuation<? super List<OfferActivatorProduct>> $completion) {
    // With no offerId condition there are four placeholders: subsidiary, date, date, client.
    final String _sql = "SELECT offerActivatorProduct.* FROM offerActivatorProduct INNER JOIN offer on offerActivatorProduct.offerId = offer.offerId AND offerActivatorProduct.subsidiaryId = offer.subsidiaryId  WHERE offerActivatorProduct.subsidiaryId = ? AND offer.startDate<= ? AND offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    // The count passed to acquire must equal the number of placeholders bound below, here four.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (currentSubsidiaryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentSubsidiaryId);
    }
    if (currentDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentDate);
    }
    if (currentDate == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, currentDate);
    }
    // The client is bound last at index 4 because its placeholder sits inside the EXISTS subquery.
    if (clientOfferId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, clientOfferId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final List<OfferActivatorProduct> _result = new ArrayList<OfferActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferActivatorProduct _item;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final int _tmpMinActivationAmount;
            _tmpMinActivationAmount = _cursor.getInt(_cursorIndexOfMinActivationAmount);
            final double _tmpMinActivationValue;
            _tmpMinActivationValue = _cursor.getDouble(_cursorIndexOfMinActivationValue);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            _item = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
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
   * Returns the activator rows for any product in productsId, restricted to active offers in the
   * subsidiary that the client or '*' may use.
   */
  @Override
  public Object getActivatorsFromProductIdList(final List<String> productsId,
      final String clientOfferId, final String currentSubsidiaryId, final String currentDate,
      Continuation<? super List<OfferActivatorProduct>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("offerActivatorProduct.*");
    // Unqualified productId can only come from offerActivatorProduct here; the offer columns used
    // in this query carry a table prefix.
    _stringBuilder.append(" FROM offerActivatorProduct INNER JOIN offer on offerActivatorProduct.offerId = offer.offerId AND offerActivatorProduct.subsidiaryId = offer.subsidiaryId WHERE productId IN (");
    final int _inputSize = productsId.size();
    // One placeholder is written per list entry, so the SQL text changes with the list size and is
    // built on every call.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND offerActivatorProduct.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND offer.startDate<= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND offer.finalDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR CustomerOffer.clientId = '*'))");
    final String _sql = _stringBuilder.toString();
    // Four fixed parameters plus one per product; with three products the statement has seven
    // placeholders.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : productsId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The list fills indexes 1 to n, so the fixed values start after it. With n = 3: subsidiary at
    // 4, the two dates at 5 and 6, client at 7.
    _argIndex = 1 + _inputSize;
    if (currentSubsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentSubsidiaryId);
    }
    _argIndex = 2 + _inputSize;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3 + _inputSize;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    // The client index is 4 + n, which equals _argCount, so it is always the last placeholder.
    _argIndex = 4 + _inputSize;
    if (clientOfferId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientOfferId);
    }
    // Mapping is the same as in getAll; only the SQL and its bound values differ.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final List<OfferActivatorProduct> _result = new ArrayList<OfferActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferActivatorProduct _item_1;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final int _tmpMinActivationAmount;
            _tmpMinActivationAmount = _cursor.getInt(_cursorIndexOfMinActivationAmount);
            final double _tmpMinActivationValue;
            _tmpMinActivationValue = _cursor.getDouble(_cursorIndexOfMinActivationValue);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            _item_1 = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
            _result.add(_item_1);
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
   * Returns the single offer id chosen for a product, or null when nothing matches the filters.
   */
  @Override
  public Object getOfferIdFromActivatorProduct(final String productId, final String clientOfferId,
      final String currentSubsidiaryId, final String currentDate,
      Continuation<? super String> $completion) {
    // Besides the date and client filters, the offer must have a bonus product whose ProductStock
    // in the same subsidiary is above zero. ORDER BY startDate DESC with LIMIT 1 picks the offer
    // that started latest.
    final String _sql = "SELECT DISTINCT offerActivatorProduct.offerId FROM offerActivatorProduct INNER JOIN offer on offerActivatorProduct.offerId = offer.offerId AND offerActivatorProduct.subsidiaryId = offer.subsidiaryId WHERE productId = ? AND offerActivatorProduct.subsidiaryId = ? AND offer.startDate<= ? AND offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) AND EXISTS(SELECT 1 FROM OfferBonusProduct WHERE OfferBonusProduct.offerId = offerActivatorProduct.offerId AND OfferBonusProduct.subsidiaryId = offerActivatorProduct.subsidiaryId AND OfferBonusProduct.productId in(SELECT ProductStock.productId FROM ProductStock WHERE ProductStock.subsidiaryId = offerActivatorProduct.subsidiaryId AND ProductStock.stock > 0)) ORDER BY offer.startDate DESC LIMIT 1";
    // Five placeholders: product, subsidiary, date, date, client; the stock subquery takes no
    // parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (productId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId);
    }
    if (currentSubsidiaryId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentSubsidiaryId);
    }
    if (currentDate == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, currentDate);
    }
    if (currentDate == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, currentDate);
    }
    if (clientOfferId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, clientOfferId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first column of the first row is read; the query selects just offerId.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            // An empty result yields null instead of throwing, so the Continuation can receive
            // null.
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
   * Same filters as getOfferIdFromActivatorProduct but returns every matching offer id, oldest
   * start date first, with no row limit.
   */
  @Override
  public Object getOffersIdsFromActivatorProduct(final String productId,
      final String clientOfferId, final String currentSubsidiaryId, final String currentDate,
      Continuation<? super List<String>> $completion) {
    // DISTINCT removes repeat offer ids that come from several activator rows of one offer;
    // ascending ORDER BY puts the earliest start date first.
    final String _sql = "SELECT DISTINCT offerActivatorProduct.offerId FROM offerActivatorProduct INNER JOIN offer on offerActivatorProduct.offerId = offer.offerId AND offerActivatorProduct.subsidiaryId = offer.subsidiaryId WHERE productId = ? AND offerActivatorProduct.subsidiaryId = ? AND offer.startDate<= ? AND offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) AND EXISTS(SELECT 1 FROM OfferBonusProduct WHERE OfferBonusProduct.offerId = offerActivatorProduct.offerId AND OfferBonusProduct.subsidiaryId = offerActivatorProduct.subsidiaryId AND OfferBonusProduct.productId in(SELECT ProductStock.productId FROM ProductStock WHERE ProductStock.subsidiaryId = offerActivatorProduct.subsidiaryId AND ProductStock.stock > 0)) ORDER BY offer.startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (productId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId);
    }
    if (currentSubsidiaryId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentSubsidiaryId);
    }
    if (currentDate == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, currentDate);
    }
    if (currentDate == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, currentDate);
    }
    if (clientOfferId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, clientOfferId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each row carries a single offerId string, read from column 0.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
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
   * Returns the full offer rows that a product activates under the same date, client and stock
   * filters, ordered by ascending start date.
   */
  @Override
  public Object getOffersFromActivatorProduct(final String productId, final String clientOfferId,
      final String currentSubsidiaryId, final String currentDate,
      Continuation<? super List<Offer>> $completion) {
    // Only offer columns are selected and there is no DISTINCT, so if several activator rows for
    // the product join the same offer, that offer is returned once per row.
    final String _sql = "SELECT offer.* FROM offerActivatorProduct INNER JOIN offer on offerActivatorProduct.offerId = offer.offerId AND offerActivatorProduct.subsidiaryId = offer.subsidiaryId WHERE productId = ? AND offerActivatorProduct.subsidiaryId = ? AND offer.startDate<= ? AND offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) AND EXISTS(SELECT 1 FROM OfferBonusProduct WHERE OfferBonusProduct.offerId = offerActivatorProduct.offerId AND OfferBonusProduct.subsidiaryId = offerActivatorProduct.subsidiaryId AND OfferBonusProduct.productId in(SELECT ProductStock.productId FROM ProductStock WHERE ProductStock.subsidiaryId = offerActivatorProduct.subsidiaryId AND ProductStock.stock > 0)) ORDER BY offer.startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (productId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId);
    }
    if (currentSubsidiaryId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentSubsidiaryId);
    }
    if (currentDate == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, currentDate);
    }
    if (currentDate == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, currentDate);
    }
    if (clientOfferId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, clientOfferId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up all twenty offer columns by name; the Offer constructor below takes them in
          // this same order.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpStartDate;
            // startDate and finalDate are read as int, while the queries above compare them with
            // currentDate bound as a String.
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            // Boolean columns hold integers; any non-zero value maps to true and zero maps to
            // false.
            _tmpSpotlight = _cursor.getInt(_cursorIndexOfSpotlight) != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            _tmpIsBanner = _cursor.getInt(_cursorIndexOfIsBanner) != 0;
            final String _tmpUrlBanner;
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            // isAutomatic and mergeImage go through a temporary int but use the same non-zero test
            // as spotlight and isBanner.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp != 0;
            final boolean _tmpMergeImage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_1 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            // Arguments follow the column order above; adding or moving an Offer field means
            // changing both the index lookups and this call.
            _item = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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
   * Returns one activator row of the offer under the usual date and client filters, or null when
   * none match.
   */
  @Override
  public Object getFirst(final String offerId, final String clientOfferId,
      final String subsidiaryId, final String currentDate,
      Continuation<? super OfferActivatorProduct> $completion) {
    // LIMIT 1 comes without ORDER BY, so when several activator rows qualify, SQLite decides which
    // one is returned.
    final String _sql = "SELECT offerActivatorProduct.* FROM offerActivatorProduct INNER JOIN offer on offerActivatorProduct.offerId = offer.offerId AND offerActivatorProduct.subsidiaryId = offer.subsidiaryId  WHERE offerActivatorProduct.offerId = ? AND offerActivatorProduct.subsidiaryId = ? AND offer.startDate<= ? AND offer.finalDate >= ?  AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (offerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, offerId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subsidiaryId);
    }
    if (currentDate == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, currentDate);
    }
    if (currentDate == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, currentDate);
    }
    if (clientOfferId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, clientOfferId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OfferActivatorProduct>() {
      @Override
      public OfferActivatorProduct call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final OfferActivatorProduct _result;
          // Only the first row is mapped; moveToFirst returning false on an empty result leads to
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final int _tmpMinActivationAmount;
            _tmpMinActivationAmount = _cursor.getInt(_cursorIndexOfMinActivationAmount);
            final double _tmpMinActivationValue;
            _tmpMinActivationValue = _cursor.getDouble(_cursorIndexOfMinActivationValue);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            _result = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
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
   * Returns activator rows whose offerId is in the given list, for offers active on currentDate in
   * the subsidiary and open to the client or '*'.
   */
  @Override
  public Object getOfferActivatorProductList(final List<String> productsId,
      final String clientOfferId, final String subsidiaryId, final String currentDate,
      Continuation<? super List<OfferActivatorProduct>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("ACT.*");
    // The date bounds sit in the join's ON clause; for an inner join this filters the same rows as
    // putting them in WHERE, but it moves their placeholders to the front.
    _stringBuilder.append(" FROM offerActivatorProduct ACT INNER JOIN offer OFF on ACT.offerId = OFF.offerId AND ACT.subsidiaryId = OFF.subsidiaryId AND OFF.startDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND OFF.finalDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE ACT.subsidiaryId = ");
    _stringBuilder.append("?");
    // The entries of productsId are matched against ACT.offerId, not against productId.
    _stringBuilder.append(" AND ACT.offerId IN(");
    final int _inputSize = productsId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = ACT.offerId AND CustomerOffer.subsidiaryId = ACT.subsidiaryId AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR CustomerOffer.clientId = '*'))");
    final String _sql = _stringBuilder.toString();
    // Three fixed values before the list and one after: with two entries the dates go to 1 and 2,
    // subsidiary to 3, entries to 4 and 5, client to 6.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The bind order follows the placeholder order in the built SQL, which differs from
    // getActivatorsFromProductIdList where the list comes first.
    int _argIndex = 1;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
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
    // The loop starts at 4 and advances one index per entry, so entry k lands at 3 + k.
    _argIndex = 4;
    for (String _item : productsId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Reset explicitly to 4 + n, the last placeholder, whatever value the loop left behind.
    _argIndex = 4 + _inputSize;
    if (clientOfferId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientOfferId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final List<OfferActivatorProduct> _result = new ArrayList<OfferActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferActivatorProduct _item_1;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final int _tmpMinActivationAmount;
            _tmpMinActivationAmount = _cursor.getInt(_cursorIndexOfMinActivationAmount);
            final double _tmpMinActivationValue;
            _tmpMinActivationValue = _cursor.getDouble(_cursorIndexOfMinActivationValue);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            _item_1 = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
            _result.add(_item_1);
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
   * Returns the activator row for one product in one offer and subsidiary, if that offer is active
   * on currentDate and open to the client or '*'; otherwise null.
   */
  @Override
  public Object getActivatorProduct(final String productId, final String offerId,
      final String clientOfferId, final String subsidiaryId, final String currentDate,
      Continuation<? super OfferActivatorProduct> $completion) {
    // The two date placeholders in the ON clause come before the four in WHERE and the subquery,
    // which fixes the binding order below.
    final String _sql = "SELECT ACT.* FROM offerActivatorProduct ACT INNER JOIN offer OFF on ACT.offerId = OFF.offerId AND ACT.subsidiaryId = OFF.subsidiaryId AND OFF.startDate <= ? AND OFF.finalDate >= ? WHERE ACT.productId = ? AND ACT.subsidiaryId = ? AND ACT.offerId = ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = ACT.offerId AND CustomerOffer.subsidiaryId = ACT.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    // Six placeholders in SQL order: date, date, product, subsidiary, offer, client.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    if (currentDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentDate);
    }
    if (currentDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentDate);
    }
    if (productId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, productId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, subsidiaryId);
    }
    if (offerId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, offerId);
    }
    if (clientOfferId == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, clientOfferId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OfferActivatorProduct>() {
      @Override
      public OfferActivatorProduct call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final OfferActivatorProduct _result;
          if(_cursor.moveToFirst()) {
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final int _tmpMinActivationAmount;
            _tmpMinActivationAmount = _cursor.getInt(_cursorIndexOfMinActivationAmount);
            final double _tmpMinActivationValue;
            _tmpMinActivationValue = _cursor.getDouble(_cursorIndexOfMinActivationValue);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            _result = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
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
   * Reports whether any activator row of the offer in the subsidiary sets a minimum amount or
   * value above zero: 1 if so, null otherwise.
   */
  @Override
  public Object hasExistMinimumToActiveInOffer(final String offerId, final String subsidiaryId,
      Continuation<? super Integer> $completion) {
    // Reads the activator table alone, with no offer date or client checks, so it also answers for
    // offers that are not currently active.
    final String _sql = "SELECT 1 FROM offerActivatorProduct ACT WHERE (ACT.minActivationAmount > 0 OR ACT.minActivationValue > 0) AND ACT.subsidiaryId = ? AND ACT.offerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (subsidiaryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subsidiaryId);
    }
    if (offerId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, offerId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // SELECT 1 never yields a NULL value, so the result is 1 when a row exists and null only
          // when no row qualifies.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
   * Returns the activator rows for the given products in one subsidiary, without the offer date,
   * client or stock checks the other list queries apply.
   */
  @Override
  public Object getOfferActivatorsProductsFromProductListNonValidate(final List<String> productsId,
      final String currentSubsidiaryId,
      Continuation<? super List<OfferActivatorProduct>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT ");
    _stringBuilder.append("offerActivatorProduct.*");
    // No join with offer, so rows whose offer is missing or expired are returned too; DISTINCT
    // drops rows that repeat in every column.
    _stringBuilder.append(" FROM offerActivatorProduct WHERE productId in (");
    final int _inputSize = productsId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  AND offerActivatorProduct.subsidiaryId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per product plus one for the subsidiary, which sits at the final index 1 +
    // n.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : productsId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set from the list size instead of relying on where the loop stopped, so the subsidiary
    // always lands on the last placeholder.
    _argIndex = 1 + _inputSize;
    if (currentSubsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentSubsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final List<OfferActivatorProduct> _result = new ArrayList<OfferActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferActivatorProduct _item_1;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final int _tmpMinActivationAmount;
            _tmpMinActivationAmount = _cursor.getInt(_cursorIndexOfMinActivationAmount);
            final double _tmpMinActivationValue;
            _tmpMinActivationValue = _cursor.getDouble(_cursorIndexOfMinActivationValue);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            _item_1 = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
            _result.add(_item_1);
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
