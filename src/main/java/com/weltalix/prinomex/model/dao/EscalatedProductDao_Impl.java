/*
 * Stores EscalatedProduct rows in SQLite through Room, each with four string columns: escalatedId,
 * subsidiaryId, articleId and productId. Deletes and updates find a row by escalatedId,
 * subsidiaryId and productId only, which leaves articleId as the one column an update can change
 * in place. The constructor prepares four statements against the shared RoomDatabase. Each method
 * runs its work through CoroutinesRoom.execute inside a write transaction, so the caller suspends
 * and a failure on any element of a batch rolls back the whole batch.
 */
package com.weltalix.prinomex.model.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.model.EscalatedProduct;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EscalatedProductDao_Impl implements EscalatedProductDao {
  private final RoomDatabase __db;

  // Binds all four columns in table order; OR REPLACE overwrites a stored row that collides on a
  // uniqueness constraint instead of failing.
  private final EntityInsertionAdapter<EscalatedProduct> __insertionAdapterOfEscalatedProduct;

  // Matches on three columns with no part for articleId, and a null in any of the three matches
  // nothing because `= NULL` is never true in SQL.
  private final EntityDeletionOrUpdateAdapter<EscalatedProduct> __deletionAdapterOfEscalatedProduct;

  // SET slots 1 to 4 and WHERE slots 5 to 7 come from the same object, so only articleId can
  // differ from the stored row; changing escalatedId, subsidiaryId or productId makes the update
  // target a different row.
  private final EntityDeletionOrUpdateAdapter<EscalatedProduct> __updateAdapterOfEscalatedProduct;

  // Shared compiled statement for deleteAll, acquired and released on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EscalatedProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEscalatedProduct = new EntityInsertionAdapter<EscalatedProduct>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EscalatedProduct` (`escalatedId`,`subsidiaryId`,`articleId`,`productId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedProduct value) {
        if (value.getEscalatedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEscalatedId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticleId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
      }
    };
    this.__deletionAdapterOfEscalatedProduct = new EntityDeletionOrUpdateAdapter<EscalatedProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EscalatedProduct` WHERE `escalatedId` = ? AND `subsidiaryId` = ? AND `productId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedProduct value) {
        if (value.getEscalatedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEscalatedId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
      }
    };
    this.__updateAdapterOfEscalatedProduct = new EntityDeletionOrUpdateAdapter<EscalatedProduct>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation throws, and the transaction in update then rolls back
        // the earlier elements of the array.
        return "UPDATE OR ABORT `EscalatedProduct` SET `escalatedId` = ?,`subsidiaryId` = ?,`articleId` = ?,`productId` = ? WHERE `escalatedId` = ? AND `subsidiaryId` = ? AND `productId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedProduct value) {
        if (value.getEscalatedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEscalatedId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticleId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEscalatedId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubsidiaryId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so this clears the same
        // EscalatedProduct table the other statements use, and with no WHERE clause every row
        // goes.
        final String _query = "DELETE FROM escalatedProduct";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final EscalatedProduct[] escalatedProducts,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is inserted in turn, and reaching setTransactionSuccessful lets them all
          // commit together when the finally block ends the transaction.
          __insertionAdapterOfEscalatedProduct.insert(escalatedProducts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final EscalatedProduct[] escalatedProducts,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Per-element row counts are discarded, so deleting an entity that matches nothing
          // passes silently.
          __deletionAdapterOfEscalatedProduct.handleMultiple(escalatedProducts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final EscalatedProduct[] escalatedProducts,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Sum of rows changed over all elements; for example two entities, one stored and one
          // not, give 1.
          _total +=__updateAdapterOfEscalatedProduct.handleMultiple(escalatedProducts);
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
        // Acquired before the transaction and released after it ends in the finally block, so the
        // shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of removed rows is dropped, so callers learn only that the delete finished.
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
