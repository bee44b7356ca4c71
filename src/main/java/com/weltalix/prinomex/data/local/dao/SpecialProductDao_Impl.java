/*
 * Implements SpecialProductDao on a RoomDatabase. Writes of SpecialProduct rows go through insert,
 * delete and update helpers built once in the constructor. Each read builds a pooled
 * RoomSQLiteQuery, binds its string arguments by placeholder position, and maps the cursor to
 * SpecialProduct, Product, String ids, or SpecialActivatorProduct and
 * SpecialIndustryActivatorProduct report rows. All methods except safeSyncInsert hand a Callable
 * and the caller's Continuation to CoroutinesRoom.execute, passing true for writes and false for
 * reads. Write callables open a transaction and mark it successful only after the statement runs,
 * so an exception rolls the work back; read callables close their cursor and release their query
 * in finally. The report queries join either Order and OrderItem rows whose sent flag is 0 or
 * RegisteredOrder and RegisteredOrderItem rows to the Special, SpecialTrack, product and grouping
 * tables, and differ mainly in which filters they apply.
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

import com.weltalix.prinomex.domain.model.Product;
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct;
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct;
import com.weltalix.prinomex.domain.model.SpecialProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Holds the database handle and four reusable write helpers. All are final, are assigned once in
 * the constructor, and are read by the methods but never reassigned. Each read query creates its
 * own RoomSQLiteQuery per call instead of keeping one in a field.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpecialProductDao_Impl implements SpecialProductDao {
  // Database handle used for every transaction, query and CoroutinesRoom.execute call. Each write
  // helper is also constructed against this same instance, so all of them act on the same
  // database.
  private final RoomDatabase __db;

  // Insert helper whose statement writes all eight SpecialProduct columns. It is used only by
  // insert, which passes a whole array inside one transaction.
  private final EntityInsertionAdapter<SpecialProduct> __insertionAdapterOfSpecialProduct;

  // Delete helper that finds a row by its code, trackCode and product values. The other five
  // fields of the passed object play no part in matching.
  private final EntityDeletionOrUpdateAdapter<SpecialProduct> __deletionAdapterOfSpecialProduct;

  // Update helper that rewrites all eight columns of the row whose code, trackCode and product
  // equal the passed object's values.
  private final EntityDeletionOrUpdateAdapter<SpecialProduct> __updateAdapterOfSpecialProduct;

  // Reusable statement with no parameters that empties the table. deleteAll acquires it for one
  // execution and gives it back afterwards, so later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each write helper as an anonymous subclass. createQuery supplies the SQL and bind
  // copies an object's fields into the statement. Placeholders are filled by number rather than by
  // name, so the SQL text and the bind positions must stay in step.
  public SpecialProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 8 follow the column list in createQuery. Adding or reordering a column
    // means changing the SQL and the bind calls together.
    this.__insertionAdapterOfSpecialProduct = new EntityInsertionAdapter<SpecialProduct>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an object whose values collide with an existing row on a
        // primary or unique key deletes the old row and writes the new one instead of failing.
        // Repeated inserts of the same SpecialProduct therefore overwrite rather than duplicate.
        return "INSERT OR REPLACE INTO `SpecialProduct` (`code`,`trackCode`,`product`,`ean`,`productFamily`,`type`,`strategicProduct`,`extraCommission`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialProduct value) {
        // Each getter is tested for null because bindString rejects a null value. A null field is
        // written as SQL NULL through bindNull instead.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackCode());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduct());
        }
        if (value.getEan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEan());
        }
        if (value.getProductFamily() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductFamily());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getStrategicProduct() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStrategicProduct());
        }
        if (value.getExtraCommission() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtraCommission());
        }
      }
    };
    // Delete helper. Its statement is bound and executed once for every object handed to
    // handleMultiple.
    this.__deletionAdapterOfSpecialProduct = new EntityDeletionOrUpdateAdapter<SpecialProduct>(__db) {
      @Override
      public String createQuery() {
        // Matching uses = on every key column, and an SQL comparison with NULL is never true. An
        // object whose code, trackCode or product is null therefore deletes nothing.
        return "DELETE FROM `SpecialProduct` WHERE `code` = ? AND `trackCode` = ? AND `product` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialProduct value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackCode());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduct());
        }
      }
    };
    // Update helper. Positions 1 to 8 carry the new values, and 9 to 11 repeat the key from the
    // same object to locate the row.
    this.__updateAdapterOfSpecialProduct = new EntityDeletionOrUpdateAdapter<SpecialProduct>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key and the new key come from the same object, so an update never moves a row
        // to a different key. An object with no matching row changes nothing and raises no error.
        // OR ABORT makes a constraint violation undo the current statement and throw.
        return "UPDATE OR ABORT `SpecialProduct` SET `code` = ?,`trackCode` = ?,`product` = ?,`ean` = ?,`productFamily` = ?,`type` = ?,`strategicProduct` = ?,`extraCommission` = ? WHERE `code` = ? AND `trackCode` = ? AND `product` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialProduct value) {
        // New values for all eight columns, in the order of the SET list.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackCode());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduct());
        }
        if (value.getEan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEan());
        }
        if (value.getProductFamily() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductFamily());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getStrategicProduct() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStrategicProduct());
        }
        if (value.getExtraCommission() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtraCommission());
        }
        // The key values are bound a second time for the WHERE clause. If any key part is null, =
        // NULL matches no row and the update touches nothing.
        if (value.getCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCode());
        }
        if (value.getTrackCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrackCode());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProduct());
        }
      }
    };
    // Statement with no parameters. acquire hands out the compiled statement, and release returns
    // it for reuse by the next deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares table names without regard to case, so specialProduct here names the
        // same table as SpecialProduct in the helpers' SQL.
        final String _query = "DELETE FROM `specialProduct`";
        return _query;
      }
    };
  }

  // Writes all given objects in one transaction: either every element of the array is written or,
  // on an exception, none is. An empty array opens and commits a transaction that writes nothing.
  @Override
  public Object insert(final SpecialProduct[] specialProducts,
      Continuation<? super Unit> p1) {
    // The true flag tells CoroutinesRoom.execute that the callable performs a transactional write.
    // The caller resumes with Unit once the callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The callable opens its own transaction around the helper call so that all rows share one
        // commit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSpecialProduct.insert(specialProducts);
          // This call must come after the insert and before endTransaction. If insert throws, this
          // line is skipped and endTransaction in finally rolls everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Deletes each given object by its key columns in one transaction. Objects with no matching row
  // are skipped without error, and the number of removed rows is not returned.
  @Override
  public Object delete(final SpecialProduct[] specialProducts,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the delete once per element, in array order.
          __deletionAdapterOfSpecialProduct.handleMultiple(specialProducts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Updates each given object's row by its key in one transaction. As in delete, the affected-row
  // count from handleMultiple is discarded, so a caller cannot tell whether any row matched.
  @Override
  public Object update(final SpecialProduct[] specialProducts,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound to positions 1 to 11 and executed in turn. A failure on one
          // element skips setTransactionSuccessful, so the updates already made for earlier
          // elements are rolled back too.
          __updateAdapterOfSpecialProduct.handleMultiple(specialProducts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Runs the interface's own default safeSyncInsert body inside a database transaction instead of
  // through CoroutinesRoom.execute. The calls that body makes on this DAO therefore run while that
  // transaction is open.
  @Override
  public Object safeSyncInsert(final SpecialProduct[] specialProducts,
      Continuation<? super Unit> p1) {
    // withTransaction suspends until the block finishes. It commits if the block returns normally
    // and rolls back if it throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      public Object invoke(Continuation<? super Unit> __cont) {
        // SpecialProductDao.DefaultImpls holds the default method's body. Passing
        // SpecialProductDao_Impl.this makes any DAO methods it calls dispatch to this
        // implementation. The continuation used here is the one withTransaction supplies, not the
        // caller's p1.
        return SpecialProductDao.DefaultImpls.safeSyncInsert(SpecialProductDao_Impl.this, specialProducts, __cont);
      }
    }, p1);
  }

  // Empties the table in one transaction. With no rows present the call still succeeds and changes
  // nothing.
  @Override
  public Object deleteAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared holder before the transaction begins and returned
        // only after it ends. It therefore stays reserved for this call for the whole transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is dropped here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release follows endTransaction in the same finally block, so the statement goes
          // back to the holder whether the delete committed or rolled back.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  // Reads every SpecialProduct row without filtering. An empty table yields an empty list, not
  // null.
  @Override
  public Object getAll(final Continuation<? super List<SpecialProduct>> p0) {
    final String _sql = "SELECT * FROM `specialProduct`";
    // The 0 declares that the query has no bind arguments. acquire returns a pooled
    // RoomSQLiteQuery sized for that count, which the callable must release exactly once when
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks a read that runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialProduct>>() {
      @Override
      public List<SpecialProduct> call() throws Exception {
        // false asks for the live cursor rather than an in-memory copy, and null means no
        // cancellation signal is passed to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop. getColumnIndexOrThrow
          // throws if a name is missing from the result, so a renamed column fails here instead of
          // producing a wrong mapping.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfProductFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "productFamily");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStrategicProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "strategicProduct");
          final int _cursorIndexOfExtraCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "extraCommission");
          // getCount sizes the list up front. For an empty result the loop body never runs.
          final List<SpecialProduct> _result = new ArrayList<SpecialProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialProduct _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final String _tmpProductFamily;
            _tmpProductFamily = _cursor.getString(_cursorIndexOfProductFamily);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpStrategicProduct;
            _tmpStrategicProduct = _cursor.getString(_cursorIndexOfStrategicProduct);
            final String _tmpExtraCommission;
            _tmpExtraCommission = _cursor.getString(_cursorIndexOfExtraCommission);
            // Constructor arguments follow the table's column order: code, trackCode, product,
            // ean, productFamily, type, strategicProduct, extraCommission. Every argument is a
            // String, so swapping two would compile and silently mix fields.
            _item = new SpecialProduct(_tmpCode,_tmpTrackCode,_tmpProduct,_tmpEan,_tmpProductFamily,_tmpType,_tmpStrategicProduct,_tmpExtraCommission);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so an exception during
          // mapping still frees both. The query object must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Returns the distinct product ids of one special track that are listed under a given
  // family-supplier code and are linked to a given customer, subsidiary and date.
  @Override
  public Object getSpecialIndustryProductsIdsByCode(final String specialId, final String trackId,
      final String code, final String currentDate, final String subsidiaryId,
      final String customerId, final Continuation<? super List<String>> p6) {
    // The comma-separated FROM list is an inner join written as WHERE equalities. The supplier
    // code links SpecialFamilySupplier to SpecialFamilySupplierProduct, its product links to
    // SpecialProduct, the track links to SpecialTrack and Special, and SpecialCustomer must share
    // both code and track. DISTINCT removes repeats that arise when several joined rows lead to
    // the same product.
    final String _sql = "\n"
        + "        SELECT DISTINCT SpecialProduct.product \n"
        + "        FROM Special, \n"
        + "            SpecialTrack, \n"
        + "            SpecialProduct,\n"
        + "            SpecialFamilySupplier, \n"
        + "            SpecialFamilySupplierProduct,\n"
        + "            SpecialCustomer\n"
        + "        WHERE SpecialFamilySupplier.code = ?\n"
        + "        AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code\n"
        + "        AND SpecialFamilySupplierProduct.product=SpecialProduct.product\n"
        + "        AND SpecialProduct.trackCode=SpecialTrack.trackCode\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND SpecialTrack.code=Special.code\n"
        + "        AND Special.code = ?\n"
        + "        AND Special.subsidiaryId = ?\n"
        + "        AND SpecialCustomer.customer = ?\n"
        + "        AND SpecialCustomer.trackCode = SpecialTrack.trackCode\n"
        + "        AND SpecialCustomer.code = Special.code\n"
        + "        AND ? BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        \n"
        + "        ";
    // Six placeholders. They are numbered in their order of appearance in the SQL, not in the
    // order of the method's parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Bind order is 1 code, 2 trackId, 3 specialId, 4 subsidiaryId, 5 customerId, 6 currentDate,
    // matching the ? sequence above, so reordering a condition in the SQL means reordering these
    // blocks. A null argument is bound as NULL. Because = NULL and BETWEEN with a NULL operand are
    // never true, any null argument yields an empty list.
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 6;
    // BETWEEN includes both bounds, so a date equal to startDate or endDate is inside the range.
    // If those columns hold text, SQLite compares character by character, and the bound string
    // must use the same format as the stored dates.
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    // The SELECT has exactly one column, so this callable reads by position and needs no column
    // lookup by name.
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is SpecialProduct.product, the only selected column.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p6);
  }

  // Same join and filters as getSpecialIndustryProductsIdsByCode, except that no family-supplier
  // code is given. Products under any code in SpecialFamilySupplierProduct can qualify.
  @Override
  public Object getSpecialIndustryProductsIds(final String specialId, final String trackId,
      final String currentDate, final String subsidiaryId, final String customerId,
      final Continuation<? super List<String>> p5) {
    // This query has five placeholders because the SpecialFamilySupplier.code = ? condition is
    // absent. A product must still appear in SpecialFamilySupplierProduct under a code that exists
    // in SpecialFamilySupplier to be returned.
    final String _sql = "\n"
        + "        SELECT DISTINCT SpecialProduct.product \n"
        + "        FROM Special, \n"
        + "            SpecialTrack, \n"
        + "            SpecialProduct,\n"
        + "            SpecialFamilySupplier, \n"
        + "            SpecialFamilySupplierProduct,\n"
        + "            SpecialCustomer\n"
        + "        WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code\n"
        + "        AND SpecialFamilySupplierProduct.product=SpecialProduct.product\n"
        + "        AND SpecialProduct.trackCode=SpecialTrack.trackCode\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND SpecialTrack.code=Special.code\n"
        + "        AND Special.code = ?\n"
        + "        AND Special.subsidiaryId = ?\n"
        + "        AND SpecialCustomer.customer = ?\n"
        + "        AND SpecialCustomer.trackCode = SpecialTrack.trackCode\n"
        + "        AND SpecialCustomer.code = Special.code\n"
        + "        AND ? BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        \n"
        + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order is 1 trackId, 2 specialId, 3 subsidiaryId, 4 customerId, 5 currentDate. Each
    // position is one lower than in the ByCode variant because the supplier-code placeholder is
    // missing.
    int _argIndex = 1;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 2;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, p5);
  }

  // Returns the distinct product ids under a family-supplier code whose Product row has the given
  // supplier. The special must be valid on the given date for the customer and subsidiary. Unlike
  // the ByCode variant, this method takes no track argument.
  @Override
  public Object getSpecialIndustryProductsIdsByCodeAndSupplier(final String specialId,
      final String supplier, final String code, final String currentDate, final String subsidiaryId,
      final String customerId, final Continuation<? super List<String>> p6) {
    // Product ids come from SpecialFamilySupplierProduct and are matched to Product.productId, so
    // SpecialProduct is not consulted. SpecialTrack is tied only to Special and to
    // SpecialCustomer, so a customer linked through any track of the special passes. DISTINCT
    // collapses the repeats produced by several tracks or several matching Product rows.
    final String _sql = "\n"
        + "        SELECT DISTINCT SpecialFamilySupplierProduct.product \n"
        + "        FROM Special, \n"
        + "            Product,\n"
        + "            SpecialTrack, \n"
        + "            SpecialFamilySupplier, \n"
        + "            SpecialFamilySupplierProduct,\n"
        + "            SpecialCustomer\n"
        + "        WHERE SpecialFamilySupplier.code = ?\n"
        + "        AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code\n"
        + "        AND SpecialFamilySupplierProduct.product=Product.productId\n"
        + "        AND Product.supplier = ?\n"
        + "        AND SpecialTrack.code=Special.code\n"
        + "        AND Special.code = ?\n"
        + "        AND Special.subsidiaryId = ?\n"
        + "        AND SpecialCustomer.customer = ?\n"
        + "        AND SpecialCustomer.trackCode = SpecialTrack.trackCode\n"
        + "        AND SpecialCustomer.code = Special.code\n"
        + "        AND ? BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        \n"
        + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Bind order is 1 code, 2 supplier, 3 specialId, 4 subsidiaryId, 5 customerId, 6 currentDate,
    // following the ? sequence of the SQL.
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (supplier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplier);
    }
    _argIndex = 3;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 6;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, p6);
  }

  // Like getSpecialIndustryProductsIdsByCodeAndSupplier but without a family-supplier code. Any
  // product listed in SpecialFamilySupplierProduct whose Product row has the given supplier can
  // qualify.
  @Override
  public Object getSpecialIndustryProductsIdsBySupplier(final String specialId,
      final String supplier, final String currentDate, final String subsidiaryId,
      final String customerId, final Continuation<? super List<String>> p5) {
    // Five placeholders. The supplier filter is the first ?, so supplier is bound before specialId
    // even though it is the second method parameter.
    final String _sql = "\n"
        + "        SELECT DISTINCT SpecialFamilySupplierProduct.product \n"
        + "        FROM Special, \n"
        + "            Product,\n"
        + "            SpecialTrack, \n"
        + "            SpecialFamilySupplier, \n"
        + "            SpecialFamilySupplierProduct,\n"
        + "            SpecialCustomer\n"
        + "        WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code\n"
        + "        AND SpecialFamilySupplierProduct.product=Product.productId\n"
        + "        AND Product.supplier = ?\n"
        + "        AND SpecialTrack.code=Special.code\n"
        + "        AND Special.code = ?\n"
        + "        AND Special.subsidiaryId = ?\n"
        + "        AND SpecialCustomer.customer = ?\n"
        + "        AND SpecialCustomer.trackCode = SpecialTrack.trackCode\n"
        + "        AND SpecialCustomer.code = Special.code\n"
        + "        AND ? BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        \n"
        + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order is 1 supplier, 2 specialId, 3 subsidiaryId, 4 customerId, 5 currentDate.
    int _argIndex = 1;
    if (supplier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplier);
    }
    _argIndex = 2;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
    }, p5);
  }

  // Lists order lines from a customer's orders with sent = 0 whose item appears in SpecialProduct
  // for the given track with type 'AMBOS' or 'ATIVADOR'. Each line carries the special,
  // family-supplier group and category details and is mapped to SpecialIndustryActivatorProduct.
  @Override
  public Object getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(
      final String specialId, final String trackId, final String subsidiaryId,
      final String customerId,
      final Continuation<? super List<SpecialIndustryActivatorProduct>> p4) {
    // [Order] is bracket-quoted because ORDER is an SQL keyword. sellingPriceTotal is computed per
    // row: defaultPrice 2.5 times billedAmount 4 gives 10.0. The CASE drops a row only when
    // verificationId is '2', close is not 0 and selected is not 1. So close 1 with selected 0 is
    // dropped, while selected 1 keeps the row. A NULL close or selected makes the WHEN not true,
    // so such rows are kept. The last two conditions exclude deleted items and sent orders.
    final String _sql = "\n"
        + "            SELECT DISTINCT [Order].orderId,\n"
        + "                OrderItem.orderItemId as product,\n"
        + "                Product.description,\n"
        + "                OrderItem.billedAmount,\n"
        + "                (defaultPrice * billedAmount) as sellingPriceTotal,\n"
        + "                [Order].clientId,\n"
        + "                [Order].billingDate,\n"
        + "                Special.code as specialCode,\n"
        + "                Special.description as specialDescription,\n"
        + "                SpecialFamilySupplier.description as groupDescription,\n"
        + "                Product.subgroupId as subGroupId,\n"
        + "                SpecialFamilySupplierProduct.code as categoryCode\n"
        + "            FROM [Order],\n"
        + "                `OrderItem`,\n"
        + "                `SpecialProduct`,\n"
        + "                `SpecialFamilySupplierProduct`,\n"
        + "                `Special`,\n"
        + "                `SpecialTrack`,\n"
        + "                `SpecialFamilySupplier`,\n"
        + "                `Product`\n"
        + "                WHERE [Order].orderId = OrderItem.orderId\n"
        + "                AND (SpecialProduct.type = 'AMBOS' OR  SpecialProduct.type = 'ATIVADOR' )\n"
        + "                AND OrderItem.orderItemId = SpecialProduct.product\n"
        + "                AND SpecialProduct.trackCode = SpecialTrack.trackCode\n"
        + "                AND Special.code = ?\n"
        + "                AND SpecialTrack.code = Special.code\n"
        + "                AND SpecialTrack.trackCode = ?\n"
        + "                AND [Order].orderDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "                AND [Order].clientId = ?\n"
        + "                AND SpecialFamilySupplierProduct.product = Product.productId\n"
        + "                AND OrderItem.orderItemId = SpecialFamilySupplierProduct.product\n"
        + "                AND Product.subsidiaryId = ?\n"
        + "                AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code\n"
        + "                AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1\n"
        + "                AND OrderItem.deleted = 0\n"
        + "                AND [Order].sent = 0\n"
        + "    ";
    // Four placeholders. The order date is checked against the Special row's own dates, so unlike
    // the product-id queries no date argument is taken.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Bind order is 1 specialId, 2 trackId, 3 customerId, 4 subsidiaryId. customerId comes before
    // subsidiaryId because [Order].clientId = ? precedes Product.subsidiaryId = ? in the SQL,
    // although the parameters are declared the other way round.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialIndustryActivatorProduct>>() {
      @Override
      public List<SpecialIndustryActivatorProduct> call() throws Exception {
        // Rows are read with the same close-and-release pattern as getAll. Every column, numeric
        // ones included, is read with getString.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final List<SpecialIndustryActivatorProduct> _result = new ArrayList<SpecialIndustryActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialIndustryActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            // billedAmount is read as a string, so a stored integer such as 4 reaches the model in
            // text form.
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            // The computed product is REAL whenever either operand is REAL, so it arrives as text
            // such as 10.0.
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpCategoryCode;
            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            // The constructor takes subGroupId and groupDescription before specialCode and
            // specialDescription, which is not the SELECT order. All twelve arguments are Strings,
            // so a misplaced argument would compile and silently mislabel fields.
            _item = new SpecialIndustryActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription,_tmpCategoryCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Supplier-limited variant of the non-billed industry listing. Only products whose
  // Product.supplier equals supplierId are included. SpecialProduct is not joined, so there is no
  // filter on type 'AMBOS' or 'ATIVADOR'.
  @Override
  public Object getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(
      final String specialId, final String trackId, final String supplierId,
      final String subsidiaryId, final String customerId,
      final Continuation<? super List<SpecialIndustryActivatorProduct>> p5) {
    // SpecialTrack is tied to Special and fixed to trackId but linked to no order or product
    // column, so the track argument only requires that the special has that track. The
    // verification CASE and the deleted and sent filters match the non-supplier variant.
    final String _sql = "\n"
        + "            SELECT DISTINCT [Order].orderId,\n"
        + "            OrderItem.orderItemId as product,\n"
        + "            Product.description,\n"
        + "            OrderItem.billedAmount,\n"
        + "            (defaultPrice * billedAmount) as sellingPriceTotal,\n"
        + "            [Order].clientId,\n"
        + "            [Order].billingDate,\n"
        + "            Special.code as specialCode,\n"
        + "            Special.description as specialDescription,\n"
        + "            SpecialFamilySupplier.description as groupDescription,\n"
        + "            Product.subgroupId as subGroupId,\n"
        + "            SpecialFamilySupplierProduct.code as categoryCode\n"
        + "        FROM [Order],\n"
        + "            `OrderItem`,\n"
        + "            `SpecialFamilySupplierProduct`,\n"
        + "            `Special`,\n"
        + "            `SpecialTrack`, \n"
        + "            `SpecialFamilySupplier`,\n"
        + "            `Product`\n"
        + "        WHERE [Order].orderId = OrderItem.orderId\n"
        + "        AND Special.code = ?\n"
        + "        AND SpecialTrack.code = Special.code\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND [Order].orderDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        AND [Order].clientId = ?\n"
        + "        AND SpecialFamilySupplierProduct.product = Product.productId\n"
        + "        AND OrderItem.orderItemId = SpecialFamilySupplierProduct.product\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND Product.supplier=?\n"
        + "        AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code\n"
        + "        AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1\n"
        + "        AND OrderItem.deleted = 0\n"
        + "        AND [Order].sent = 0\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order is 1 specialId, 2 trackId, 3 customerId, 4 subsidiaryId, 5 supplierId. This is
    // the ? order in the SQL and differs from the parameter order.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialIndustryActivatorProduct>>() {
      @Override
      public List<SpecialIndustryActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final List<SpecialIndustryActivatorProduct> _result = new ArrayList<SpecialIndustryActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialIndustryActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpCategoryCode;
            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            // Same mapping as the non-supplier variant, including the constructor's argument
            // order.
            _item = new SpecialIndustryActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription,_tmpCategoryCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p5);
  }

  // Billed counterpart of the industry listing. It reads RegisteredOrder and RegisteredOrderItem
  // instead of Order and OrderItem, and takes sellingPriceTotal as stored on the registered item
  // rather than computing it.
  @Override
  public Object getConsolidatedListOfBilledSpecialIndustryActivatorProducts(
      final String specialId, final String trackId, final String subsidiaryId,
      final String customerId,
      final Continuation<? super List<SpecialIndustryActivatorProduct>> p4) {
    // Only registered orders with orderSituationType 5, 7 or 8 are read, and their billingDate,
    // not an order date, must lie within the special's dates. This CASE has no order-flag terms:
    // it drops every row whose Special.verificationId is '2' and keeps all others, including a
    // NULL verificationId. No deleted or sent filter applies.
    final String _sql = "\n"
        + "        SELECT DISTINCT RegisteredOrder.orderId,\n"
        + "            RegisteredOrderItem.product,\n"
        + "            Product.description,\n"
        + "            RegisteredOrderItem.billedAmount,\n"
        + "            RegisteredOrderItem.sellingPriceTotal,\n"
        + "            RegisteredOrder.clientId,\n"
        + "            RegisteredOrder.billingDate,\n"
        + "            Special.code as specialCode,\n"
        + "            Special.description as specialDescription,\n"
        + "            SpecialFamilySupplier.description as groupDescription,\n"
        + "            Product.subgroupId as subGroupId,\n"
        + "            SpecialFamilySupplierProduct.code as categoryCode\n"
        + "        FROM `RegisteredOrder`,\n"
        + "            `RegisteredOrderItem`,\n"
        + "            `SpecialProduct`,\n"
        + "            `SpecialTrack`,\n"
        + "            `Special`,\n"
        + "            `SpecialFamilySupplierProduct`,\n"
        + "            `SpecialFamilySupplier`,\n"
        + "            `Product`\n"
        + "        WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 )\n"
        + "        AND RegisteredOrder.orderId = RegisteredOrderItem.orderId\n"
        + "        AND (SpecialProduct.type = 'AMBOS' OR  SpecialProduct.type = 'ATIVADOR' )\n"
        + "        AND RegisteredOrderItem.product = SpecialProduct.product\n"
        + "        AND SpecialProduct.trackCode = SpecialTrack.trackCode\n"
        + "        AND Special.code = ?\n"
        + "        AND SpecialTrack.code = Special.code\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND RegisteredOrder.billingDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        AND RegisteredOrder.clientId =  ?\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND RegisteredOrderItem.product = Product.productId\n"
        + "        AND SpecialFamilySupplierProduct.product = Product.productId\n"
        + "        AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1\n"
        + "        AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Bind order is 1 specialId, 2 trackId, 3 customerId, 4 subsidiaryId, matching the ? sequence.
    // A null in any of them produces an empty list.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialIndustryActivatorProduct>>() {
      @Override
      public List<SpecialIndustryActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The product column here is RegisteredOrderItem.product rather than an alias, but its
          // result name is still product, so the same lookup works.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final List<SpecialIndustryActivatorProduct> _result = new ArrayList<SpecialIndustryActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialIndustryActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpCategoryCode;
            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            _item = new SpecialIndustryActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription,_tmpCategoryCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Supplier-limited billed industry listing. It leaves out SpecialProduct, so there is no type
  // filter, and Product.supplier must equal supplierId.
  @Override
  public Object getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(
      final String specialId, final String trackId, final String supplierId,
      final String subsidiaryId, final String customerId,
      final Continuation<? super List<SpecialIndustryActivatorProduct>> p5) {
    // SpecialTrack is tied only to Special and trackId, so the track argument checks that the
    // special has that track without limiting which items qualify. The family-supplier tables
    // supply each product's group description and category code.
    final String _sql = "\n"
        + "        SELECT DISTINCT RegisteredOrder.orderId,\n"
        + "            RegisteredOrderItem.product,\n"
        + "            Product.description,\n"
        + "            RegisteredOrderItem.billedAmount,\n"
        + "            RegisteredOrderItem.sellingPriceTotal,\n"
        + "            RegisteredOrder.clientId,\n"
        + "            RegisteredOrder.billingDate,\n"
        + "            Special.code as specialCode,\n"
        + "            Special.description as specialDescription,\n"
        + "            SpecialFamilySupplier.description as groupDescription,\n"
        + "            Product.subgroupId as subGroupId,\n"
        + "            SpecialFamilySupplierProduct.code as categoryCode\n"
        + "            \n"
        + "        FROM `RegisteredOrder`,\n"
        + "            `RegisteredOrderItem`,\n"
        + "            `Special`,\n"
        + "            `SpecialTrack`,\n"
        + "            `SpecialFamilySupplierProduct`,\n"
        + "            `SpecialFamilySupplier`,\n"
        + "            `Product`\n"
        + "        WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 )\n"
        + "        AND RegisteredOrder.orderId = RegisteredOrderItem.orderId\n"
        + "        AND Special.code = ?\n"
        + "        AND SpecialTrack.code = Special.code\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND RegisteredOrder.billingDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        AND RegisteredOrder.clientId =  ?\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND Product.supplier=?\n"
        + "        AND RegisteredOrderItem.product = Product.productId\n"
        + "        AND SpecialFamilySupplierProduct.product = Product.productId\n"
        + "        AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code\n"
        + "        AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order is 1 specialId, 2 trackId, 3 customerId, 4 subsidiaryId, 5 supplierId.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialIndustryActivatorProduct>>() {
      @Override
      public List<SpecialIndustryActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSubGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final List<SpecialIndustryActivatorProduct> _result = new ArrayList<SpecialIndustryActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialIndustryActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpCategoryCode;
            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            _item = new SpecialIndustryActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription,_tmpCategoryCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p5);
  }

  // Billed listing of registered items whose SpecialProduct type is 'AMBOS' or 'ATIVADOR',
  // described by product subgroup and group instead of family-supplier category. Rows are mapped
  // to SpecialActivatorProduct, which carries subgroup and group ids and descriptions.
  @Override
  public Object getConsolidatedListOfBilledSpecialActivatorProducts(final String specialId,
      final String trackId, final String subsidiaryId, final String customerId,
      final Continuation<? super List<SpecialActivatorProduct>> p4) {
    // [Group] is bracket-quoted because GROUP is an SQL keyword. A product reaches its group
    // through Product.subgroupId to SubGroup and SubGroup.groupId to [Group]. A product with no
    // matching SubGroup or Group row is left out by these inner joins.
    final String _sql = "\n"
        + "        SELECT DISTINCT RegisteredOrder.orderId, \n"
        + "            RegisteredOrderItem.product, \n"
        + "            Product.description, \n"
        + "            RegisteredOrderItem.billedAmount, \n"
        + "            RegisteredOrderItem.sellingPriceTotal, \n"
        + "            RegisteredOrder.clientId, \n"
        + "            RegisteredOrder.billingDate, \n"
        + "            SubGroup.subgroupId, \n"
        + "            SubGroup.description  as subGroupDescription,\n"
        + "            [Group].groupId, \n"
        + "            [Group].description  as groupDescription, \n"
        + "            Special.code as specialCode, \n"
        + "            Special.description as specialDescription \n"
        + "        FROM `RegisteredOrder`, \n"
        + "            `RegisteredOrderItem`, \n"
        + "            `SpecialProduct`, \n"
        + "            `SpecialTrack`, \n"
        + "            `Special`, \n"
        + "            `SubGroup`, \n"
        + "            [Group], \n"
        + "            `Product`\n"
        + "        WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 )\n"
        + "        AND RegisteredOrder.orderId = RegisteredOrderItem.orderId\n"
        + "        AND (SpecialProduct.type = 'AMBOS' OR  SpecialProduct.type = 'ATIVADOR' )\n"
        + "        AND RegisteredOrderItem.product = SpecialProduct.product\n"
        + "        AND SpecialProduct.trackCode = SpecialTrack.trackCode\n"
        + "        AND Special.code = ?\n"
        + "        AND SpecialTrack.code = Special.code\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND RegisteredOrder.billingDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        AND RegisteredOrder.clientId = ?\n"
        + "        AND RegisteredOrderItem.product = Product.productId\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND Product.subgroupId = SubGroup.subgroupId\n"
        + "        AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1\n"
        + "        AND SubGroup.groupId = [Group].groupId\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Bind order is 1 specialId, 2 trackId, 3 customerId, 4 subsidiaryId.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialActivatorProduct>>() {
      @Override
      public List<SpecialActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSubgroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfSubGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupDescription");
          // groupId and groupDescription come from [Group], and subGroupDescription is the alias
          // given to SubGroup.description in the SELECT.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final List<SpecialActivatorProduct> _result = new ArrayList<SpecialActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSubgroupId;
            _tmpSubgroupId = _cursor.getString(_cursorIndexOfSubgroupId);
            final String _tmpSubGroupDescription;
            _tmpSubGroupDescription = _cursor.getString(_cursorIndexOfSubGroupDescription);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            // Constructor order is orderId, product, description, billedAmount, sellingPriceTotal,
            // clientId, billingDate, then subgroup id and description, group id and description,
            // and finally special code and description. All thirteen are Strings, so the compiler
            // cannot catch a swap.
            _item = new SpecialActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubgroupId,_tmpSubGroupDescription,_tmpGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Supplier-limited billed subgroup and group listing. SpecialProduct is not joined, so items
  // qualify by supplier and subsidiary rather than by appearing in the special's product list.
  @Override
  public Object getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(final String specialId,
      final String trackId, final String supplierId, final String subsidiaryId,
      final String customerId, final Continuation<? super List<SpecialActivatorProduct>> p5) {
    // The WHERE clause puts the customer, supplier and subsidiary filters before the special and
    // track ones, which sets the bind order below. SpecialTrack is tied only to Special and
    // trackId.
    final String _sql = "\n"
        + "        SELECT DISTINCT RegisteredOrder.orderId,\n"
        + "            RegisteredOrderItem.product,\n"
        + "            Product.description,\n"
        + "            RegisteredOrderItem.billedAmount,\n"
        + "            RegisteredOrderItem.sellingPriceTotal,\n"
        + "            RegisteredOrder.clientId,\n"
        + "            RegisteredOrder.billingDate,\n"
        + "            SubGroup.subgroupId,\n"
        + "            SubGroup.description  as subGroupDescription,\n"
        + "            [Group].groupId,\n"
        + "            [Group].description  as groupDescription,\n"
        + "            Special.code as specialCode,\n"
        + "            Special.description as specialDescription\n"
        + "        FROM `RegisteredOrder`,\n"
        + "            `RegisteredOrderItem`,\n"
        + "            `SubGroup`,\n"
        + "            [Group],\n"
        + "            `Product`,\n"
        + "            `Special`,\n"
        + "            `SpecialTrack`\n"
        + "        WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 )\n"
        + "        AND RegisteredOrder.orderId = RegisteredOrderItem.orderId\n"
        + "        AND RegisteredOrder.billingDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        AND RegisteredOrder.clientId = ?\n"
        + "        AND RegisteredOrderItem.product = Product.productId\n"
        + "        AND Product.supplier=?\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND Product.subgroupId = SubGroup.subgroupId\n"
        + "        AND Special.code = ?\n"
        + "        AND SpecialTrack.code = Special.code\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1\n"
        + "        AND SubGroup.groupId = [Group].groupId\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order is 1 customerId, 2 supplierId, 3 subsidiaryId, 4 specialId, 5 trackId. specialId
    // and trackId come last because their ? appear last in the SQL.
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 5;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialActivatorProduct>>() {
      @Override
      public List<SpecialActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSubgroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfSubGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupDescription");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final List<SpecialActivatorProduct> _result = new ArrayList<SpecialActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSubgroupId;
            _tmpSubgroupId = _cursor.getString(_cursorIndexOfSubgroupId);
            final String _tmpSubGroupDescription;
            _tmpSubGroupDescription = _cursor.getString(_cursorIndexOfSubGroupDescription);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            _item = new SpecialActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubgroupId,_tmpSubGroupDescription,_tmpGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p5);
  }

  // Non-billed subgroup and group listing. It covers non-deleted items of orders with sent = 0
  // whose product is in SpecialProduct for the track with type 'AMBOS' or 'ATIVADOR'.
  // sellingPriceTotal is computed from defaultPrice and billedAmount.
  @Override
  public Object getConsolidatedListOfNonBilledSpecialActivatorProducts(final String specialId,
      final String trackId, final String subsidiaryId, final String customerId,
      final Continuation<? super List<SpecialActivatorProduct>> p4) {
    // The order's orderDate, not its billingDate, must lie within the special's dates. The CASE
    // uses the order's close and selected flags as in the other non-billed queries, dropping a row
    // only when verificationId is '2', close is not 0 and selected is not 1.
    final String _sql = "\n"
        + "        SELECT DISTINCT [Order].orderId,\n"
        + "            OrderItem.orderItemId as product,\n"
        + "            Product.description,\n"
        + "            OrderItem.billedAmount,\n"
        + "            (defaultPrice * billedAmount) as sellingPriceTotal,\n"
        + "            [Order].clientId,\n"
        + "            [Order].billingDate,\n"
        + "            SubGroup.subgroupId,\n"
        + "            SubGroup.description  as subGroupDescription,\n"
        + "            [Group].groupId,\n"
        + "            [Group].description  as groupDescription,\n"
        + "            Special.code as specialCode,\n"
        + "            Special.description as specialDescription\n"
        + "        FROM [Order],\n"
        + "            `OrderItem`,\n"
        + "            `SpecialProduct`,\n"
        + "            `SpecialTrack`,\n"
        + "            `Special`,\n"
        + "            `SubGroup`,\n"
        + "            [Group],\n"
        + "            `Product`\n"
        + "        WHERE [Order].orderId = OrderItem.orderId\n"
        + "        AND (SpecialProduct.type = 'AMBOS' OR  SpecialProduct.type = 'ATIVADOR' )\n"
        + "        AND OrderItem.orderItemId = SpecialProduct.product\n"
        + "        AND SpecialProduct.trackCode = SpecialTrack.trackCode\n"
        + "        AND Special.code = ?\n"
        + "        AND SpecialTrack.code = Special.code\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND [Order].orderDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        AND [Order].clientId = ?\n"
        + "        AND OrderItem.orderItemId = Product.productId\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND Product.subgroupId = SubGroup.subgroupId\n"
        + "        AND SubGroup.groupId = [Group].groupId\n"
        + "        AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1\n"
        + "        AND OrderItem.deleted = 0\n"
        + "        AND [Order].sent = 0\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Bind order is 1 specialId, 2 trackId, 3 customerId, 4 subsidiaryId.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialActivatorProduct>>() {
      @Override
      public List<SpecialActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSubgroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfSubGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupDescription");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final List<SpecialActivatorProduct> _result = new ArrayList<SpecialActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSubgroupId;
            _tmpSubgroupId = _cursor.getString(_cursorIndexOfSubgroupId);
            final String _tmpSubGroupDescription;
            _tmpSubGroupDescription = _cursor.getString(_cursorIndexOfSubGroupDescription);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            _item = new SpecialActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubgroupId,_tmpSubGroupDescription,_tmpGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Supplier-limited non-billed subgroup and group listing. With SpecialProduct absent, an item
  // can appear if it belongs to an unsent order of the customer and its Product has the supplier,
  // the subsidiary and a SubGroup and Group row. The special and track must also exist, and the
  // order date must fall within the special's dates.
  @Override
  public Object getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(
      final String specialId, final String trackId, final String supplierId,
      final String subsidiaryId, final String customerId,
      final Continuation<? super List<SpecialActivatorProduct>> p5) {
    // Product.supplier=? is the last placeholder, so supplierId is bound fifth.
    final String _sql = "\n"
        + "        SELECT DISTINCT [Order].orderId,\n"
        + "            OrderItem.orderItemId as product,\n"
        + "            Product.description,\n"
        + "            OrderItem.billedAmount,\n"
        + "            (defaultPrice * billedAmount) as sellingPriceTotal,\n"
        + "            [Order].clientId,\n"
        + "            [Order].billingDate,\n"
        + "            SubGroup.subgroupId,\n"
        + "            SubGroup.description  as subGroupDescription,\n"
        + "            [Group].groupId,\n"
        + "            [Group].description  as groupDescription,\n"
        + "            Special.code as specialCode,\n"
        + "            Special.description as specialDescription\n"
        + "        FROM [Order],\n"
        + "            `OrderItem`,\n"
        + "            `Special`,\n"
        + "            `SpecialTrack`,\n"
        + "            `SubGroup`,\n"
        + "            [Group],\n"
        + "            `Product`\n"
        + "        WHERE [Order].orderId = OrderItem.orderId\n"
        + "        AND Special.code = ?\n"
        + "        AND SpecialTrack.code = Special.code\n"
        + "        AND SpecialTrack.trackCode = ?\n"
        + "        AND [Order].orderDate  BETWEEN  Special.startDate AND Special.endDate  \n"
        + "        AND [Order].clientId = ?\n"
        + "        AND OrderItem.orderItemId = Product.productId\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND Product.subgroupId = SubGroup.subgroupId\n"
        + "        AND Product.supplier=?\n"
        + "        AND SubGroup.groupId = [Group].groupId\n"
        + "        AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1\n"
        + "        AND OrderItem.deleted = 0\n"
        + "        AND [Order].sent = 0\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order is 1 specialId, 2 trackId, 3 customerId, 4 subsidiaryId, 5 supplierId.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialActivatorProduct>>() {
      @Override
      public List<SpecialActivatorProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBilledAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "billedAmount");
          final int _cursorIndexOfSellingPriceTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPriceTotal");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfSubgroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupId");
          final int _cursorIndexOfSubGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupDescription");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfSpecialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCode");
          final int _cursorIndexOfSpecialDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialDescription");
          final List<SpecialActivatorProduct> _result = new ArrayList<SpecialActivatorProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialActivatorProduct _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpBilledAmount;
            _tmpBilledAmount = _cursor.getString(_cursorIndexOfBilledAmount);
            final String _tmpSellingPriceTotal;
            _tmpSellingPriceTotal = _cursor.getString(_cursorIndexOfSellingPriceTotal);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpSubgroupId;
            _tmpSubgroupId = _cursor.getString(_cursorIndexOfSubgroupId);
            final String _tmpSubGroupDescription;
            _tmpSubGroupDescription = _cursor.getString(_cursorIndexOfSubGroupDescription);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpGroupDescription;
            _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            final String _tmpSpecialCode;
            _tmpSpecialCode = _cursor.getString(_cursorIndexOfSpecialCode);
            final String _tmpSpecialDescription;
            _tmpSpecialDescription = _cursor.getString(_cursorIndexOfSpecialDescription);
            _item = new SpecialActivatorProduct(_tmpOrderId,_tmpProduct,_tmpDescription,_tmpBilledAmount,_tmpSellingPriceTotal,_tmpClientId,_tmpBillingDate,_tmpSubgroupId,_tmpSubGroupDescription,_tmpGroupId,_tmpGroupDescription,_tmpSpecialCode,_tmpSpecialDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p5);
  }

  // Looks up one SpecialProduct by special code, track and product id. It returns the row only if
  // its Special belongs to the subsidiary and the date falls within the special's range, and
  // returns null when nothing matches.
  @Override
  public Object getSpecialProductByProductId(final String specialId, final String trackId,
      final String productId, final String subsidiaryId, final String currentDate,
      final Continuation<? super SpecialProduct> p5) {
    // SpecialProduct.* keeps the result to SpecialProduct's columns, so the name lookups below are
    // not confused by Special's own code column. If several Special rows share the code and pass
    // the subsidiary and date filters, the join repeats the SpecialProduct row once per such
    // Special row.
    final String _sql = "\n"
        + "        SELECT SpecialProduct.* FROM SpecialProduct,  Special\n"
        + "        WHERE SpecialProduct.code = ?\n"
        + "        AND SpecialProduct.trackCode = ?\n"
        + "        AND SpecialProduct.product = ?\n"
        + "        AND SpecialProduct.code=Special.code\n"
        + "        AND Special.subsidiaryId = ?\n"
        + "        AND ? BETWEEN Special.startDate AND Special.endDate\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Bind order equals parameter order here: 1 specialId, 2 trackId, 3 productId, 4 subsidiaryId,
    // 5 currentDate.
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<SpecialProduct>() {
      @Override
      public SpecialProduct call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfProductFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "productFamily");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStrategicProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "strategicProduct");
          final int _cursorIndexOfExtraCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "extraCommission");
          final SpecialProduct _result;
          // Only the first row is mapped. Any further rows, such as repeats from the join, are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final String _tmpProductFamily;
            _tmpProductFamily = _cursor.getString(_cursorIndexOfProductFamily);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpStrategicProduct;
            _tmpStrategicProduct = _cursor.getString(_cursorIndexOfStrategicProduct);
            final String _tmpExtraCommission;
            _tmpExtraCommission = _cursor.getString(_cursorIndexOfExtraCommission);
            _result = new SpecialProduct(_tmpCode,_tmpTrackCode,_tmpProduct,_tmpEan,_tmpProductFamily,_tmpType,_tmpStrategicProduct,_tmpExtraCommission);
          } else {
            // An empty result gives null, so callers must handle a missing special product.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p5);
  }

  // Lists the SpecialProduct rows of one special code and track whose special belongs to the
  // subsidiary and covers the date. The filters are special code, track, subsidiary and date only;
  // no customer argument is taken.
  @Override
  public Object getSpecialProductsByCustomerId(final String specialId, final String trackId,
      final String subsidiaryId, final String currentDate,
      final Continuation<? super List<SpecialProduct>> p4) {
    // There is no DISTINCT. If more than one Special row with that code passes the subsidiary and
    // date filters, each SpecialProduct row appears once per such Special row.
    final String _sql = "\n"
        + "        SELECT SpecialProduct.* FROM SpecialProduct, Special\n"
        + "        WHERE SpecialProduct.code = ?\n"
        + "        AND SpecialProduct.trackCode = ?\n"
        + "        AND SpecialProduct.code=Special.code\n"
        + "        AND Special.subsidiaryId = ?\n"
        + "        AND ? BETWEEN Special.startDate AND Special.endDate\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Bind order equals parameter order: 1 specialId, 2 trackId, 3 subsidiaryId, 4 currentDate.
    int _argIndex = 1;
    if (specialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specialId);
    }
    _argIndex = 2;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<SpecialProduct>>() {
      @Override
      public List<SpecialProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCode");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfProductFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "productFamily");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStrategicProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "strategicProduct");
          final int _cursorIndexOfExtraCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "extraCommission");
          // An empty result gives an empty list rather than null.
          final List<SpecialProduct> _result = new ArrayList<SpecialProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialProduct _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTrackCode;
            _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final String _tmpProductFamily;
            _tmpProductFamily = _cursor.getString(_cursorIndexOfProductFamily);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpStrategicProduct;
            _tmpStrategicProduct = _cursor.getString(_cursorIndexOfStrategicProduct);
            final String _tmpExtraCommission;
            _tmpExtraCommission = _cursor.getString(_cursorIndexOfExtraCommission);
            _item = new SpecialProduct(_tmpCode,_tmpTrackCode,_tmpProduct,_tmpEan,_tmpProductFamily,_tmpType,_tmpStrategicProduct,_tmpExtraCommission);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Fetches the Product row for a product id, subsidiary and supplier, reading only the Product
  // table. It returns null if no row matches and only the first row if several do.
  @Override
  public Object getGenericProductByProductIdAndSupplier(final String productId,
      final String supplierId, final String subsidiaryId,
      final Continuation<? super Product> p3) {
    // Product.* returns every Product column, and each is looked up by name below. Renaming or
    // removing a column makes getColumnIndexOrThrow throw, so the lookups and the constructor call
    // must change with the table.
    final String _sql = "\n"
        + "        SELECT Product.* FROM Product\n"
        + "        WHERE Product.productId = ?\n"
        + "        AND Product.subsidiaryId = ?\n"
        + "        AND Product.supplier=?\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind order is 1 productId, 2 subsidiaryId, 3 supplierId, following the SQL rather than the
    // parameter list.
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
    _argIndex = 3;
    if (supplierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplierId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Thirty-seven column positions are resolved up front. The reads below use the cursor
          // getter that matches the Java type of each Product constructor parameter.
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
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final Product _result;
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
            // maxDiscount and, further down, defaultPrice are read with getDouble, while the
            // count-like columns use getInt.
            _tmpMaxDiscount = _cursor.getDouble(_cursorIndexOfMaxDiscount);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final int _tmpQuantityProductLimit;
            _tmpQuantityProductLimit = _cursor.getInt(_cursorIndexOfQuantityProductLimit);
            final int _tmpMultipleSale;
            _tmpMultipleSale = _cursor.getInt(_cursorIndexOfMultipleSale);
            final int _tmpSecondaryMultipleSale;
            _tmpSecondaryMultipleSale = _cursor.getInt(_cursorIndexOfSecondaryMultipleSale);
            final String _tmpGalleryProduct;
            _tmpGalleryProduct = _cursor.getString(_cursorIndexOfGalleryProduct);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpSubgroupId;
            _tmpSubgroupId = _cursor.getString(_cursorIndexOfSubgroupId);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            final String _tmpSupplier;
            _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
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
            // Flags are stored as integers and turned into booleans by testing against 0: 1 or 2
            // gives true, 0 gives false. The same rule applies to lucky, family and important.
            _tmpSubsidized = _cursor.getInt(_cursorIndexOfSubsidized) != 0;
            final String _tmpPhotoLarge;
            _tmpPhotoLarge = _cursor.getString(_cursorIndexOfPhotoLarge);
            final String _tmpPhotoMedium;
            _tmpPhotoMedium = _cursor.getString(_cursorIndexOfPhotoMedium);
            final String _tmpAddDate;
            _tmpAddDate = _cursor.getString(_cursorIndexOfAddDate);
            final boolean _tmpLucky;
            _tmpLucky = _cursor.getInt(_cursorIndexOfLucky) != 0;
            final boolean _tmpFamily;
            _tmpFamily = _cursor.getInt(_cursorIndexOfFamily) != 0;
            final boolean _tmpImportant;
            _tmpImportant = _cursor.getInt(_cursorIndexOfImportant) != 0;
            final String _tmpTypeCommission;
            _tmpTypeCommission = _cursor.getString(_cursorIndexOfTypeCommission);
            final String _tmpValueCommission;
            _tmpValueCommission = _cursor.getString(_cursorIndexOfValueCommission);
            final double _tmpDefaultPrice;
            _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
            final long _tmpSequential;
            // sequential is read with getLong, so values beyond the int range are kept.
            _tmpSequential = _cursor.getLong(_cursorIndexOfSequential);
            final int _tmpStockTurnover;
            _tmpStockTurnover = _cursor.getInt(_cursorIndexOfStockTurnover);
            final String _tmpCatalogProvider;
            _tmpCatalogProvider = _cursor.getString(_cursorIndexOfCatalogProvider);
            final String _tmpDescCatalogProvider;
            _tmpDescCatalogProvider = _cursor.getString(_cursorIndexOfDescCatalogProvider);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            // Arguments must follow the Product constructor's order exactly. Several neighbours
            // share a type, such as the run of Strings from groupId to article, so a swap would
            // still compile.
            _result = new Product(_tmpProductId,_tmpSubsidiaryId,_tmpDescription,_tmpSubtitle,_tmpUnit,_tmpSecondUnit,_tmpBarcode,_tmpMaxDiscount,_tmpBrand,_tmpQuantityProductLimit,_tmpMultipleSale,_tmpSecondaryMultipleSale,_tmpGalleryProduct,_tmpGroupId,_tmpSubgroupId,_tmpProvider,_tmpSupplier,_tmpRank,_tmpArticle,_tmpCashierConversion,_tmpUnitConversion,_tmpLastPurchase,_tmpSubsidized,_tmpPhotoLarge,_tmpPhotoMedium,_tmpAddDate,_tmpLucky,_tmpFamily,_tmpImportant,_tmpTypeCommission,_tmpValueCommission,_tmpDefaultPrice,_tmpSequential,_tmpStockTurnover,_tmpCatalogProvider,_tmpDescCatalogProvider,_tmpRating);
          } else {
            // No matching row yields null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }
}
