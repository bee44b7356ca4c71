/*
 * Stores escalated activator rows in a Room-backed SQLite database and reads them back, along with
 * related EscalatedProduct and Product rows for the same subsidiary. Writes use a reusable
 * insertion adapter and a shared delete statement. Each write runs inside a transaction that
 * commits only when setTransactionSuccessful is reached. Each blocking read acquires a pooled
 * RoomSQLiteQuery, binds its arguments by 1-based position and runs it on the calling thread. It
 * then maps every cursor row into a domain object, closes the cursor and releases the query. One
 * read returns LiveData instead, whose query reruns whenever the activator, order item or order
 * tables change.
 */
package com.weltalix.prinomex.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.EscalatedActivator;
import com.weltalix.prinomex.domain.model.EscalatedProduct;
import com.weltalix.prinomex.domain.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method except the LiveData one runs its SQL on the calling thread. Room rejects such calls
 * on the main thread unless the database was built to allow main-thread queries.
 */
public final class EscalatedActivatorDao_Impl implements EscalatedActivatorDao {
  /**
   * The one database that all transactions, query execution and the invalidation tracker go
   * through; both statement helpers below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by every insert call, so the INSERT OR REPLACE text is compiled once and only rebound
   * for each entity.
   */
  private final EntityInsertionAdapter<EscalatedActivator> __insertionAdapterOfEscalatedActivator;

