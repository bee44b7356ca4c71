/*
 * Writes product family rows through Room with three suspending methods: insert, update and
 * deleteAll, each run through CoroutinesRoom.execute inside its own transaction. The constructor
 * prepares an INSERT OR REPLACE adapter, an update adapter that matches on all three columns and a
 * shared DELETE statement, and each method only passes its array or the shared statement to one of
 * these.
 */
package com.weltalix.prinomex.model.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.model.ProductFamily;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FamilyProductDao_Impl implements FamilyProductDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE makes a row that clashes on a unique constraint overwrite the stored one
  // instead of failing the batch.
  private final EntityInsertionAdapter<ProductFamily> __insertionAdapterOfProductFamily;

  private final EntityDeletionOrUpdateAdapter<ProductFamily> __updateAdapterOfProductFamily;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FamilyProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductFamily = new EntityInsertionAdapter<ProductFamily>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProductFamily` (`productId`,`subsidiaryId`,`familyId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductFamily value) {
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
        if (value.getFamilyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFamilyId());
        }
      }
    };
    // Every column appears in both SET and WHERE with the same bound values, so a matched row is
    // rewritten unchanged and the visible result is the count of rows matched.
    this.__updateAdapterOfProductFamily = new EntityDeletionOrUpdateAdapter<ProductFamily>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductFamily` SET `productId` = ?,`subsidiaryId` = ?,`familyId` = ? WHERE `productId` = ? AND `subsidiaryId` = ? AND `familyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductFamily value) {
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
        if (value.getFamilyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFamilyId());
        }
        // Placeholders 4 to 6 repeat 1 to 3 for the WHERE clause; a null field binds NULL there,
        // which = never matches, so that object updates no row.
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubsidiaryId());
        }
        if (value.getFamilyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFamilyId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProductFamily";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProductFamily[] suggestedProducts, Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a transaction, and the body opens its own as well, so the
    // whole array is committed together or not at all.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are bound and executed one by one; an exception skips
          // setTransactionSuccessful, so endTransaction rolls back the rows already written.
          __insertionAdapterOfProductFamily.insert(suggestedProducts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ProductFamily[] suggestedProducts, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Returns the rows matched summed over the array, e.g. two objects that each match one
          // stored row give 2, and an object with no stored match adds 0.
          _total += __updateAdapterOfProductFamily.handleMultiple(suggestedProducts);
          __db.setTransactionSuccessful();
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
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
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
}
