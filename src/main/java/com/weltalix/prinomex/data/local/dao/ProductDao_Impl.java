/*
 * Stores Product records in a local SQLite table through Room and turns rows back into Product
 * objects, with every operation exposed as a suspend call that takes a Continuation. Writes go
 * through three statement adapters built once in the constructor: an insert-or-replace, a delete
 * keyed on productId plus subsidiaryId, and a full-row update keyed the same way. A fourth shared
 * statement empties the table, and each write runs in one transaction so a batch commits or rolls
 * back as a whole. Reads bind their arguments on the calling thread into a pooled query, run it on
 * Room's query executor, map each row by reading the columns in a fixed order, and close the
 * cursor and release the query in finally. Several reads join SimilarProduct,
 * OfferActivatorProduct or OrderItem to answer offer- and order-related questions. One read takes
 * a caller-built query and maps it with a converter that tolerates missing columns.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Each public method takes a Continuation as its last parameter and returns Object, following the
 * Kotlin suspend convention. That Object is either the finished value or a suspension marker that
 * CoroutinesRoom or RoomDatabaseKt hands back while the work runs on another thread.
 */
@SuppressWarnings("unchecked")
public final class ProductDao_Impl implements ProductDao {
  /**
   * The one database behind every statement in this class. Every adapter is built against it, and
   * every transaction is begun and ended on it. The insert, delete, update and deleteAll
   * operations call beginTransaction on this object directly.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for Product. insert(array) binds and executes it once
   * per element, reusing the statement for each element instead of compiling new SQL each time.
   */
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  /**
   * Deletes rows matching both productId and subsidiaryId. A product that exists under two
   * subsidiaries is removed only for the subsidiary carried by the object passed in.
   */
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  /**
   * Rewrites all 33 columns of the row found by the object's productId and subsidiaryId.
   * handleMultiple runs it per element and adds up the affected-row counts.
   */
  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  /**
   * Statement that removes every row of the table regardless of subsidiary. deleteAll acquires it
   * and releases it on each call, so the compiled statement can be reused between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters. None of their SQL runs until one of the DAO methods acquires a
   * statement, so constructing this class does no database work.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // On INSERT OR REPLACE, a new row that collides with an existing row on a uniqueness
        // constraint makes SQLite delete the old row and insert this one. Re-inserting a product
        // with the same key therefore overwrites every column instead of failing. The order of the
        // 33 column names fixes the parameter positions that bind must follow.
        return "INSERT OR REPLACE INTO `Product` (`productId`,`subsidiaryId`,`description`,`subtitle`,`unit`,`secondUnit`,`barcode`,`maxDiscount`,`brand`,`quantityProductLimit`,`multipleSale`,`galleryProduct`,`groupId`,`subgroupId`,`provider`,`rank`,`article`,`cashierConversion`,`unitConversion`,`lastPurchase`,`subsidized`,`photoLarge`,`photoMedium`,`addDate`,`lucky`,`family`,`important`,`typeCommission`,`valueCommission`,`defaultPrice`,`sequential`,`stockTurnover`,`rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 33 in exactly the column order of the INSERT text. Because SQLite
      // columns accept any value type, binding in a different order would store values in the
      // wrong columns without raising an error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Nullable text fields are bound as SQL NULL when absent, because bindString rejects a
        // null Java value.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
        if (value.getSecondUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecondUnit());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBarcode());
        }
        // maxDiscount is a primitive double on the Product side, so it is always bound as a REAL
        // and can never be stored as NULL by this adapter.
        stmt.bindDouble(8, value.getMaxDiscount());
        if (value.getBrand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrand());
        }
        // quantityProductLimit and multipleSale are ints widened to long for bindLong. The stored
        // value is the same integer, so reading it back with getInt loses nothing.
        stmt.bindLong(10, value.getQuantityProductLimit());
        stmt.bindLong(11, value.getMultipleSale());
        if (value.getGalleryProduct() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGalleryProduct());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupId());
        }
        if (value.getSubgroupId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubgroupId());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProvider());
        }
        if (value.getRank() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRank());
        }
        if (value.getArticle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getArticle());
        }
        // cashierConversion and unitConversion are written as integers in the same way. Like the
        // other primitive fields, they are never NULL when stored by this adapter.
        stmt.bindLong(18, value.getCashierConversion());
        stmt.bindLong(19, value.getUnitConversion());
        if (value.getLastPurchase() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastPurchase());
        }
        // Booleans are stored as INTEGER 0 or 1. The readers below map any non-zero value back to
        // true, so subsidized written as true is stored as 1 and reads back as true.
        final int _tmp = value.getSubsidized() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        if (value.getPhotoLarge() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoLarge());
        }
        if (value.getPhotoMedium() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhotoMedium());
        }
        if (value.getAddDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAddDate());
        }
        // lucky, family and important use the same 0/1 encoding. The stored value 1 for important
        // is exactly what checkImportantProductNotAddedAsync filters on.
        final int _tmp_1 = value.getLucky() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        final int _tmp_2 = value.getFamily() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3 = value.getImportant() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        if (value.getTypeCommission() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTypeCommission());
        }
        if (value.getValueCommission() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getValueCommission());
        }
        // defaultPrice is a double like maxDiscount. It is bound unconditionally, so a Product
        // with no price set still writes its primitive value, 0.0.
        stmt.bindDouble(30, value.getDefaultPrice());
        // sequential is the ORDER BY key of every list query in this class. The value written here
        // decides where the product appears in those lists.
        stmt.bindLong(31, value.getSequential());
        stmt.bindLong(32, value.getStockTurnover());
        // rating is the last column. Its position, 33, must stay in step with the final
        // placeholder of the VALUES list.
        if (value.getRating() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRating());
        }
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the two-part key only. The other fields of the passed Product are ignored, so
        // an object with stale values still removes the current row that has its key.
        return "DELETE FROM `Product` WHERE `productId` = ? AND `subsidiaryId` = ?";
      }

      // Binds productId to 1 and subsidiaryId to 2. A null id binds NULL, and because `= NULL` is
      // never true in SQL, that object deletes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops at a constraint violation, undoes that statement's changes and
        // raises an exception. Inside update's transaction the exception skips
        // setTransactionSuccessful, so the whole batch rolls back. The key columns are in the SET
        // list too, so they are rewritten to the same values taken from the object.
        return "UPDATE OR ABORT `Product` SET `productId` = ?,`subsidiaryId` = ?,`description` = ?,`subtitle` = ?,`unit` = ?,`secondUnit` = ?,`barcode` = ?,`maxDiscount` = ?,`brand` = ?,`quantityProductLimit` = ?,`multipleSale` = ?,`galleryProduct` = ?,`groupId` = ?,`subgroupId` = ?,`provider` = ?,`rank` = ?,`article` = ?,`cashierConversion` = ?,`unitConversion` = ?,`lastPurchase` = ?,`subsidized` = ?,`photoLarge` = ?,`photoMedium` = ?,`addDate` = ?,`lucky` = ?,`family` = ?,`important` = ?,`typeCommission` = ?,`valueCommission` = ?,`defaultPrice` = ?,`sequential` = ?,`stockTurnover` = ?,`rating` = ? WHERE `productId` = ? AND `subsidiaryId` = ?";
      }

      // Positions 1 to 33 repeat the insert binding, and positions 34 and 35 carry the WHERE key.
      // Both come from the same getters, so an update can never move a row to a different key.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
        if (value.getSecondUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecondUnit());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBarcode());
        }
        // Same REAL binding for maxDiscount as in the insert. Any column added to the table needs
        // a matching bind in both adapters at the same position.
        stmt.bindDouble(8, value.getMaxDiscount());
        if (value.getBrand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrand());
        }
        stmt.bindLong(10, value.getQuantityProductLimit());
        stmt.bindLong(11, value.getMultipleSale());
        if (value.getGalleryProduct() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGalleryProduct());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupId());
        }
        if (value.getSubgroupId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubgroupId());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProvider());
        }
        if (value.getRank() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRank());
        }
        if (value.getArticle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getArticle());
        }
        stmt.bindLong(18, value.getCashierConversion());
        stmt.bindLong(19, value.getUnitConversion());
        if (value.getLastPurchase() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastPurchase());
        }
        // Boolean encoded as 0/1 exactly as in the insert adapter, so a row written by either path
        // reads back the same way.
        final int _tmp = value.getSubsidized() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        if (value.getPhotoLarge() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoLarge());
        }
        if (value.getPhotoMedium() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhotoMedium());
        }
        if (value.getAddDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAddDate());
        }
        final int _tmp_1 = value.getLucky() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        final int _tmp_2 = value.getFamily() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3 = value.getImportant() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        if (value.getTypeCommission() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTypeCommission());
        }
        if (value.getValueCommission() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getValueCommission());
        }
        stmt.bindDouble(30, value.getDefaultPrice());
        stmt.bindLong(31, value.getSequential());
        stmt.bindLong(32, value.getStockTurnover());
        if (value.getRating() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRating());
        }
        // Unnumbered `?` parameters are numbered in the order they appear in the SQL. The WHERE
        // key therefore follows all 33 SET values at positions 34 and 35.
        if (value.getProductId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getProductId());
        }
        // subsidiaryId closes the WHERE clause. An object whose subsidiaryId is null binds NULL
        // here and updates no row, so it adds 0 to the count.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSubsidiaryId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name reaches the same table as `Product`, because SQLite matches
        // table names without regard to case. There is no WHERE clause, so the products of every
        // subsidiary are removed.
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  /**
   * Writes the whole array in one explicit transaction: every product is stored, or none is if any
   * insert throws. An empty array begins and commits an empty transaction and still completes with
   * Unit.
   */
  @Override
  public Object insert(final Product[] products, Continuation<? super Unit> p1) {
    // The second argument, true, tells CoroutinesRoom that the block writes within a transaction,
    // so Room runs it on its transaction executor rather than the query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction comes before the try so that the endTransaction in finally runs only
        // for a transaction that was actually started.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProduct.insert(products);
          // Marking success before endTransaction is what makes endTransaction commit. An
          // exception from insert skips this line, and the transaction rolls back when it ends.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both the success and failure paths. Without it the connection would stay
          // inside an open transaction and block later writers.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Removes each given product by its key in one transaction. Products with no matching row are
   * skipped without error, and the number of deleted rows is not passed to the caller.
   */
  @Override
  public Object delete(final Product[] products, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and executes the delete once per element, in array order, all
          // inside the same transaction.
          __deletionAdapterOfProduct.handleMultiple(products);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Resolves to the number of rows actually changed, summed over the array. For example, updating
   * three products of which only two keys exist gives 2. A constraint failure on any element rolls
   * back all of them and surfaces as an exception instead of a count.
   */
  @Override
  public Object update(final Product[] products, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Starts at 0 so that an empty array resolves to 0 without touching the table.
        int _total = 0;
        __db.beginTransaction();
        try {
          // The sum comes from handleMultiple, which adds each statement's affected-row count. A
          // key that matches nothing adds 0 and leaves the rest of the batch unaffected.
          _total += __updateAdapterOfProduct.handleMultiple(products);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Runs the interface's own default body for safeSyncInsert, reached through Kotlin's
   * DefaultImpls, inside RoomDatabaseKt.withTransaction. Every DAO call that body makes then
   * belongs to one suspending transaction and commits or rolls back with it.
   */
  @Override
  public Object safeSyncInsert(final Product[] products, Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Passing ProductDao_Impl.this as the receiver makes the default body call back into the
        // methods of this class. Their own beginTransaction calls then nest inside the outer
        // transaction opened by withTransaction.
        return ProductDao.DefaultImpls.safeSyncInsert(ProductDao_Impl.this, products, __cont);
      }
    }, p1);
  }

  /**
   * Empties the table inside a transaction, using the shared statement so the DELETE need not be
   * compiled on every call.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached compiled statement, or a new one if another caller is using
        // it. It is taken before the transaction begins and handed back only after the transaction
        // ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows were removed, but the count is discarded.
          // The caller cannot tell an already empty table from a full one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released last, so it is returned for reuse only after the transaction
          // it ran in has finished.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Looks up one product by its two-part key and resolves to null when no row matches. The read
   * runs on the query executor without a write transaction, as the second argument, false, shows.
   */
  @Override
  public Object getById(final String productId, final String subsidiaryId,
      Continuation<? super Product> p2) {
    // The key here is productId together with subsidiaryId, the same pair used by the delete and
    // update statements.
    final String _sql = "SELECT * FROM product WHERE productId = ? And subsidiaryId = ?";
    // Takes a pooled query object sized for two arguments. It is bound here on the caller's
    // thread, read inside the callable, and returned to the pool in that callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument positions are 1-based: productId fills the first `?` and subsidiaryId the second.
    int _argIndex = 1;
    // A null productId binds NULL, which no row can equal, so the lookup resolves to null instead
    // of throwing.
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
    return CoroutinesRoom.execute(__db, false, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        // DBUtil.query runs the bound query with no cancellation signal and without copying the
        // cursor. The cursor therefore stays open over the live result until the finally block
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if a name is absent, which for `SELECT *` happens only
          // when the table and this mapping disagree.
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
          final Product _result;
          // Only the first row is mapped. The two-part key is expected to match at most one row,
          // and any further rows are left unread.
          if(_cursor.moveToFirst()) {
            final String _tmpProductId;
            // getString returns null for a NULL column, so nullable text passes from the row into
            // the Product unchanged.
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
            // The numeric getters read into primitive locals, so these Product fields always hold
            // a number, never null.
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
            final boolean _tmpSubsidized;
            final int _tmp;
            // The stored integer becomes a boolean: 0 gives false, and 1 or any other non-zero
            // value gives true.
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
            final long _tmpSequential;
            // sequential is read with getLong, so values beyond the int range survive the round
            // trip from bindLong.
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            // Arguments follow the table's column order. Adding or reordering a column means
            // changing this call, both bind methods, and every column lookup together.
            _result = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
          } else {
            // When no row matches, the suspend call resumes with null, so callers must treat the
            // result as nullable.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. Both steps sit in finally,
          // so they happen even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Finds one product in a subsidiary by exact, text-equal match on its barcode column. The ean
   * parameter supplies the value compared against barcode.
   */
  @Override
  public Object getByEan(final String ean, final String subsidiaryId,
      Continuation<? super Product> p2) {
    // Nothing in this query orders the rows. If two products in one subsidiary share a barcode,
    // the one returned is whichever row SQLite yields first.
    final String _sql = "SELECT * FROM product WHERE barcode = ? AND subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null ean binds NULL, and `barcode = NULL` never matches, so the call resolves to null.
    if (ean == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ean);
    }
    _argIndex = 2;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        // Each call runs its own cursor. Nothing is cached between lookups, so a barcode stored a
        // moment earlier is found on the next call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final Product _result;
          // As in getById, only the first row is turned into a Product, and an empty result leaves
          // _result null.
          if(_cursor.moveToFirst()) {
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
            final long _tmpSequential;
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            _result = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the two-argument query to Room's pool, so it must not be touched
          // after this point.
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Returns one subsidiary's products that are linked to an offer through OfferActivatorProduct
   * rows, ordered by sequential. An offer with no links yields an empty list, never null.
   */
  @Override
  public Object getOfferProductList(final String offerId, final String subsidiaryId,
      Continuation<? super List<Product>> p2) {
    // The offerId test sits in the JOIN condition and the subsidiary test in WHERE; with an inner
    // join both act as plain filters. The join matches on productId alone, and a product appears
    // once for each matching link row of that offer.
    final String _sql = "SELECT Product.* FROM product INNER JOIN OfferActivatorProduct ON OfferActivatorProduct.productId = product.productId AND OfferActivatorProduct.offerId = ? WHERE Product.subsidiaryId = ? ORDER BY sequential";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // offerId takes the first `?` because it appears first in the SQL text, ahead of subsidiaryId.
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // The read is not wrapped in a transaction, so the list reflects whatever the product and
        // link tables hold at the moment the query runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The list is presized to the cursor's row count. getCount makes the cursor count the
          // whole result before the loop starts.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // moveToNext starts from before the first row, so the loop visits every row once and
          // does nothing for an empty cursor.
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
            final long _tmpSequential;
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
            // Rows are appended in cursor order, which the ORDER BY sequential clause fixes.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally even if mapping a row throws. This keeps the cursor's
          // window from staying open after an exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Builds its SQL at run time, because the IN list needs one placeholder per requested id.
   */
  @Override
  public Object getByProductIds(final List<String> productIdList, final String subsidiaryId,
      Continuation<? super List<Product>> p2) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // subsidiaryId comes before the IN list in the text, so it is bound at position 1.
    _stringBuilder.append(" FROM product WHERE subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND productId IN (");
    // The size is read once, and the placeholder count and the binding loop both depend on it. The
    // list must not change in size before the loop below finishes.
    final int _inputSize = productIdList.size();
    // Writes one `?` per id, separated by commas. For 3 ids the clause becomes IN (?,?,?), and for
    // an empty list it becomes IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sequential");
    final String _sql = _stringBuilder.toString();
    // One argument for subsidiaryId plus one per id. For example, 3 ids give 4 arguments, bound at
    // positions 1 through 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // Ids start at position 2 and advance by one each, so the list order maps onto the IN
    // placeholders. The order of the ids does not affect the result order, which comes from ORDER
    // BY sequential.
    _argIndex = 2;
    for (String _item : productIdList) {
      // A null id binds NULL, which equals no productId, so it adds nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the work is handed off, so the caller's list is read only on the
    // calling thread.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item_1;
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
            final long _tmpSequential;
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            _item_1 = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
            // Ids with no row in this subsidiary are simply absent from the result. An id listed
            // twice still yields its product once, because IN only tests membership.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Lists products related to a given product, leaving out those already in a particular order,
   * ordered by sequential.
   */
  @Override
  public Object getSuggestedProductList(final String productId, final String subsidiaryId,
      final String orderId, Continuation<? super List<Product>> p3) {
    // First collects the similarProductId values listed for the given productId; that subquery has
    // no subsidiary test. It then returns this subsidiary's products whose own SimilarProduct
    // rows, matched on both productId and subsidiaryId, carry one of those values. Products
    // present as non-deleted OrderItem rows of the order, compared through orderItemId, are
    // removed, and so is the starting product.
    final String _sql = "SELECT Product.* FROM product INNER JOIN SimilarProduct ON product.productId = SimilarProduct.productId AND product.subsidiaryId = SimilarProduct.subsidiaryId WHERE product.subsidiaryId =? AND SimilarProduct.similarProductId IN (SELECT a.similarProductId FROM SimilarProduct a WHERE a.productId = ?) AND Product.productId NOT IN (SELECT orderItemId FROM OrderItem WHERE subsidiaryId = ? AND orderId = ? AND OrderItem.deleted = 0) AND Product.productId <> ? ORDER BY sequential";
    // Five placeholders, bound in SQL text order: subsidiaryId, productId, subsidiaryId, orderId,
    // productId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // productId at position 2 feeds the subquery that gathers the similarity values.
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // subsidiaryId is bound a second time, this time for the OrderItem subquery, so only items of
    // the same subsidiary exclude a product.
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    // With a null orderId the OrderItem subquery matches nothing, so no product is excluded for
    // being in the order.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // productId is bound again for the final `<>` test, which keeps the starting product out of
    // its own suggestions.
    _argIndex = 5;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final long _tmpSequential;
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
            // A product whose SimilarProduct rows match several of the gathered values appears
            // once per matching row, because the query has no DISTINCT.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  /**
   * Reports whether the similarity join finds any product for the given product and subsidiary. It
   * has no order exclusion, so it can be true while getSuggestedProductList for a given order
   * resolves to an empty list.
   */
  @Override
  public Object hasSuggestedProductsCount(final String productId, final String subsidiaryId,
      Continuation<? super Boolean> p2) {
    // `COUNT(*) > 0` produces a single row holding 1 or 0, which the code below turns into a
    // Boolean.
    final String _sql = "SELECT COUNT(*) > 0 FROM product INNER JOIN SimilarProduct ON product.productId = SimilarProduct.productId AND product.subsidiaryId = SimilarProduct.subsidiaryId WHERE product.subsidiaryId =? AND SimilarProduct.similarProductId IN (SELECT a.similarProductId FROM SimilarProduct a WHERE a.productId = ?) AND Product.productId <> ?";
    // Three placeholders: subsidiaryId, then productId for the similarity subquery, then productId
    // again for the self-exclusion.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The single column is read by position 0, because the expression has no column name to
          // look up.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The NULL check comes first so that a NULL value is kept as null instead of being
            // read through getInt.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A NULL value or a missing row maps to null. Otherwise 0 gives false and any other
            // integer gives true, so a count test of 1 gives true.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Lists the important products of one subgroup that are not yet in the given order, ordered by
   * sequential. An empty list means every such product has already been added.
   */
  @Override
  public Object checkImportantProductNotAddedAsync(final String orderId, final String subsidiaryId,
      final String subGroupId, Continuation<? super List<Product>> p3) {
    // Keeps this subsidiary's products in the subgroup whose important flag is exactly 1 and that
    // do not appear as a non-deleted item of the order. Because of deleted = 0, a product whose
    // order item was deleted appears in the list again.
    final String _sql = "SELECT Product.* FROM Product WHERE important = 1 AND productId NOT IN(SELECT orderItemId FROM OrderItem item WHERE item.orderId = ? AND item.subsidiaryId = ? and item.deleted = 0) AND subsidiaryId = ? AND subgroupId = ? ORDER BY sequential";
    // Four placeholders in SQL order: orderId, subsidiaryId for the subquery, subsidiaryId for the
    // outer filter, and subGroupId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    // The same subsidiaryId is bound again, this time for the outer Product filter.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    // A null subGroupId binds NULL, and `subgroupId = NULL` is never true, so the list comes back
    // empty.
    if (subGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subGroupId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final long _tmpSequential;
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
            _result.add(_item);
          }
          // Resolves to the collected list, which is empty rather than null when nothing
          // qualifies.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  /**
   * Runs a query built by the caller and maps every row with the converter below. Rows should
   * carry Product columns under their table names; a column the query leaves out gets a default
   * value instead of causing an error.
   */
  @Override
  public Object getFilteredProducts(final SupportSQLiteQuery query,
      Continuation<? super List<Product>> p1) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // The query object belongs to the caller. Unlike the fixed queries in this class, it is
        // not released here; only the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            // The converter looks up column positions again for every row, unlike the fixed
            // queries, which resolve them once per cursor.
            _item = __entityCursorConverter_comWeltalixPrinomexDomainModelProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, p1);
  }

  /**
   * Builds a Product from the current cursor row, accepting any subset of columns. For example, a
   * query selecting only productId and description yields a Product with those two set, other text
   * fields null, numbers 0 and every flag false.
   */
  private Product __entityCursorConverter_comWeltalixPrinomexDomainModelProduct(
      Cursor cursor) {
    // getColumnIndex is used rather than the throwing variant, so a column absent from the result
    // gives -1 instead of an exception.
    final int _cursorIndexOfProductId = cursor.getColumnIndex("productId");
    final int _cursorIndexOfSubsidiaryId = cursor.getColumnIndex("subsidiaryId");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfSubtitle = cursor.getColumnIndex("subtitle");
    final int _cursorIndexOfUnit = cursor.getColumnIndex("unit");
    final int _cursorIndexOfSecondUnit = cursor.getColumnIndex("secondUnit");
    final int _cursorIndexOfBarcode = cursor.getColumnIndex("barcode");
    final int _cursorIndexOfMaxDiscount = cursor.getColumnIndex("maxDiscount");
    final int _cursorIndexOfBrand = cursor.getColumnIndex("brand");
    final int _cursorIndexOfQuantityProductLimit = cursor.getColumnIndex("quantityProductLimit");
    final int _cursorIndexOfMultipleSale = cursor.getColumnIndex("multipleSale");
    final int _cursorIndexOfGalleryProduct = cursor.getColumnIndex("galleryProduct");
    final int _cursorIndexOfGroupId = cursor.getColumnIndex("groupId");
    final int _cursorIndexOfSubgroupId = cursor.getColumnIndex("subgroupId");
    final int _cursorIndexOfProvider = cursor.getColumnIndex("provider");
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    final int _cursorIndexOfArticle = cursor.getColumnIndex("article");
    final int _cursorIndexOfCashierConversion = cursor.getColumnIndex("cashierConversion");
    final int _cursorIndexOfUnitConversion = cursor.getColumnIndex("unitConversion");
    final int _cursorIndexOfLastPurchase = cursor.getColumnIndex("lastPurchase");
    final int _cursorIndexOfSubsidized = cursor.getColumnIndex("subsidized");
    final int _cursorIndexOfPhotoLarge = cursor.getColumnIndex("photoLarge");
    final int _cursorIndexOfPhotoMedium = cursor.getColumnIndex("photoMedium");
    final int _cursorIndexOfAddDate = cursor.getColumnIndex("addDate");
    final int _cursorIndexOfLucky = cursor.getColumnIndex("lucky");
    final int _cursorIndexOfFamily = cursor.getColumnIndex("family");
    final int _cursorIndexOfImportant = cursor.getColumnIndex("important");
    final int _cursorIndexOfTypeCommission = cursor.getColumnIndex("typeCommission");
    final int _cursorIndexOfValueCommission = cursor.getColumnIndex("valueCommission");
    final int _cursorIndexOfDefaultPrice = cursor.getColumnIndex("defaultPrice");
    final int _cursorIndexOfSequential = cursor.getColumnIndex("sequential");
    final int _cursorIndexOfStockTurnover = cursor.getColumnIndex("stockTurnover");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final String _tmpProductId;
    // -1 marks a column missing from the result, and only then is the default used. A present
    // column holding NULL still reads through getString as null.
    if (_cursorIndexOfProductId == -1) {
      _tmpProductId = null;
    } else {
      _tmpProductId = cursor.getString(_cursorIndexOfProductId);
    }
    final String _tmpSubsidiaryId;
    if (_cursorIndexOfSubsidiaryId == -1) {
      _tmpSubsidiaryId = null;
    } else {
      _tmpSubsidiaryId = cursor.getString(_cursorIndexOfSubsidiaryId);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpSubtitle;
    if (_cursorIndexOfSubtitle == -1) {
      _tmpSubtitle = null;
    } else {
      _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
    }
    final String _tmpUnit;
    if (_cursorIndexOfUnit == -1) {
      _tmpUnit = null;
    } else {
      _tmpUnit = cursor.getString(_cursorIndexOfUnit);
    }
    final String _tmpSecondUnit;
    if (_cursorIndexOfSecondUnit == -1) {
      _tmpSecondUnit = null;
    } else {
      _tmpSecondUnit = cursor.getString(_cursorIndexOfSecondUnit);
    }
    final String _tmpBarcode;
    if (_cursorIndexOfBarcode == -1) {
      _tmpBarcode = null;
    } else {
      _tmpBarcode = cursor.getString(_cursorIndexOfBarcode);
    }
    // Primitive fields cannot hold null, so a missing maxDiscount column becomes 0.
    final double _tmpMaxDiscount;
    if (_cursorIndexOfMaxDiscount == -1) {
      _tmpMaxDiscount = 0;
    } else {
      _tmpMaxDiscount = cursor.getDouble(_cursorIndexOfMaxDiscount);
    }
    final String _tmpBrand;
    if (_cursorIndexOfBrand == -1) {
      _tmpBrand = null;
    } else {
      _tmpBrand = cursor.getString(_cursorIndexOfBrand);
    }
    final int _tmpQuantityProductLimit;
    if (_cursorIndexOfQuantityProductLimit == -1) {
      _tmpQuantityProductLimit = 0;
    } else {
      _tmpQuantityProductLimit = cursor.getInt(_cursorIndexOfQuantityProductLimit);
    }
    final int _tmpMultipleSale;
    if (_cursorIndexOfMultipleSale == -1) {
      _tmpMultipleSale = 0;
    } else {
      _tmpMultipleSale = cursor.getInt(_cursorIndexOfMultipleSale);
    }
    final String _tmpGalleryProduct;
    if (_cursorIndexOfGalleryProduct == -1) {
      _tmpGalleryProduct = null;
    } else {
      _tmpGalleryProduct = cursor.getString(_cursorIndexOfGalleryProduct);
    }
    final String _tmpGroupId;
    if (_cursorIndexOfGroupId == -1) {
      _tmpGroupId = null;
    } else {
      _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
    }
    final String _tmpSubgroupId;
    if (_cursorIndexOfSubgroupId == -1) {
      _tmpSubgroupId = null;
    } else {
      _tmpSubgroupId = cursor.getString(_cursorIndexOfSubgroupId);
    }
    final String _tmpProvider;
    if (_cursorIndexOfProvider == -1) {
      _tmpProvider = null;
    } else {
      _tmpProvider = cursor.getString(_cursorIndexOfProvider);
    }
    final String _tmpRank;
    if (_cursorIndexOfRank == -1) {
      _tmpRank = null;
    } else {
      _tmpRank = cursor.getString(_cursorIndexOfRank);
    }
    final String _tmpArticle;
    if (_cursorIndexOfArticle == -1) {
      _tmpArticle = null;
    } else {
      _tmpArticle = cursor.getString(_cursorIndexOfArticle);
    }
    final int _tmpCashierConversion;
    if (_cursorIndexOfCashierConversion == -1) {
      _tmpCashierConversion = 0;
    } else {
      _tmpCashierConversion = cursor.getInt(_cursorIndexOfCashierConversion);
    }
    final int _tmpUnitConversion;
    if (_cursorIndexOfUnitConversion == -1) {
      _tmpUnitConversion = 0;
    } else {
      _tmpUnitConversion = cursor.getInt(_cursorIndexOfUnitConversion);
    }
    final String _tmpLastPurchase;
    if (_cursorIndexOfLastPurchase == -1) {
      _tmpLastPurchase = null;
    } else {
      _tmpLastPurchase = cursor.getString(_cursorIndexOfLastPurchase);
    }
    // Missing flag columns default to false, so a narrow query never marks a product as
    // subsidized, lucky, family or important.
    final boolean _tmpSubsidized;
    if (_cursorIndexOfSubsidized == -1) {
      _tmpSubsidized = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfSubsidized);
      _tmpSubsidized = _tmp != 0;
    }
    final String _tmpPhotoLarge;
    if (_cursorIndexOfPhotoLarge == -1) {
      _tmpPhotoLarge = null;
    } else {
      _tmpPhotoLarge = cursor.getString(_cursorIndexOfPhotoLarge);
    }
    final String _tmpPhotoMedium;
    if (_cursorIndexOfPhotoMedium == -1) {
      _tmpPhotoMedium = null;
    } else {
      _tmpPhotoMedium = cursor.getString(_cursorIndexOfPhotoMedium);
    }
    final String _tmpAddDate;
    if (_cursorIndexOfAddDate == -1) {
      _tmpAddDate = null;
    } else {
      _tmpAddDate = cursor.getString(_cursorIndexOfAddDate);
    }
    final boolean _tmpLucky;
    if (_cursorIndexOfLucky == -1) {
      _tmpLucky = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfLucky);
      _tmpLucky = _tmp_1 != 0;
    }
    final boolean _tmpFamily;
    if (_cursorIndexOfFamily == -1) {
      _tmpFamily = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfFamily);
      _tmpFamily = _tmp_2 != 0;
    }
    final boolean _tmpImportant;
    // A query that omits the important column reads every product as not important, whatever the
    // table stores.
    if (_cursorIndexOfImportant == -1) {
      _tmpImportant = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfImportant);
      _tmpImportant = _tmp_3 != 0;
    }
    final String _tmpTypeCommission;
    if (_cursorIndexOfTypeCommission == -1) {
      _tmpTypeCommission = null;
    } else {
      _tmpTypeCommission = cursor.getString(_cursorIndexOfTypeCommission);
    }
    final String _tmpValueCommission;
    if (_cursorIndexOfValueCommission == -1) {
      _tmpValueCommission = null;
    } else {
      _tmpValueCommission = cursor.getString(_cursorIndexOfValueCommission);
    }
    final double _tmpDefaultPrice;
    if (_cursorIndexOfDefaultPrice == -1) {
      _tmpDefaultPrice = 0;
    } else {
      _tmpDefaultPrice = cursor.getDouble(_cursorIndexOfDefaultPrice);
    }
    // sequential defaults to 0 when absent. A caller that wants the mapped products to carry their
    // order key must select this column.
    final long _tmpSequential;
    if (_cursorIndexOfSequential == -1) {
      _tmpSequential = 0;
    } else {
      _tmpSequential = cursor.getLong(_cursorIndexOfSequential);
    }
    final int _tmpStockTurnover;
    if (_cursorIndexOfStockTurnover == -1) {
      _tmpStockTurnover = 0;
    } else {
      _tmpStockTurnover = cursor.getInt(_cursorIndexOfStockTurnover);
    }
    final String _tmpRating;
    if (_cursorIndexOfRating == -1) {
      _tmpRating = null;
    } else {
      _tmpRating = cursor.getString(_cursorIndexOfRating);
    }
    // Uses the same 33-argument order as the fixed queries. This converter and those mappers must
    // change together whenever Product changes.
    final Product _result = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpRating);
    return _result;
  }
}
