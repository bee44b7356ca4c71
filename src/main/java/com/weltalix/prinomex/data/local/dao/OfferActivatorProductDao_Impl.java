/*
 * Stores and reads offer activator rows in a Room SQLite database for Kotlin suspend callers, and
 * also reads the Product rows those activators point to. Writes go through one insertion adapter
 * and two shared delete statements built in the constructor. insert, deleteAll and deleteBy each
 * wrap their statement in an explicit transaction, while safeSyncInsert runs the interface's
 * default body inside Room's withTransaction. Reads build and bind a pooled query on the calling
 * thread, then pass it to CoroutinesRoom.execute. Its callable runs the query, maps each cursor
 * row through the OfferActivatorProduct or Product constructor, and releases both cursor and query
 * in a finally block. Null string arguments are bound as SQL NULL, and because "= NULL" is never
 * true, a null key matches no row.
 */
package com.weltalix.prinomex.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.OfferActivatorProduct;
import com.weltalix.prinomex.domain.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements OfferActivatorProductDao for Java callers of Kotlin suspend functions. Each method
 * takes a Continuation and returns Object, which is either the finished result or the
 * coroutine-suspended marker from the coroutine machinery.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferActivatorProductDao_Impl implements OfferActivatorProductDao {
  // Owns every statement, cursor and transaction used in this class. All helpers below are bound
  // to this same instance, so they share its connection and transaction state.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE SQL and binds one entity per row. The column order in that SQL
  // fixes bind indexes 1 to 6.
  private final EntityInsertionAdapter<OfferActivatorProduct> __insertionAdapterOfOfferActivatorProduct;

  // Reusable statement for clearing the table. acquire hands out the compiled statement and
  // release returns it, so the two calls must always be paired.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleting one offer's rows. Its two placeholders are rebound on every
  // acquire, so values from an earlier call do not carry over.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  // The database passed in must own the offerActivatorProduct, Product, offer and CustomerOffer
  // tables, because the queries below name all four.
  public OfferActivatorProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferActivatorProduct = new EntityInsertionAdapter<OfferActivatorProduct>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
        // constraint deletes the old row and inserts the new one. Re-inserting a key therefore
        // overwrites the old row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `OfferActivatorProduct` (`productId`,`minActivationAmount`,`minActivationValue`,`discount`,`offerId`,`subsidiaryId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferActivatorProduct value) {
        // Index 1 is productId, the first column in the INSERT list. Nullable strings become SQL
        // NULL instead of an empty string, so a later lookup by productId with "=" never finds
        // such a row.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        // The amount is bound as an integer and the value and discount as doubles. This matches
        // how every read below takes them back, with getInt and getDouble.
        stmt.bindLong(2, value.getMinActivationAmount());
        stmt.bindDouble(3, value.getMinActivationValue());
        stmt.bindDouble(4, value.getDiscount());
        // offerId and subsidiaryId go to 5 and 6. Nearly every query below filters on subsidiaryId
        // with "=", so a row stored with a null subsidiaryId is reachable only through deleteAll.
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
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed whatever its offer or subsidiary.
        final String _query = "DELETE FROM offerActivatorProduct";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is offerId and placeholder 2 is subsidiaryId, the order in which deleteBy
        // binds them.
        final String _query = "DELETE FROM offerActivatorProduct WHERE offerId = ? AND subsidiaryId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final OfferActivatorProduct[] offerActivatorProducts,
      Continuation<? super Unit> continuation) {
    // Passing true marks the callable as a transactional write for CoroutinesRoom. The explicit
    // begin and end below still wrap the whole array, so it is stored all or nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must come before the insert so that every element of the array falls
        // inside the same transaction.
        __db.beginTransaction();
        try {
          // If any element throws, setTransactionSuccessful is skipped and endTransaction rolls
          // back the rows already written in this call. An empty array writes nothing and still
          // commits.
          __insertionAdapterOfOfferActivatorProduct.insert(offerActivatorProducts);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function returning Unit must produce.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike. It commits only when the transaction was marked
          // successful; otherwise it rolls back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object safeSyncInsert(final OfferActivatorProduct[] offerActivatorProducts,
      Continuation<? super Unit> continuation) {
    // Whatever database work the default safeSyncInsert body does runs inside one withTransaction
    // block, so that work commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Hands this instance to the default body so it works against this implementation. The
        // body receives the transaction's continuation __cont, not the outer one.
        return OfferActivatorProductDao.DefaultImpls.safeSyncInsert(OfferActivatorProductDao_Impl.this, offerActivatorProducts, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the finally
        // block after it ends. It therefore returns to the shared slot even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The returned count of deleted rows is ignored. An already empty table still commits
          // normally.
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
  public Object deleteBy(final String offerId, final String subsidiaryId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Both arguments are bound before the transaction begins, and each call rebinds both
        // slots.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
        int _argIndex = 1;
        // A null offerId binds NULL. "offerId = NULL" is never true, so nothing is deleted; the
        // same holds when subsidiaryId is null.
        if (offerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, offerId);
        }
        _argIndex = 2;
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the shared statement is handed back only once
          // its transaction is finished.
          __preparedStmtOfDeleteBy.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object hasExistMinimumToActiveInOffer(final String offerId, final String subsidiaryId,
      Continuation<? super Integer> continuation) {
    // Reports whether any activator row of the offer in this subsidiary has a positive minimum
    // amount or minimum value. For example, a row with amount 0 and value 2.5 counts, but a row
    // with both at 0 does not.
    final String _sql = "\n"
            + "        SELECT 1 FROM offerActivatorProduct ACT \n"
            + "            WHERE (ACT.minActivationAmount > 0 OR ACT.minActivationValue > 0) \n"
            + "                AND ACT.subsidiaryId = ? \n"
            + "                AND ACT.offerId = ? \n"
            + "    ";
    // The query is taken from a pool and sized for two arguments. It is released in the callable's
    // finally block, so it must not be used after execute is called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the order of the placeholders in the SQL: subsidiaryId at 1 and offerId at
    // 2. This is the reverse of the parameter order, so keep the two lists aligned if either
    // changes.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    // Passing false runs the read without a transaction. The callable may run on another thread,
    // which is why the query is fully bound beforehand.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is read. The selected column is the literal 1, so the result is 1
          // whenever any row matches and null when the cursor is empty.
          if (_cursor.moveToFirst()) {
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
    }, continuation);
  }

  @Override
  public Object getListNonValidate(final List<String> offersIds, final String subsidiaryId,
      Continuation<? super List<OfferActivatorProduct>> continuation) {
    // Returns every activator row for the listed offers in one subsidiary. Unlike
    // getOfferActivatorProductList, it applies no date check and no customer check.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("offerActivatorProduct.*");
    _stringBuilder.append(" FROM offerActivatorProduct WHERE subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND offerId in (");
    // The IN list gets one placeholder per element, so the SQL text depends on the list size. For
    // three ids it reads "offerId in (?,?,?)" and _argCount is 4.
    final int _inputSize = offersIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // subsidiaryId takes index 1, and the offer ids fill indexes 2 through 1 + size in list order.
    // A null entry binds NULL and matches no row. An empty list leaves "in ()" with a single
    // argument.
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    for (String _item : offersIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        // The cursor and the pooled query are both released in the finally block, even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. If a column is missing
          // from the result, this throws instead of reading the wrong field.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          // getCount only sets the list's starting capacity. Rows are appended in cursor order,
          // which the SQL does not fix.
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
            // The arguments are positional and must follow the constructor order: productId,
            // amount, value, discount, offerId, subsidiaryId. Swapping the two doubles would still
            // compile.
            _item = new OfferActivatorProduct(_tmpProductId,_tmpMinActivationAmount,_tmpMinActivationValue,_tmpDiscount,_tmpOfferId,_tmpSubsidiaryId);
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
  public Object getProductListByOfferId(final String offerId, final String subsidiaryId,
      Continuation<? super List<Product>> continuation) {
    // Returns each Product named by an activator row of the offer, restricted to the subsidiary on
    // both tables. DISTINCT collapses the duplicates that arise when several activator rows
    // reference one product: two rows for product P yield P once.
    final String _sql = "\n"
            + "            SELECT DISTINCT Product.* FROM OfferActivatorProduct ACT\n"
            + "                INNER JOIN Product ON ACT.productId = Product.productId\n"
            + "                    AND Product.subsidiaryId = ?\n"
            + "                WHERE ACT.offerId = ? And ACT.subsidiaryId = ?\n"
            + "        ";
    // There are three placeholders but only two inputs. subsidiaryId is bound at 1 for the Product
    // join and again at 3 for the activator filter, with offerId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every Product column is looked up by name. Adding, renaming or dropping a Product
          // column means changing this list, the reads in the loop and the constructor call
          // together.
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
          final int _cursorIndexOfGalleryProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryProduct");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSubgroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subgroupId");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
          final int _cursorIndexOfCashierConversion = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierConversion");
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
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          // If no activator row of the offer joins to a Product in the same subsidiary, the result
          // is an empty list, not null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            final String _tmpSecondUnit;
            _tmpSecondUnit = _cursor.getString(_cursorIndexOfSecondUnit);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final double _tmpMaxDiscount;
            _tmpMaxDiscount = _cursor.getDouble(_cursorIndexOfMaxDiscount);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final int _tmpQuantityProductLimit;
            _tmpQuantityProductLimit = _cursor.getInt(_cursorIndexOfQuantityProductLimit);
            final int _tmpMultipleSale;
            _tmpMultipleSale = _cursor.getInt(_cursorIndexOfMultipleSale);
            final String _tmpGalleryProduct;
            _tmpGalleryProduct = _cursor.getString(_cursorIndexOfGalleryProduct);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubgroupId;
            _tmpSubgroupId = _cursor.getString(_cursorIndexOfSubgroupId);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            final String _tmpRank;
            _tmpRank = _cursor.getString(_cursorIndexOfRank);
            final String _tmpArticle;
            _tmpArticle = _cursor.getString(_cursorIndexOfArticle);
            final int _tmpCashierConversion;
            _tmpCashierConversion = _cursor.getInt(_cursorIndexOfCashierConversion);
            final int _tmpUnitConversion;
            _tmpUnitConversion = _cursor.getInt(_cursorIndexOfUnitConversion);
            final String _tmpLastPurchase;
            _tmpLastPurchase = _cursor.getString(_cursorIndexOfLastPurchase);
            // Booleans are stored as integers, and any nonzero value reads as true. So 1 and 2
            // both give true, and only 0 gives false; the same rule applies to lucky, family and
            // important.
            final boolean _tmpSubsidized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSubsidized);
            _tmpSubsidized = _tmp != 0;
            final String _tmpPhotoLarge;
            _tmpPhotoLarge = _cursor.getString(_cursorIndexOfPhotoLarge);
            final String _tmpPhotoMedium;
            _tmpPhotoMedium = _cursor.getString(_cursorIndexOfPhotoMedium);
            final String _tmpAddDate;
            _tmpAddDate = _cursor.getString(_cursorIndexOfAddDate);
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
            _tmpTypeCommission = _cursor.getString(_cursorIndexOfTypeCommission);
            final String _tmpValueCommission;
            _tmpValueCommission = _cursor.getString(_cursorIndexOfValueCommission);
            final double _tmpDefaultPrice;
            _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
            // sequential is read with getLong, wider than the int reads around it. This keeps
            // values above the int range intact.
            final long _tmpSequential;
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            // Product is built positionally from 33 values. Swapping two columns of the same type
            // would compile and silently mix fields, so the order must match the constructor
            // exactly.
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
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
  public Object getActivatorListByProductId(final String productId, final String subsidiaryId,
      Continuation<? super List<OfferActivatorProduct>> continuation) {
    // Lists every activator row for one product in the subsidiary, across all offers. SQLite
    // column names are case-insensitive, so ACT.ProductId matches the productId column.
    final String _sql = "\n"
            + "        SELECT ACT.* FROM OfferActivatorProduct ACT\n"
            + "            WHERE ACT.ProductId = ? AND ACT.subsidiaryId = ?\n"
            + "    ";
    // productId is bound at 1 and subsidiaryId at 2, the same order as both the parameters and the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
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
          // A product with no activator rows gives an empty list, never null.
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
    }, continuation);
  }

  @Override
  public Object getActivatorListByProductIds(final List<String> productIds,
      final String subsidiaryId,
      Continuation<? super List<OfferActivatorProduct>> continuation) {
    // Batch form of getActivatorListByProductId. Here the subsidiary placeholder comes after the
    // IN list, the reverse of the layout in getListNonValidate.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("ACT.*");
    _stringBuilder.append(" FROM OfferActivatorProduct ACT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE ACT.ProductId in (");
    final int _inputSize = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ACT.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One argument per product id plus one for the subsidiary. For five ids the query holds six
    // arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The ids fill indexes 1 to n, then subsidiaryId goes to 1 + n. With ids [A, B], A is at 1, B
    // is at 2 and the subsidiary is at 3. Moving the subsidiary placeholder in the SQL means
    // moving this index too.
    int _argIndex = 1;
    for (String _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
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
          // If the same product appears twice in the input, its rows are still returned only once,
          // since the IN list matches each row at most once.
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
    }, continuation);
  }

  @Override
  public Object getFirst(final String offerId, final String subsidiaryId,
      Continuation<? super OfferActivatorProduct> continuation) {
    // Returns one activator row of the offer in the subsidiary, or null when none exists. With no
    // ORDER BY, SQLite decides which matching row LIMIT 1 picks.
    final String _sql = "\n"
            + "        SELECT offerActivatorProduct.* FROM offerActivatorProduct \n"
            + "            WHERE offerActivatorProduct.offerId = ? \n"
            + "                AND offerActivatorProduct.subsidiaryId = ?\n"
            + "            LIMIT 1 \n"
            + "    ";
    // offerId is bound at 1 and subsidiaryId at 2, following the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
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
          // moveToFirst returns false on an empty cursor, and that is the only path that yields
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
    }, continuation);
  }

  @Override
  public Object getList(final String offerId, final String subsidiaryId,
      Continuation<? super List<OfferActivatorProduct>> continuation) {
    // Lists all activator rows of one offer in one subsidiary. An empty result gives an empty
    // list, never null.
    final String _sql = "\n"
            + "        SELECT ACT.* FROM offerActivatorProduct ACT\n"
            + "            WHERE ACT.offerId = ? \n"
            + "                AND ACT.subsidiaryId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        // Same mapping as getActivatorListByProductId, but filtered by offer instead of product.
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
    }, continuation);
  }

  @Override
  public Object getActivatorProduct(final String productId, final String offerId,
      final String subsidiaryId, Continuation<? super OfferActivatorProduct> continuation) {
    // Looks up the activator row for one product within one offer and subsidiary. It returns the
    // first row if several match and null if none do.
    final String _sql = "\n"
            + "        SELECT ACT.* FROM offerActivatorProduct ACT\n"
            + "            WHERE ACT.offerId = ? \n"
            + "                AND ACT.productId = ? \n"
            + "                AND ACT.subsidiaryId = ? \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding follows the SQL order offerId, productId, subsidiaryId. This differs from the
    // parameter order productId, offerId, subsidiaryId, so both must be kept in step.
    int _argIndex = 1;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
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
          // Only the first row is mapped; any further matching rows are ignored.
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
    }, continuation);
  }

  @Override
  public Object getOfferActivatorProductList(final List<String> offerIdsList,
      final String clientId, final String subsidiaryId, final String currentDate,
      Continuation<? super List<OfferActivatorProduct>> continuation) {
    // Returns activator rows of the listed offers in the subsidiary, but only where the offer
    // covers currentDate and the offer is assigned to clientId or to every client. A CustomerOffer
    // row with clientId '*' stands for every client.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("ACT.*");
    _stringBuilder.append(" FROM offerActivatorProduct ACT ");
    _stringBuilder.append("\n");
    // The inner join on offerId and subsidiaryId drops activator rows that have no matching offer
    // row. The start and final date bounds are both inclusive: a currentDate equal to either bound
    // passes.
    _stringBuilder.append("            INNER JOIN offer OFF on ACT.offerId = OFF.offerId");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND ACT.subsidiaryId = OFF.subsidiaryId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND OFF.startDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND OFF.finalDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE ACT.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND ACT.offerId IN (");
    final int _inputSize = offerIdsList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    // EXISTS only tests whether a CustomerOffer match exists. Several matching customer rows, such
    // as one for the client and one for '*', therefore do not multiply the output rows.
    _stringBuilder.append("                AND EXISTS(");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    SELECT 1 FROM CustomerOffer");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        WHERE CustomerOffer.offerId = ACT.offerId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            AND CustomerOffer.subsidiaryId = ACT.subsidiaryId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR CustomerOffer.clientId = '*')");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ) ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Four fixed placeholders plus one per offer id. For two ids the count is 6.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // currentDate is bound twice, at 1 for the startDate bound and at 2 for the finalDate bound. A
    // null currentDate makes both comparisons fail, so nothing is returned.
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
    // subsidiaryId sits at 3, between the date bounds and the IN list, matching its position in
    // the WHERE clause.
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    // Offer ids fill indexes 4 to 3 + n in list order. Null entries bind NULL and never match.
    for (String _item : offerIdsList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // clientId comes last, at 4 + n, because its placeholder sits inside the EXISTS clause after
    // the IN list. With ids [X, Y] it lands at 6.
    _argIndex = 4 + _inputSize;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferActivatorProduct>>() {
      @Override
      public List<OfferActivatorProduct> call() throws Exception {
        // The query is released in the finally block. The bound statement therefore serves exactly
        // one execution and cannot be reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfMinActivationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationAmount");
          final int _cursorIndexOfMinActivationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minActivationValue");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          // Rows come back as stored activator entities; no offer or customer columns are
          // returned, because only ACT.* is selected.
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
    }, continuation);
  }
}