  /**
   * Handed out by acquire and handed back by release. While one caller holds it, a concurrent
   * acquire gets a separately compiled statement instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only the helper objects are built here; the library compiles their SQL the first time each
   * statement is acquired.
   */
  public EscalatedActivatorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEscalatedActivator = new EntityInsertionAdapter<EscalatedActivator>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, EscalatedActivator value) {
        if (value.getEscalatedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEscalatedId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOfferId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticleId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubsidiaryId());
        }
        // quantity is a primitive int, so it is never null and is widened to long for binding; 12
        // binds as 12L.
        stmt.bindLong(6, value.getQuantity());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `EscalatedActivator` (`escalatedId`,`offerId`,`productId`,`articleId`,`subsidiaryId`,`quantity`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so rows of every subsidiary and every escalation are removed.
        final String _query = "DELETE FROM EscalatedActivator";
        return _query;
      }
    };
  }

  @Override
  public void insert(EscalatedActivator... escalatedActivator) {
    // Rejects a blocking call made while a suspending Room transaction is active in the caller's
    // context; each blocking method here starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEscalatedActivator.insert(escalatedActivator);
      // endTransaction commits only if this line was reached first; an exception before it leaves
      // the batch rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the statement is
    // returned even when beginTransaction, the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EscalatedActivator> getAllEscalatedActivator(List<String> productIds,
      String subsidiaryId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EscalatedActivator WHERE subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND productId IN (");
    final int _inputSize = productIds.size();
    // The placeholder count and the argument count below both come from the single size read
    // above, so they always agree with each other.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // A list longer than SQLite's host parameter limit fails here or when the query is compiled,
    // not with a partial result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null subsidiaryId binds SQL NULL, and "subsidiaryId = NULL" is never true in SQL. The
    // query then returns no rows rather than the rows whose subsidiary is null; every other
    // null-bound argument in this class behaves the same way.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    // Ids take the next index in list order. A null element matches no row, and a duplicate id
    // only repeats a placeholder without duplicating result rows.
    for (String _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor therefore stays backed by the database until it is closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before any row is read. A missing column therefore
      // throws even when the query matches nothing, and the actual column order in the table does
      // not matter.
      final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      // getCount sizes the list up front, so adding each row never has to grow the backing array.
      final List<EscalatedActivator> _result = new ArrayList<EscalatedActivator>(_cursor.getCount());
      // There is no ORDER BY, so row order is whatever SQLite produces and callers must not depend
      // on it.
      while(_cursor.moveToNext()) {
        final EscalatedActivator _item_1;
        final String _tmpEscalatedId;
        if (_cursor.isNull(_cursorIndexOfEscalatedId)) {
          _tmpEscalatedId = null;
        } else {
          _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
        }
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        final String _tmpSubsidiaryId;
        if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
          _tmpSubsidiaryId = null;
        } else {
          _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
        }
        final int _tmpQuantity;
        // Numeric columns are read without a null check, unlike the string columns, which map SQL
        // NULL to Java null.
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        // The values are passed in the same field order used by the insert binding.
        _item_1 = new EscalatedActivator(_tmpEscalatedId,_tmpOfferId,_tmpProductId,_tmpArticleId,_tmpSubsidiaryId,_tmpQuantity);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query goes back to the pool. Both happen in the
      // finally block even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EscalatedActivator findById(String productId, String subsidiaryId) {
    final String _sql = "\n"
            + "        SELECT * FROM EscalatedActivator \n"
            + "        WHERE subsidiaryId = ? AND productId = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final EscalatedActivator _result;
      // moveToFirst is false only for an empty cursor, which is the single path that yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpEscalatedId;
        if (_cursor.isNull(_cursorIndexOfEscalatedId)) {
          _tmpEscalatedId = null;
        } else {
          _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
        }
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        final String _tmpSubsidiaryId;
        if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
          _tmpSubsidiaryId = null;
        } else {
          _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _result = new EscalatedActivator(_tmpEscalatedId,_tmpOfferId,_tmpProductId,_tmpArticleId,_tmpSubsidiaryId,_tmpQuantity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EscalatedActivator> getAllEscalatedActivatorInId(String escalatedId,
      String subsidiaryId) {
    final String _sql = "\n"
            + "        SELECT * FROM EscalatedActivator \n"
            + "        WHERE subsidiaryId = ? AND escalatedId = ?\n"
            + "    ";
    // Two placeholders, bound subsidiary first and escalation second to match their order in the
    // SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (escalatedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, escalatedId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final List<EscalatedActivator> _result = new ArrayList<EscalatedActivator>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EscalatedActivator _item;
        final String _tmpEscalatedId;
        if (_cursor.isNull(_cursorIndexOfEscalatedId)) {
          _tmpEscalatedId = null;
        } else {
          _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
        }
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        final String _tmpSubsidiaryId;
        if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
          _tmpSubsidiaryId = null;
        } else {
          _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new EscalatedActivator(_tmpEscalatedId,_tmpOfferId,_tmpProductId,_tmpArticleId,_tmpSubsidiaryId,_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EscalatedProduct> getAllEscalatedProductInId(String escalatedId,
      String subsidiaryId) {
    final String _sql = "\n"
            + "        SELECT * FROM EscalatedProduct\n"
            + "        WHERE subsidiaryId = ? AND escalatedId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (escalatedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, escalatedId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
      final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final List<EscalatedProduct> _result = new ArrayList<EscalatedProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EscalatedProduct _item;
        final String _tmpEscalatedId;
        if (_cursor.isNull(_cursorIndexOfEscalatedId)) {
          _tmpEscalatedId = null;
        } else {
          _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
        }
        final String _tmpSubsidiaryId;
        if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
          _tmpSubsidiaryId = null;
        } else {
          _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
        }
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        // All four values are strings, so passing them in the wrong order would compile and
        // silently swap fields.
        _item = new EscalatedProduct(_tmpEscalatedId,_tmpSubsidiaryId,_tmpArticleId,_tmpProductId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Product getProductOfEscalated(String productId, String subsidiaryId) {
    final String _sql = "\n"
            + "        SELECT * FROM Product  \n"
            + "        WHERE subsidiaryId = ? AND productId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All Product column indexes are resolved before moveToFirst. A schema missing any of these
      // columns throws even for a lookup that would find nothing.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfSecondUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUnit");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDiscount");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfQuantityProductLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityProductLimit");
      final int _cursorIndexOfMultipleSale = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleSale");
      final int _cursorIndexOfSecondaryMultipleSale = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryMultipleSale");
      final int _cursorIndexOfGalleryProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryProduct");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfSubgroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subgroupId");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
      final int _cursorIndexOfCashierConversion = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierConversion");
      final int _cursorIndexOfPalletQtd = CursorUtil.getColumnIndexOrThrow(_cursor, "palletQtd");
      final int _cursorIndexOfUnitConversion = CursorUtil.getColumnIndexOrThrow(_cursor, "unitConversion");
      final int _cursorIndexOfLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPurchase");
      final int _cursorIndexOfSubsidized = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidized");
      final int _cursorIndexOfPhotoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "photoLarge");
      final int _cursorIndexOfPhotoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "photoMedium");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addDate");
      final int _cursorIndexOfLucky = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky");
      final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
      final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfTypeCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCommission");
      final int _cursorIndexOfValueCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "valueCommission");
      final int _cursorIndexOfDefaultPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPrice");
      final int _cursorIndexOfSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "sequential");
      final int _cursorIndexOfStockTurnover = CursorUtil.getColumnIndexOrThrow(_cursor, "stockTurnover");
      final int _cursorIndexOfCatalogProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogProvider");
      final int _cursorIndexOfDescCatalogProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "descCatalogProvider");
      final int _cursorIndexOfAttImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attImage");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final Product _result;
      if(_cursor.moveToFirst()) {
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpSubsidiaryId;
        if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
          _tmpSubsidiaryId = null;
        } else {
          _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpSecondUnit;
        if (_cursor.isNull(_cursorIndexOfSecondUnit)) {
          _tmpSecondUnit = null;
        } else {
          _tmpSecondUnit = _cursor.getString(_cursorIndexOfSecondUnit);
        }
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        // Doubles, ints and the long are read directly. Only text columns get the isNull check
        // that turns SQL NULL into Java null.
        final double _tmpMaxDiscount;
        _tmpMaxDiscount = _cursor.getDouble(_cursorIndexOfMaxDiscount);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final int _tmpQuantityProductLimit;
        _tmpQuantityProductLimit = _cursor.getInt(_cursorIndexOfQuantityProductLimit);
        final int _tmpMultipleSale;
        _tmpMultipleSale = _cursor.getInt(_cursorIndexOfMultipleSale);
        final int _tmpSecondaryMultipleSale;
        _tmpSecondaryMultipleSale = _cursor.getInt(_cursorIndexOfSecondaryMultipleSale);
        final String _tmpGalleryProduct;
        if (_cursor.isNull(_cursorIndexOfGalleryProduct)) {
          _tmpGalleryProduct = null;
        } else {
          _tmpGalleryProduct = _cursor.getString(_cursorIndexOfGalleryProduct);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpSubgroupId;
        if (_cursor.isNull(_cursorIndexOfSubgroupId)) {
          _tmpSubgroupId = null;
        } else {
          _tmpSubgroupId = _cursor.getString(_cursorIndexOfSubgroupId);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpSupplier;
        if (_cursor.isNull(_cursorIndexOfSupplier)) {
          _tmpSupplier = null;
        } else {
          _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
        }
        final String _tmpRank;
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _tmpRank = null;
        } else {
          _tmpRank = _cursor.getString(_cursorIndexOfRank);
        }
        final String _tmpArticle;
        if (_cursor.isNull(_cursorIndexOfArticle)) {
          _tmpArticle = null;
        } else {
          _tmpArticle = _cursor.getString(_cursorIndexOfArticle);
        }
        final int _tmpCashierConversion;
        _tmpCashierConversion = _cursor.getInt(_cursorIndexOfCashierConversion);
        final int _tmpPalletQtd;
        _tmpPalletQtd = _cursor.getInt(_cursorIndexOfPalletQtd);
        final int _tmpUnitConversion;
        _tmpUnitConversion = _cursor.getInt(_cursorIndexOfUnitConversion);
        final String _tmpLastPurchase;
        if (_cursor.isNull(_cursorIndexOfLastPurchase)) {
          _tmpLastPurchase = null;
        } else {
          _tmpLastPurchase = _cursor.getString(_cursorIndexOfLastPurchase);
        }
        // Boolean fields are stored as integers and any nonzero value reads as true: 0 gives
        // false, while 1 or 2 both give true. The same rule is used for lucky, family, important
        // and attImage.
        final boolean _tmpSubsidized;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubsidized);
        _tmpSubsidized = _tmp != 0;
        final String _tmpPhotoLarge;
        if (_cursor.isNull(_cursorIndexOfPhotoLarge)) {
          _tmpPhotoLarge = null;
        } else {
          _tmpPhotoLarge = _cursor.getString(_cursorIndexOfPhotoLarge);
        }
        final String _tmpPhotoMedium;
        if (_cursor.isNull(_cursorIndexOfPhotoMedium)) {
          _tmpPhotoMedium = null;
        } else {
          _tmpPhotoMedium = _cursor.getString(_cursorIndexOfPhotoMedium);
        }
        final String _tmpAddDate;
        if (_cursor.isNull(_cursorIndexOfAddDate)) {
          _tmpAddDate = null;
        } else {
          _tmpAddDate = _cursor.getString(_cursorIndexOfAddDate);
        }
        final boolean _tmpLucky;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLucky);
        _tmpLucky = _tmp_1 != 0;
        final boolean _tmpFamily;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFamily);
        _tmpFamily = _tmp_2 != 0;
        final boolean _tmpImportant;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfImportant);
        _tmpImportant = _tmp_3 != 0;
        final String _tmpTypeCommission;
        if (_cursor.isNull(_cursorIndexOfTypeCommission)) {
          _tmpTypeCommission = null;
        } else {
          _tmpTypeCommission = _cursor.getString(_cursorIndexOfTypeCommission);
        }
        final String _tmpValueCommission;
        if (_cursor.isNull(_cursorIndexOfValueCommission)) {
          _tmpValueCommission = null;
        } else {
          _tmpValueCommission = _cursor.getString(_cursorIndexOfValueCommission);
        }
        final double _tmpDefaultPrice;
        _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
        final long _tmpSequential;
        _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
        final int _tmpStockTurnover;
        _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
        final String _tmpCatalogProvider;
        if (_cursor.isNull(_cursorIndexOfCatalogProvider)) {
          _tmpCatalogProvider = null;
        } else {
          _tmpCatalogProvider = _cursor.getString(_cursorIndexOfCatalogProvider);
        }
        final String _tmpDescCatalogProvider;
        if (_cursor.isNull(_cursorIndexOfDescCatalogProvider)) {
          _tmpDescCatalogProvider = null;
        } else {
          _tmpDescCatalogProvider = _cursor.getString(_cursorIndexOfDescCatalogProvider);
        }
        final boolean _tmpAttImage;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAttImage);
        _tmpAttImage = _tmp_4 != 0;
        final String _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
        }
        // The 39 values are passed positionally in Product's constructor order. Swapping two
        // values of the same type, such as two Strings, still compiles but stores each value in
        // the other's field.
        _result = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpSecondaryMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpSupplier,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpPalletQtd,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpCatalogProvider,_tmpDescCatalogProvider,_tmpAttImage,_tmpRating);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EscalatedActivator> getAllEscalatedActivatorProductsInOrder(String escalatedId,
      String subsidiaryId, String clientId) {
    final String _sql = "\n"
            + "        SELECT DISTINCT EA.* FROM EscalatedActivator EA \n"
            + "        INNER JOIN OrderItem OI ON EA.productId = OI.orderItemId\n"
            + "        INNER JOIN `Order` O ON O.orderId = OI.orderId \n"
            + "        WHERE EA.subsidiaryId = ? \n"
            + "        AND OI.subsidiaryId  = EA.subsidiaryId \n"
            + "        AND OI.subsidiaryId  = O.subsidiaryId \n"
            + "        AND O.clientId  = ? \n"
            + "        AND EA.escalatedId  = ? \n"
            + "        AND OI.deleted = 0\n"
            + "        AND OI.billedAmount >= EA.quantity\n"
            + "        AND O.deleted = 0\n"
            + "        AND O.orderSituationType = 1\n"
            + "        AND OI.sent = 0\n"
            + "        AND O.sent = 0\n"
            + "    ";
    // Arguments are bound in SQL order (subsidiary, client, escalation), not the method's
    // parameter order (escalation, subsidiary, client). Swapping these indexes would compare each
    // id against the wrong column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (escalatedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, escalatedId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final List<EscalatedActivator> _result = new ArrayList<EscalatedActivator>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EscalatedActivator _item;
        final String _tmpEscalatedId;
        if (_cursor.isNull(_cursorIndexOfEscalatedId)) {
          _tmpEscalatedId = null;
        } else {
          _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
        }
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        final String _tmpSubsidiaryId;
        if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
          _tmpSubsidiaryId = null;
        } else {
          _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
        }
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new EscalatedActivator(_tmpEscalatedId,_tmpOfferId,_tmpProductId,_tmpArticleId,_tmpSubsidiaryId,_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EscalatedActivator>> liveAllEscalatedActivatorProductsInOrder(
      String escalatedId, String subsidiaryId, String clientId) {
    final String _sql = "\n"
            + "        SELECT DISTINCT EA.* FROM EscalatedActivator EA \n"
            + "        INNER JOIN OrderItem OI ON EA.productId = OI.orderItemId\n"
            + "        INNER JOIN `Order` O ON O.orderId = OI.orderId \n"
            + "        WHERE EA.subsidiaryId = ? \n"
            + "        AND OI.subsidiaryId  = EA.subsidiaryId \n"
            + "        AND OI.subsidiaryId  = O.subsidiaryId \n"
            + "        AND O.clientId  = ? \n"
            + "        AND EA.escalatedId  = ? \n"
            + "        AND OI.deleted = 0\n"
            + "        AND OI.billedAmount >= EA.quantity\n"
            + "        AND O.deleted = 0\n"
            + "        AND O.orderSituationType = 1\n"
            + "        AND OI.sent = 0\n"
            + "        AND O.sent = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (escalatedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, escalatedId);
    }
    // The watched tables must include every table the SQL reads; a table left out would let its
    // changes go unnoticed and keep stale data. The false argument means the Callable does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EscalatedActivator","OrderItem","Order"}, false, new Callable<List<EscalatedActivator>>() {
      @Override
      public List<EscalatedActivator> call() throws Exception {
        // Every rerun reuses the one statement bound above, so the arguments are fixed for the
        // life of this LiveData; different ids need a new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final List<EscalatedActivator> _result = new ArrayList<EscalatedActivator>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EscalatedActivator _item;
            final String _tmpEscalatedId;
            if (_cursor.isNull(_cursorIndexOfEscalatedId)) {
              _tmpEscalatedId = null;
            } else {
              _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
            }
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpArticleId;
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null;
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _item = new EscalatedActivator(_tmpEscalatedId,_tmpOfferId,_tmpProductId,_tmpArticleId,_tmpSubsidiaryId,_tmpQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the statement must survive for the next
          // rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column in this DAO maps directly to a String, a primitive
   * or a boolean stored as an integer, with no type converter involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
