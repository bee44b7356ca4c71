/*
 * Stores and reads Product rows in a Room-managed SQLite table, mapping the 32 values of a Product
 * to columns in one fixed order. The constructor builds three entity adapters and one shared
 * statement, and each adapter's SQL text and its bind order must line up slot by slot. insert,
 * delete, update and deleteAll run those helpers inside a database transaction, so each call
 * commits or rolls back as a whole. The read methods bind their arguments to a pooled query, look
 * up column positions, and build Product objects with the same 32-argument constructor call. Every
 * public method has the Java shape of a Kotlin suspend function and hands its work to
 * CoroutinesRoom.execute.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ProductDao over a single RoomDatabase. The unchecked warning is silenced because the
 * adapter fields below are declared with raw types, while the instances assigned to them are typed
 * for Product.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // The database that every adapter, shared statement and query in this class runs against. It
  // also provides the beginTransaction, setTransactionSuccessful and endTransaction calls that the
  // write methods wrap around their statements.
  private final RoomDatabase __db;

  // Binds all 32 Product values into the INSERT OR REPLACE statement. Only insert() uses it.
  private final EntityInsertionAdapter __insertionAdapterOfProduct;

  // Binds only the two key values, productId and subsidiaryId, into the DELETE statement. Only
  // delete() uses it.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;

  // Binds 32 column values plus the two key values into the UPDATE statement. Only update() uses
  // it, and it sums the row counts this adapter reports.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;

  // Holds the parameterless DELETE that empties the table. Only deleteAll() uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the write helpers once for each DAO instance. Each helper takes its SQL from its
  // createQuery override, so the text and the matching bind method sit side by side and must be
  // edited together.
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the SQL text and the binding for one Product. Room calls
    // bind once for each entity it inserts, with a fresh set of values each time.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing row on a uniqueness
        // constraint makes SQLite delete the old row and write this one. Inserting a Product whose
        // key is already stored therefore overwrites every column instead of failing. The 32
        // column names here set the slot numbers that bind() fills, from 1 for productId to 32 for
        // stockTurnover.
        return "INSERT OR REPLACE INTO `Product` (`productId`,`subsidiaryId`,`description`,`subtitle`,`unit`,`secondUnit`,`barcode`,`maxDiscount`,`brand`,`quantityProductLimit`,`multipleSale`,`galleryProduct`,`groupId`,`subgroupId`,`provider`,`rank`,`article`,`cashierConversion`,`unitConversion`,`lastPurchase`,`subsidized`,`photoLarge`,`photoMedium`,`addDate`,`lucky`,`family`,`important`,`typeCommission`,`valueCommission`,`defaultPrice`,`sequential`,`stockTurnover`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 32 placeholders in the same order as the column list above. A slot number that
      // drifts from that order would write a value into the wrong column without any error, as
      // long as the types still bind.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // A SQL NULL is bound through bindNull, so every String field is tested first and then
        // bound either as NULL or as text. The same test-then-bind pattern repeats for each String
        // field below.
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
        // maxDiscount is passed straight to bindDouble with no null branch, so this adapter never
        // writes NULL into slot 8.
        stmt.bindDouble(8, value.getMaxDiscount());
        if (value.getBrand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrand());
        }
        // Integer-valued fields go through bindLong, because the statement API offers only a
        // 64-bit integer binder. A value such as 12 is widened to 12L unchanged.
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
        final int _tmp;
        // SQLite has no boolean type, so subsidized is stored as an integer: true becomes 1 and
        // false becomes 0. The readers below turn any non-zero value back into true.
        // checkImportantProductNotAddedAsync filters on important = 1, which matches rows written
        // here with true.
        _tmp = value.getSubsidized() ? 1 : 0;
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
        // lucky, family and important use the same 1/0 encoding in slots 25 to 27. Their slot
        // numbers must stay in step with the column list in createQuery.
        final int _tmp_1;
        _tmp_1 = value.getLucky() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getFamily() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getImportant() ? 1 : 0;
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
        // The last three slots, 30 to 32, close the column list: defaultPrice goes in as a double,
        // and sequential and stockTurnover go in as 64-bit integers. Adding a column means
        // extending both the INSERT text and this sequence, and also the UPDATE adapter and every
        // reader.
        stmt.bindDouble(30, value.getDefaultPrice());
        stmt.bindLong(31, value.getSequential());
        stmt.bindLong(32, value.getStockTurnover());
      }
    };
    // The deletion adapter finds a row only by productId together with subsidiaryId. The other 30
    // values of the Product passed in play no part.
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause compares with '='. A Product whose productId or subsidiaryId is null
        // binds NULL and matches no row, because NULL = NULL is not true in SQL, so that delete
        // changes nothing.
        return "DELETE FROM `Product` WHERE `productId` = ? AND `subsidiaryId` = ?";
      }

      // Slot 1 takes productId and slot 2 takes subsidiaryId, matching the order of the
      // placeholders in the DELETE text.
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
    // The update adapter rewrites all 32 columns of the row found by the productId and
    // subsidiaryId pair. With UPDATE OR ABORT, a constraint violation stops the statement with an
    // error instead of replacing or ignoring rows, and update() then rolls back its transaction.
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // The statement has 34 placeholders. Slots 1 to 32 are the SET values, in the same order
        // as the insert, and slots 33 and 34 are the WHERE key. A Product whose key matches no
        // stored row updates nothing and adds 0 to update()'s result.
        return "UPDATE OR ABORT `Product` SET `productId` = ?,`subsidiaryId` = ?,`description` = ?,`subtitle` = ?,`unit` = ?,`secondUnit` = ?,`barcode` = ?,`maxDiscount` = ?,`brand` = ?,`quantityProductLimit` = ?,`multipleSale` = ?,`galleryProduct` = ?,`groupId` = ?,`subgroupId` = ?,`provider` = ?,`rank` = ?,`article` = ?,`cashierConversion` = ?,`unitConversion` = ?,`lastPurchase` = ?,`subsidized` = ?,`photoLarge` = ?,`photoMedium` = ?,`addDate` = ?,`lucky` = ?,`family` = ?,`important` = ?,`typeCommission` = ?,`valueCommission` = ?,`defaultPrice` = ?,`sequential` = ?,`stockTurnover` = ? WHERE `productId` = ? AND `subsidiaryId` = ?";
      }

      // Slots 1 to 32 are filled exactly as in the insertion adapter. A change to one of the two
      // bind orders has to be made in the other as well.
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
        final int _tmp;
        _tmp = value.getSubsidized() ? 1 : 0;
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
        final int _tmp_1;
        _tmp_1 = value.getLucky() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getFamily() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getImportant() ? 1 : 0;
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
        // The WHERE key in slots 33 and 34 comes from the same getters as slots 1 and 2, so the
        // key written is always the key searched for. This path changes every column except the
        // key itself.
        if (value.getProductId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getProductId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSubsidiaryId());
        }
      }
    };
    // deleteAll's statement takes no parameters, so one compiled copy is kept in a
    // SharedSQLiteStatement. Each call borrows it with acquire() and gives it back with release().
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed, across all subsidiaries.
        // SQLite matches table names without regard to case, so 'product' names the same table as
        // `Product` above.
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  // Inserts, or replaces, every product in the array. The Object return type and the trailing
  // Continuation are the Java form of a Kotlin suspend function. The result is Unit once the work
  // is done, or the coroutine suspension marker while it waits.
  @Override
  public Object insert(final Product[] product, Continuation<? super Unit> arg1) {
    // Passing true marks the callable as a write transaction for CoroutinesRoom.execute, which
    // then uses Room's transaction dispatcher. The caller suspends until the callable returns or
    // throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole array. A failure on any element rolls back the rows
        // written before it, so an array is never partly inserted.
        __db.beginTransaction();
        try {
          // The adapter binds and runs the INSERT OR REPLACE once per element. An empty array runs
          // no statement and commits an empty transaction.
          __insertionAdapterOfProduct.insert(product);
          // Success is marked after the last write and before endTransaction. If anything earlier
          // throws, this line is skipped and the transaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally. It commits when the transaction was marked successful
          // and rolls back otherwise, so no call leaves a transaction open, even when the insert
          // throws.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes the rows keyed by each product's productId and subsidiaryId, all in one transaction.
  // Products with no matching row change nothing, and the method returns Unit rather than a count.
  @Override
  public Object delete(final Product[] product, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element and returns the number of rows
          // affected. That count is discarded here.
          __deletionAdapterOfProduct.handleMultiple(product);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates the stored row of each product in one transaction and yields the number of rows
  // changed as an Integer.
  @Override
  public Object update(final Product[] product, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The total starts at zero, so an empty array yields 0. Example: updating three products
          // of which two exist in the table gives 1 + 1 + 0 = 2.
          int _total = 0;
          // An UPDATE OR ABORT failure propagates from here before setTransactionSuccessful runs.
          // Every earlier update in the array is then rolled back and no count is returned.
          _total += __updateAdapterOfProduct.handleMultiple(product);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Removes every row of the product table in one transaction and yields Unit.
  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction starts and handed back in the
        // finally block below, whatever happens in between.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that count is discarded.
          // An empty table and a full one look the same to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release comes after endTransaction in the same finally block, so the statement goes
          // back to the shared holder even when the DELETE or the commit throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  // Looks up one product by its productId and subsidiaryId and yields null when no row matches.
  @Override
  public Object getById(final String productId, final String subsidiaryId,
      Continuation<? super Product> arg2) {
    // 'And' in mixed case is the same keyword as AND to SQLite. Placeholder 1 is productId and
    // placeholder 2 is subsidiaryId.
    final String _sql = "SELECT * FROM product WHERE productId = ? And subsidiaryId = ?";
    // RoomSQLiteQuery.acquire hands out a pooled query object sized for two arguments. It is bound
    // here, before the callable runs, and released in the callable's finally block once the cursor
    // is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL. Because 'productId = NULL' is never true, a null productId
    // or subsidiaryId always gives a null result rather than an error.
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
    // Passing false marks this as a read, so Room uses its query dispatcher and opens no
    // transaction around the SELECT.
    return CoroutinesRoom.execute(__db, false, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into memory, and the null is the
        // absent cancellation signal. The cursor stays open until it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name, before any row is read.
          // getColumnIndexOrThrow throws IllegalArgumentException if SELECT * lacks one of these
          // columns, which happens when the table schema and this list diverge.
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
          final Product _result;
          // moveToFirst returns false on an empty result. Otherwise only the first row is read,
          // and any further rows are ignored.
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
            // Any non-zero stored value reads as true: 1 gives true, 0 gives false, and a stored 2
            // would also give true.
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
            // sequential is read as a long, matching the 64-bit bindLong used on the write side.
            // The other integer fields are read with getInt.
            final long _tmpSequential;
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            // The Product constructor takes the 32 values by position, in the same order as the
            // table columns. Swapping two arguments of the same type here would still compile and
            // would silently mix up the fields.
            _result = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
          } else {
            // When no row is found the method yields null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both steps run even when
          // reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Lists the products that belong, within one subsidiary, to the for-you product list whose
  // description equals the given text, ordered by product.sequential.
  @Override
  public Object getProductsOfForYouListFilteredBySectionName(final String subsidiaryId,
      final String description, Continuation<? super List<Product>> arg2) {
    // PFOL links list ids to product ids. The first join finds the forYouProductList row with the
    // same list id and subsidiary and the requested description; the second join fetches the
    // matching product. The IN subquery accepts a link only if its productId is among that list's
    // links that join to a product in the same subsidiary. The subquery's own ORDER BY does not
    // shape the result, whose order comes only from product.sequential. A product linked to two
    // lists that share the description appears once per link.
    final String _sql = "SELECT product.* FROM productForYouProductList PFOL INNER JOIN forYouProductList ON PFOL.forYouProductListId = forYouProductList.forYouProductListId AND forYouProductList.subsidiaryId = PFOL.subsidiaryId INNER JOIN product ON product.productId = PFOL.productId AND product.subsidiaryId = PFOL.subsidiaryId AND forYouProductList.description = ? WHERE  PFOL.subsidiaryId = ? AND PFOL.productId IN (SELECT A.productId FROM   productForYouProductList A INNER JOIN product B ON A.productId = B.productId AND A.subsidiaryId = B.subsidiaryId WHERE  A.subsidiaryId = PFOL.subsidiaryId AND A.forYouProductListId = PFOL.forYouProductListId ORDER BY A.subsidiaryId, A.forYouProductListId, A.productId) ORDER BY product.sequential";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The description placeholder comes first in the SQL text, inside the join condition, so it
    // takes index 1 even though subsidiaryId is the method's first parameter.
    int _argIndex = 1;
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    // Index 2 is the WHERE filter on PFOL.subsidiaryId. A null value here matches no row, so the
    // list comes back empty.
    _argIndex = 2;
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
          // The list is presized to the cursor's row count. An empty result returns an empty list,
          // never null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // A fresh cursor sits before its first row, so moveToNext both advances and tests. It
          // returns false once past the last row, which ends the loop.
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
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
            // Rows are appended in cursor order, so the list keeps the ordering by
            // product.sequential.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Finds a product by barcode within one subsidiary and yields null when none matches.
  @Override
  public Object getByEan(final String barcode, final String subsidiaryId,
      Continuation<? super Product> arg2) {
    // Nothing in this class keeps barcodes unique within a subsidiary, and the query has no ORDER
    // BY.
    final String _sql = "SELECT * FROM product WHERE barcode = ? AND subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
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
          final Product _result;
          // Only the first returned row is mapped. If several products share the barcode, which
          // one comes first is left to SQLite.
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
            _result = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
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

  // Lists the products attached to one offer through OfferActivatorProduct, limited to one
  // subsidiary and ordered by sequential.
  @Override
  public Object getOfferProductList(final String offerId, final String subsidiaryId,
      Continuation<? super List<Product>> arg2) {
    // The join matches OfferActivatorProduct on productId and offerId only, and the subsidiary
    // filter applies to the product side. A product with two link rows for the same offer
    // therefore appears twice in the result.
    final String _sql = "SELECT Product.* FROM product INNER JOIN OfferActivatorProduct ON OfferActivatorProduct.productId = product.productId AND OfferActivatorProduct.offerId = ? WHERE Product.subsidiaryId = ? ORDER BY sequential";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // offerId binds first because its placeholder sits in the join condition, ahead of the WHERE
    // clause. subsidiaryId follows at index 2.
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
          // Each row becomes one Product through the same column-by-column mapping as the other
          // readers. An offer with no linked products in the subsidiary yields an empty list.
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
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Fetches the products of one subsidiary whose ids are in the given list, ordered by sequential.
  // The SQL is built on each call because the number of placeholders depends on the list size.
  @Override
  public Object getByProductIds(final List<String> productIds, final String subsidiaryId,
      Continuation<? super List<Product>> arg2) {
    // The text is built piece by piece so that the IN list can hold one placeholder per id. The
    // ids themselves never enter the SQL string; only '?' marks do.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM product WHERE subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND productId IN (");
    // size() is called before any binding, so productIds must not be null. A NullPointerException
    // here happens before a pooled query is acquired.
    final int _inputSize = productIds.size();
    // appendPlaceholders writes _inputSize question marks separated by commas, so three ids
    // produce 'IN (?,?,?)'. With zero ids nothing is written between the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sequential");
    final String _sql = _stringBuilder.toString();
    // One slot for subsidiaryId plus one per id: three ids give 1 + 3 = 4 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The ids fill index 2 onward in list order, so ids [a, b, c] go to 2, 3 and 4. A duplicate id
    // takes its own slot, but its product is still returned once, because IN only tests
    // membership.
    _argIndex = 2;
    for (String _item : productIds) {
      // A null id binds NULL, which IN never matches, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advancing after each bind keeps the index at 2 plus the number of ids bound so far. It
      // ends at _argCount + 1.
      _argIndex ++;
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
          // The list is presized to the row count. Its order follows sequential, not the order of
          // productIds, and ids with no stored product are simply absent.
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
            _item_1 = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Lists products similar to productId in the same subsidiary, ordered by sequential. It leaves
  // out the product itself and any product already on the given order in OrderItem rows not marked
  // deleted.
  @Override
  public Object getSuggestedProductList(final String productId, final String subsidiaryId,
      final String orderId, Continuation<? super List<Product>> arg3) {
    // The similarity groups are the similarProductId values of the SimilarProduct rows for
    // productId, and any product in one of those groups qualifies. The inner subquery on
    // SimilarProduct has no subsidiary filter, so links recorded under any subsidiary count. If
    // the OrderItem subquery returns a NULL orderItemId, NOT IN is never true and the result is
    // empty.
    final String _sql = "SELECT Product.* FROM product INNER JOIN SimilarProduct ON product.productId = SimilarProduct.productId AND product.subsidiaryId = SimilarProduct.subsidiaryId WHERE product.subsidiaryId =? AND SimilarProduct.similarProductId IN (SELECT a.similarProductId FROM SimilarProduct a WHERE a.productId = ?) AND Product.productId NOT IN (SELECT orderItemId FROM OrderItem WHERE subsidiaryId = ? AND orderId = ? AND OrderItem.deleted = 0) AND Product.productId <> ? ORDER BY sequential";
    // There are five placeholders but only three distinct values: subsidiaryId fills 1 and 3,
    // productId fills 2 and 5, and orderId fills 4. Any edit to the SQL requires checking this
    // index order again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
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
    // Index 3 repeats subsidiaryId for the OrderItem subquery. If it is null, no order items
    // match, so no product is excluded for being on the order.
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Index 5 repeats productId for the '<>' test that drops the product itself. With a null
    // productId that comparison is NULL, and every row is filtered out.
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
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
            _result.add(_item);
          }
          // The returned list is empty, not null, when no similar products remain after the
          // exclusions.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Reports whether productId has at least one similar product in the subsidiary. It uses the same
  // similarity rules as getSuggestedProductList but has no order exclusion.
  @Override
  public Object hasSuggestedProductsCount(final String productId, final String subsidiaryId,
      Continuation<? super Boolean> arg2) {
    // COUNT(*) > 0 turns the count into 0 or 1. Example: four qualifying rows give COUNT 4, and 4
    // > 0 evaluates to 1, which is read below as true.
    final String _sql = "SELECT COUNT(*) > 0 FROM product INNER JOIN SimilarProduct ON product.productId = SimilarProduct.productId AND product.subsidiaryId = SimilarProduct.subsidiaryId WHERE product.subsidiaryId =? AND SimilarProduct.similarProductId IN (SELECT a.similarProductId FROM SimilarProduct a WHERE a.productId = ?) AND Product.productId <> ?";
    // There are three placeholders: subsidiaryId at 1, productId at 2 for the subquery, and
    // productId again at 3 for the '<>' test.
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
    // Read mode. The Boolean can be null only on the row-less or NULL-value paths handled below.
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // An aggregate with no GROUP BY returns exactly one row, so moveToFirst succeeds for
          // this SQL. The else branch maps a row-less cursor to null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) > 0 is never NULL, so this SQL does not take the null path. If it were
            // taken, the result would be null rather than false.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Non-zero maps to true and 0 maps to false, so the result is Boolean.TRUE when any
            // similar product exists.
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
    }, arg2);
  }

  // Lists products flagged important in one subsidiary and subgroup that are not yet on the given
  // order, ignoring order items marked deleted. The list is ordered by sequential.
  @Override
  public Object checkImportantProductNotAddedAsync(final String orderId, final String subsidiaryId,
      final String subgroupId, Continuation<? super List<Product>> arg3) {
    // important = 1 matches rows written with true by the adapters above, which store booleans as
    // 1. The NOT IN subquery compares productId with OrderItem.orderItemId. A NULL among those
    // values would make NOT IN never true and empty the list.
    final String _sql = "SELECT Product.* FROM Product WHERE important = 1 AND productId NOT IN(SELECT orderItemId FROM OrderItem item WHERE item.orderId = ? AND item.subsidiaryId = ? and item.deleted = 0) AND subsidiaryId = ? AND subgroupId = ? ORDER BY sequential";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Placeholders follow the SQL text: orderId at 1, subsidiaryId at 2 for the subquery,
    // subsidiaryId again at 3 for the outer filter, and subgroupId at 4.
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
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    // A null subgroupId binds NULL, and 'subgroupId = NULL' is never true, so the list comes back
    // empty. Products with no subgroup cannot be selected this way.
    if (subgroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subgroupId);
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
            _item = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Runs a query built by the caller and maps each row to a Product. The query may return any
  // subset of the product columns.
  @Override
  public Object getFilteredProducts(final SupportSQLiteQuery _internalQuery,
      Continuation<? super List<Product>> arg1) {
    // Read mode, as for the other SELECT methods. The query is used exactly as given, and nothing
    // is bound here.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // The query object belongs to the caller. Unlike the other readers, the finally block
        // below has no release(); only the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            // The converter looks up column positions again for every row, unlike the fixed-query
            // readers, which look them up once before the loop. Missing columns get default values
            // instead of an exception.
            _item = __entityCursorConverter_comWeltalixPrinomexModelProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, arg1);
  }

  // Builds one Product from the cursor's current row and tolerates absent columns: strings default
  // to null, numbers to 0 or 0.0, and booleans to false. The caller must already have placed the
  // cursor on a row.
  private Product __entityCursorConverter_comWeltalixPrinomexModelProduct(
      final Cursor cursor) {
    final String _tmpProductId;
    // getColumnIndex returns -1 rather than throwing when a column is absent, and every field
    // below branches on that value.
    final int _cursorIndexOfProductId = cursor.getColumnIndex("productId");
    if (_cursorIndexOfProductId == -1) {
      _tmpProductId = null;
    } else {
      _tmpProductId = cursor.getString(_cursorIndexOfProductId);
    }
    final String _tmpSubsidiaryId;
    final int _cursorIndexOfSubsidiaryId = cursor.getColumnIndex("subsidiaryId");
    if (_cursorIndexOfSubsidiaryId == -1) {
      _tmpSubsidiaryId = null;
    } else {
      _tmpSubsidiaryId = cursor.getString(_cursorIndexOfSubsidiaryId);
    }
    final String _tmpDescription;
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpSubtitle;
    final int _cursorIndexOfSubtitle = cursor.getColumnIndex("subtitle");
    if (_cursorIndexOfSubtitle == -1) {
      _tmpSubtitle = null;
    } else {
      _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
    }
    final String _tmpUnit;
    final int _cursorIndexOfUnit = cursor.getColumnIndex("unit");
    if (_cursorIndexOfUnit == -1) {
      _tmpUnit = null;
    } else {
      _tmpUnit = cursor.getString(_cursorIndexOfUnit);
    }
    final String _tmpSecondUnit;
    final int _cursorIndexOfSecondUnit = cursor.getColumnIndex("secondUnit");
    if (_cursorIndexOfSecondUnit == -1) {
      _tmpSecondUnit = null;
    } else {
      _tmpSecondUnit = cursor.getString(_cursorIndexOfSecondUnit);
    }
    final String _tmpBarcode;
    final int _cursorIndexOfBarcode = cursor.getColumnIndex("barcode");
    if (_cursorIndexOfBarcode == -1) {
      _tmpBarcode = null;
    } else {
      _tmpBarcode = cursor.getString(_cursorIndexOfBarcode);
    }
    final double _tmpMaxDiscount;
    final int _cursorIndexOfMaxDiscount = cursor.getColumnIndex("maxDiscount");
    if (_cursorIndexOfMaxDiscount == -1) {
      // An absent maxDiscount becomes 0.0, which cannot be told apart from a stored discount of
      // 0.0.
      _tmpMaxDiscount = 0.0;
    } else {
      _tmpMaxDiscount = cursor.getDouble(_cursorIndexOfMaxDiscount);
    }
    final String _tmpBrand;
    final int _cursorIndexOfBrand = cursor.getColumnIndex("brand");
    if (_cursorIndexOfBrand == -1) {
      _tmpBrand = null;
    } else {
      _tmpBrand = cursor.getString(_cursorIndexOfBrand);
    }
    final int _tmpQuantityProductLimit;
    final int _cursorIndexOfQuantityProductLimit = cursor.getColumnIndex("quantityProductLimit");
    if (_cursorIndexOfQuantityProductLimit == -1) {
      _tmpQuantityProductLimit = 0;
    } else {
      _tmpQuantityProductLimit = cursor.getInt(_cursorIndexOfQuantityProductLimit);
    }
    final int _tmpMultipleSale;
    final int _cursorIndexOfMultipleSale = cursor.getColumnIndex("multipleSale");
    if (_cursorIndexOfMultipleSale == -1) {
      _tmpMultipleSale = 0;
    } else {
      _tmpMultipleSale = cursor.getInt(_cursorIndexOfMultipleSale);
    }
    final String _tmpGalleryProduct;
    final int _cursorIndexOfGalleryProduct = cursor.getColumnIndex("galleryProduct");
    if (_cursorIndexOfGalleryProduct == -1) {
      _tmpGalleryProduct = null;
    } else {
      _tmpGalleryProduct = cursor.getString(_cursorIndexOfGalleryProduct);
    }
    final String _tmpGroupId;
    final int _cursorIndexOfGroupId = cursor.getColumnIndex("groupId");
    if (_cursorIndexOfGroupId == -1) {
      _tmpGroupId = null;
    } else {
      _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
    }
    final String _tmpSubgroupId;
    final int _cursorIndexOfSubgroupId = cursor.getColumnIndex("subgroupId");
    if (_cursorIndexOfSubgroupId == -1) {
      _tmpSubgroupId = null;
    } else {
      _tmpSubgroupId = cursor.getString(_cursorIndexOfSubgroupId);
    }
    final String _tmpProvider;
    final int _cursorIndexOfProvider = cursor.getColumnIndex("provider");
    if (_cursorIndexOfProvider == -1) {
      _tmpProvider = null;
    } else {
      _tmpProvider = cursor.getString(_cursorIndexOfProvider);
    }
    final String _tmpRank;
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    if (_cursorIndexOfRank == -1) {
      _tmpRank = null;
    } else {
      _tmpRank = cursor.getString(_cursorIndexOfRank);
    }
    final String _tmpArticle;
    final int _cursorIndexOfArticle = cursor.getColumnIndex("article");
    if (_cursorIndexOfArticle == -1) {
      _tmpArticle = null;
    } else {
      _tmpArticle = cursor.getString(_cursorIndexOfArticle);
    }
    final int _tmpCashierConversion;
    final int _cursorIndexOfCashierConversion = cursor.getColumnIndex("cashierConversion");
    if (_cursorIndexOfCashierConversion == -1) {
      _tmpCashierConversion = 0;
    } else {
      _tmpCashierConversion = cursor.getInt(_cursorIndexOfCashierConversion);
    }
    final int _tmpUnitConversion;
    final int _cursorIndexOfUnitConversion = cursor.getColumnIndex("unitConversion");
    if (_cursorIndexOfUnitConversion == -1) {
      _tmpUnitConversion = 0;
    } else {
      _tmpUnitConversion = cursor.getInt(_cursorIndexOfUnitConversion);
    }
    final String _tmpLastPurchase;
    final int _cursorIndexOfLastPurchase = cursor.getColumnIndex("lastPurchase");
    if (_cursorIndexOfLastPurchase == -1) {
      _tmpLastPurchase = null;
    } else {
      _tmpLastPurchase = cursor.getString(_cursorIndexOfLastPurchase);
    }
    final boolean _tmpSubsidized;
    final int _cursorIndexOfSubsidized = cursor.getColumnIndex("subsidized");
    // An absent boolean column reads as false. A present one follows the same non-zero-is-true
    // rule as the other readers.
    if (_cursorIndexOfSubsidized == -1) {
      _tmpSubsidized = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfSubsidized);
      _tmpSubsidized = _tmp != 0;
    }
    final String _tmpPhotoLarge;
    final int _cursorIndexOfPhotoLarge = cursor.getColumnIndex("photoLarge");
    if (_cursorIndexOfPhotoLarge == -1) {
      _tmpPhotoLarge = null;
    } else {
      _tmpPhotoLarge = cursor.getString(_cursorIndexOfPhotoLarge);
    }
    final String _tmpPhotoMedium;
    final int _cursorIndexOfPhotoMedium = cursor.getColumnIndex("photoMedium");
    if (_cursorIndexOfPhotoMedium == -1) {
      _tmpPhotoMedium = null;
    } else {
      _tmpPhotoMedium = cursor.getString(_cursorIndexOfPhotoMedium);
    }
    final String _tmpAddDate;
    final int _cursorIndexOfAddDate = cursor.getColumnIndex("addDate");
    if (_cursorIndexOfAddDate == -1) {
      _tmpAddDate = null;
    } else {
      _tmpAddDate = cursor.getString(_cursorIndexOfAddDate);
    }
    final boolean _tmpLucky;
    final int _cursorIndexOfLucky = cursor.getColumnIndex("lucky");
    if (_cursorIndexOfLucky == -1) {
      _tmpLucky = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfLucky);
      _tmpLucky = _tmp_1 != 0;
    }
    final boolean _tmpFamily;
    final int _cursorIndexOfFamily = cursor.getColumnIndex("family");
    if (_cursorIndexOfFamily == -1) {
      _tmpFamily = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfFamily);
      _tmpFamily = _tmp_2 != 0;
    }
    final boolean _tmpImportant;
    final int _cursorIndexOfImportant = cursor.getColumnIndex("important");
    if (_cursorIndexOfImportant == -1) {
      _tmpImportant = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfImportant);
      _tmpImportant = _tmp_3 != 0;
    }
    final String _tmpTypeCommission;
    final int _cursorIndexOfTypeCommission = cursor.getColumnIndex("typeCommission");
    if (_cursorIndexOfTypeCommission == -1) {
      _tmpTypeCommission = null;
    } else {
      _tmpTypeCommission = cursor.getString(_cursorIndexOfTypeCommission);
    }
    final String _tmpValueCommission;
    final int _cursorIndexOfValueCommission = cursor.getColumnIndex("valueCommission");
    if (_cursorIndexOfValueCommission == -1) {
      _tmpValueCommission = null;
    } else {
      _tmpValueCommission = cursor.getString(_cursorIndexOfValueCommission);
    }
    final double _tmpDefaultPrice;
    final int _cursorIndexOfDefaultPrice = cursor.getColumnIndex("defaultPrice");
    if (_cursorIndexOfDefaultPrice == -1) {
      _tmpDefaultPrice = 0.0;
    } else {
      _tmpDefaultPrice = cursor.getDouble(_cursorIndexOfDefaultPrice);
    }
    final long _tmpSequential;
    final int _cursorIndexOfSequential = cursor.getColumnIndex("sequential");
    // A query without the sequential column gives 0 for every product. The caller's own ORDER BY,
    // if there is one, decides the list order, not this value.
    if (_cursorIndexOfSequential == -1) {
      _tmpSequential = 0;
    } else {
      _tmpSequential = cursor.getLong(_cursorIndexOfSequential);
    }
    final int _tmpStockTurnover;
    final int _cursorIndexOfStockTurnover = cursor.getColumnIndex("stockTurnover");
    if (_cursorIndexOfStockTurnover == -1) {
      _tmpStockTurnover = 0;
    } else {
      _tmpStockTurnover = cursor.getInt(_cursorIndexOfStockTurnover);
    }
    // The argument order matches the fixed-query readers, so a Product built from a partial
    // projection differs from a full one only in the defaulted fields.
    return new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover);
  }
}
