/*
 * Stores and reads EscalatedInOrder rows in SQLite through Room. Deletes, updates and lookups find
 * a row by the four strings orderId, subsidiaryId, clientId and escalatedId, and currentDiscount
 * is the one numeric column. The constructor prepares four statements once against the shared
 * RoomDatabase. Each DAO method hands its work to CoroutinesRoom.execute, so the caller suspends
 * while the statement runs off the calling thread. Every write method wraps its whole array in one
 * transaction, so an exception on any element rolls back the batch, and get maps at most one row
 * back through the entity's five-argument constructor.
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

import com.weltalix.prinomex.model.EscalatedInOrder;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EscalatedInOrderDao_Impl implements EscalatedInOrderDao {
  // Database that every statement and transaction in this DAO runs against; the constructor sets
  // it once.
  private final RoomDatabase __db;

  // Binds all five columns in table order; OR REPLACE makes an insert whose key collides with a
  // stored row overwrite that row instead of failing on the uniqueness conflict.
  private final EntityInsertionAdapter<EscalatedInOrder> __insertionAdapterOfEscalatedInOrder;

  // Deletes by the four-string match; since `= NULL` is never true in SQL, an entity with any null
  // id field deletes nothing.
  private final EntityDeletionOrUpdateAdapter<EscalatedInOrder> __deletionAdapterOfEscalatedInOrder;

  // Rewrites all five columns of the row matched by the entity's own four ids.
  private final EntityDeletionOrUpdateAdapter<EscalatedInOrder> __updateAdapterOfEscalatedInOrder;

  // One reusable compiled statement, acquired and released on each call to deleteAllByOrder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByOrder;

  public EscalatedInOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEscalatedInOrder = new EntityInsertionAdapter<EscalatedInOrder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EscalatedInOrder` (`orderId`,`escalatedId`,`currentDiscount`,`subsidiaryId`,`clientId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedInOrder value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEscalatedId());
        }
        // Bound with bindDouble and no null check, so the column always receives a number.
        stmt.bindDouble(3, value.getCurrentDiscount());
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubsidiaryId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientId());
        }
      }
    };
    this.__deletionAdapterOfEscalatedInOrder = new EntityDeletionOrUpdateAdapter<EscalatedInOrder>(__db) {
      @Override
      public String createQuery() {
        // The WHERE order here (orderId, subsidiaryId, clientId, escalatedId) differs from the
        // insert column order, and the bind below follows the WHERE order.
        return "DELETE FROM `EscalatedInOrder` WHERE `orderId` = ? AND `subsidiaryId` = ? AND `clientId` = ? AND `escalatedId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedInOrder value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEscalatedId());
        }
      }
    };
    this.__updateAdapterOfEscalatedInOrder = new EntityDeletionOrUpdateAdapter<EscalatedInOrder>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation stops the statement with an exception, and the
        // transaction in update then rolls back the earlier elements of the batch.
        return "UPDATE OR ABORT `EscalatedInOrder` SET `orderId` = ?,`escalatedId` = ?,`currentDiscount` = ?,`subsidiaryId` = ?,`clientId` = ? WHERE `orderId` = ? AND `subsidiaryId` = ? AND `clientId` = ? AND `escalatedId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EscalatedInOrder value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEscalatedId());
        }
        stmt.bindDouble(3, value.getCurrentDiscount());
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubsidiaryId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientId());
        }
        // Slots 6 to 9 take the key fields from the same object as slots 1, 2, 4 and 5, so key
        // columns are rewritten with their own values; changing an id on the entity makes the
        // update look for a row under the new id rather than rename the old one.
        if (value.getOrderId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubsidiaryId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClientId());
        }
        if (value.getEscalatedId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEscalatedId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllByOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every escalation for one order of one subsidiary and client, whatever its
        // escalatedId.
        final String _query = "DELETE FROM EscalatedInOrder WHERE orderId = ? AND subsidiaryId = ? AND clientId = ?";
        return _query;
      }
    };
  }

  // Inserts each element of the array inside one write transaction; an empty array commits without
  // touching the table.
  @Override
  public Object insert(final EscalatedInOrder[] escalatedInOrder,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEscalatedInOrder.insert(escalatedInOrder);
          // Reached only if every insert succeeded; without it, endTransaction in the finally
          // block discards all rows of the batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final EscalatedInOrder[] escalatedInOrder,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element; the row counts it returns are
          // dropped, so callers cannot tell whether anything matched.
          __deletionAdapterOfEscalatedInOrder.handleMultiple(escalatedInOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final EscalatedInOrder[] escalatedInOrder,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple sums the rows changed per element, for example three entities of which
          // one matches no stored row give 2.
          _total +=__updateAdapterOfEscalatedInOrder.handleMultiple(escalatedInOrder);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllByOrder(final String orderId, final String subsidiaryId,
      final String clientId, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands back the shared compiled statement, or a fresh one if another caller holds
        // it; release in the finally block below returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByOrder.acquire();
        int _argIndex = 1;
        // A null argument is bound as NULL, and since `orderId = NULL` is never true, the delete
        // then removes nothing and returns 0.
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, orderId);
        }
        _argIndex = 2;
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        _argIndex = 3;
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, clientId);
        }
        __db.beginTransaction();
        try {
          // Number of rows removed, 0 when nothing matched.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, whether the delete succeeded or threw.
          __preparedStmtOfDeleteAllByOrder.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String orderId, final String subsidiaryId, final String clientId,
      final String escalatedId, Continuation<? super EscalatedInOrder> continuation) {
    // Selects by the full four-string match; only the first row of the cursor is used.
    final String _sql = "SELECT EscalatedInOrder.* FROM EscalatedInOrder WHERE orderId = ? AND subsidiaryId = ? AND clientId = ? AND escalatedId = ?";
    // Pooled query with four argument slots; it is bound here on the calling thread and released
    // inside the callable after the cursor is read.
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
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (escalatedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, escalatedId);
    }
    // false: a plain read that opens no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<EscalatedInOrder>() {
      @Override
      public EscalatedInOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so a missing column throws here rather than letting a
          // wrong column be read.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfEscalatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "escalatedId");
          final int _cursorIndexOfCurrentDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDiscount");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final EscalatedInOrder _result;
          // No matching row, or a null argument, leaves the cursor empty, and the method then
          // resumes with null.
          if(_cursor.moveToFirst()) {
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpEscalatedId;
            _tmpEscalatedId = _cursor.getString(_cursorIndexOfEscalatedId);
            final double _tmpCurrentDiscount;
            _tmpCurrentDiscount = _cursor.getDouble(_cursorIndexOfCurrentDiscount);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            // Arguments go in the order orderId, escalatedId, currentDiscount, subsidiaryId,
            // clientId, the same as the insert column order.
            _result = new EscalatedInOrder(_tmpOrderId,_tmpEscalatedId,_tmpCurrentDiscount,_tmpSubsidiaryId,_tmpClientId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the query goes back to its pool
          // only once nothing reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
