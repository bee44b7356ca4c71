/*
 * Stores and loads OpenOrderToCloneB2B rows in one SQLite table through Room, keeping the items
 * list in a single text column that the converter serialises on write and parses on read. The
 * constructor prepares the insert, delete and update adapters and two shared statements against
 * the given database, and the suspending methods reuse them. Each write runs through
 * CoroutinesRoom.execute inside its own transaction, and each read maps cursor rows back into new
 * OpenOrderToCloneB2B objects. Delete and update match a row on orderId, subsidiaryId and clientId
 * together, while updateAlreadyImportTag and getOpenOrder match on orderId alone.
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

import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseCloneOrderItemB2BDTO;
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B;
import com.weltalix.prinomex.domain.model.OrderItemBToClone2BDTOConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderToCloneInB2BDao_Impl implements OrderToCloneInB2BDao {
  // Every adapter, shared statement, transaction and query in this class runs against this
  // database.
  private final RoomDatabase __db;

  // Used by insert: INSERT OR REPLACE, so a row that hits a constraint conflict with a stored row
  // replaces it instead of failing.
  private final EntityInsertionAdapter<OpenOrderToCloneB2B> __insertionAdapterOfOpenOrderToCloneB2B;

  // Used by insertNotReplace: INSERT OR IGNORE, so a conflicting row is skipped and the stored row
  // is kept unchanged.
  private final EntityInsertionAdapter<OpenOrderToCloneB2B> __insertionAdapterOfOpenOrderToCloneB2B_1;

  // Used by delete: each entity removes the rows whose orderId, subsidiaryId and clientId equal
  // its own three values.
  private final EntityDeletionOrUpdateAdapter<OpenOrderToCloneB2B> __deletionAdapterOfOpenOrderToCloneB2B;

  // Used by update: it rewrites all ten columns of the rows whose three key columns equal the
  // entity's key values.
  private final EntityDeletionOrUpdateAdapter<OpenOrderToCloneB2B> __updateAdapterOfOpenOrderToCloneB2B;

  // Prepared once and shared between calls. Each use acquires it and must release it, so the next
  // caller can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAlreadyImportTag;

  // Shared the same way as the statement above. Its SQL takes no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance serves all the adapters and readers. It turns the items list into the
  // string stored in the items column and parses that string back into a list.
  private final OrderItemBToClone2BDTOConverter __orderItemBToClone2BDTOConverter = new OrderItemBToClone2BDTOConverter();

  // Each adapter and statement compiles its SQL from createQuery when it is first used. Building
  // them here only fixes which SQL and which binding each method uses.
  public OrderToCloneInB2BDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenOrderToCloneB2B = new EntityInsertionAdapter<OpenOrderToCloneB2B>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 follow this column order, and bind below fills them in the same
        // order. A new column must be added here, in bind, in the other adapters and in the cursor
        // readers.
        return "INSERT OR REPLACE INTO `OpenOrderToCloneB2B` (`subsidiaryId`,`orderId`,`dateOfEmission`,`clientId`,`paymentFormId`,`paymentConditionId`,`items`,`itemsCount`,`total`,`alreadyImport`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenOrderToCloneB2B value) {
        // A null string is bound with bindNull instead of bindString, which does not accept null.
        // The column is then stored as SQL NULL.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }

        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }

        if (value.getDateOfEmission() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateOfEmission());
        }

        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }

        if (value.getPaymentFormId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentFormId());
        }

        if (value.getPaymentConditionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentConditionId());
        }

        // The whole items list becomes one string. If the converter returns null, the column is
        // stored as NULL and the readers hand that null back to the converter.
        final String _tmp = __orderItemBToClone2BDTOConverter.fromOpenOrderToCloneB2BRawData(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }

        // itemsCount comes from the getter as it is. Nothing here computes it from the size of the
        // items list.
        stmt.bindLong(8, value.getItemsCount());

        stmt.bindDouble(9, value.getTotal());

        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn any
        // non-zero value back into true.
        final int _tmp_1 = value.getAlreadyImport() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__insertionAdapterOfOpenOrderToCloneB2B_1 = new EntityInsertionAdapter<OpenOrderToCloneB2B>(__db) {
      @Override
      public String createQuery() {
        // The binding is identical to the REPLACE adapter. Only the conflict clause differs, and
        // so does what happens to an existing row.
        return "INSERT OR IGNORE INTO `OpenOrderToCloneB2B` (`subsidiaryId`,`orderId`,`dateOfEmission`,`clientId`,`paymentFormId`,`paymentConditionId`,`items`,`itemsCount`,`total`,`alreadyImport`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenOrderToCloneB2B value) {
        // This duplicates the REPLACE adapter's bind column by column. Any column change has to be
        // made in both places.
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }

        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }

        if (value.getDateOfEmission() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateOfEmission());
        }

        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }

        if (value.getPaymentFormId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentFormId());
        }

        if (value.getPaymentConditionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentConditionId());
        }

        final String _tmp = __orderItemBToClone2BDTOConverter.fromOpenOrderToCloneB2BRawData(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }

        stmt.bindLong(8, value.getItemsCount());

        stmt.bindDouble(9, value.getTotal());

        final int _tmp_1 = value.getAlreadyImport() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__deletionAdapterOfOpenOrderToCloneB2B = new EntityDeletionOrUpdateAdapter<OpenOrderToCloneB2B>(__db) {
      @Override
      public String createQuery() {
        // SQL NULL never compares equal, so an entity with null in orderId, subsidiaryId or
        // clientId matches no row and deletes nothing.
        return "DELETE FROM `OpenOrderToCloneB2B` WHERE `orderId` = ? AND `subsidiaryId` = ? AND `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenOrderToCloneB2B value) {
        // The binding follows the WHERE clause order (orderId, subsidiaryId, clientId), which is
        // not the insert column order.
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
      }
    };
    this.__updateAdapterOfOpenOrderToCloneB2B = new EntityDeletionOrUpdateAdapter<OpenOrderToCloneB2B>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception.
        // Placeholders 1 to 10 set the columns and 11 to 13 match the key.
        return "UPDATE OR ABORT `OpenOrderToCloneB2B` SET `subsidiaryId` = ?,`orderId` = ?,`dateOfEmission` = ?,`clientId` = ?,`paymentFormId` = ?,`paymentConditionId` = ?,`items` = ?,`itemsCount` = ?,`total` = ?,`alreadyImport` = ? WHERE `orderId` = ? AND `subsidiaryId` = ? AND `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenOrderToCloneB2B value) {
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubsidiaryId());
        }

        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }

        if (value.getDateOfEmission() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateOfEmission());
        }

        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }

        if (value.getPaymentFormId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentFormId());
        }

        if (value.getPaymentConditionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentConditionId());
        }

        final String _tmp = __orderItemBToClone2BDTOConverter.fromOpenOrderToCloneB2BRawData(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }

        stmt.bindLong(8, value.getItemsCount());

        stmt.bindDouble(9, value.getTotal());

        final int _tmp_1 = value.getAlreadyImport() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);

        // The WHERE values are the entity's current key fields, the same ones just written to the
        // SET clause. An entity with orderId "A" therefore finds only a row whose orderId is
        // already "A", so this update cannot move a row to a new key.
        if (value.getOrderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrderId());
        }

        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubsidiaryId());
        }

        if (value.getClientId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClientId());
        }
      }
    };
    this.__preparedStmtOfUpdateAlreadyImportTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches on orderId alone, so every row with that orderId is changed, whatever its
        // subsidiaryId or clientId.
        final String _query = "UPDATE OpenOrderToCloneB2B set alreadyImport = ? WHERE orderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes every row in the table.
        final String _query = "DELETE FROM OpenOrderToCloneB2B";
        return _query;
      }
    };
  }

  // The whole array is written in one transaction. If any row throws, setTransactionSuccessful is
  // skipped, and endTransaction rolls back every row of this call.
  @Override
  public Object insert(final OpenOrderToCloneB2B[] openOrderToCloneB2B,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the Callable as a transactional write off the caller's thread.
    // The returned Unit then resumes the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpenOrderToCloneB2B.insert(openOrderToCloneB2B);
          // The transaction must be marked successful before the finally block runs. Without this,
          // endTransaction discards the inserts.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on success and on failure alike, so the transaction is never left
          // open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insert, but with the IGNORE adapter. Rows that conflict are
  // dropped silently and the call still succeeds.
  @Override
  public Object insertNotReplace(final OpenOrderToCloneB2B[] openOrderToCloneB2B,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpenOrderToCloneB2B_1.insert(openOrderToCloneB2B);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple runs the delete once for each element. The row counts are discarded, so callers
  // cannot tell how many rows went.
  @Override
  public Object delete(final OpenOrderToCloneB2B[] openOrderToCloneB2B,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfOpenOrderToCloneB2B.handleMultiple(openOrderToCloneB2B);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the total number of rows changed across the array. With three entities, where two
  // match one row each and the third matches none, the result is 2.
  @Override
  public Object update(final OpenOrderToCloneB2B[] openOrderToCloneB2B,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple already adds up the per-element counts. _total just carries that sum
          // out of the transaction.
          _total += __updateAdapterOfOpenOrderToCloneB2B.handleMultiple(openOrderToCloneB2B);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // withTransaction runs the interface's default safeSyncInsert body as one suspending
  // transaction. The DAO calls that body makes on this instance join it and commit or roll back
  // together.
  @Override
  public Object safeSyncInsert(final OpenOrderToCloneB2B[] openOrderToCloneB2B,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Passing this instance lets the default body call back into the insert, delete and query
        // methods of this class.
        return OrderToCloneInB2BDao.DefaultImpls.safeSyncInsert(OrderToCloneInB2BDao_Impl.this, openOrderToCloneB2B, __cont);
      }
    }, continuation);
  }

  // Returns how many rows changed. If no row has that orderId, or orderIdB2BLocal is null (NULL
  // never matches), the result is 0.
  @Override
  public Object updateAlreadyImportTag(final String orderIdB2BLocal, final boolean alreadyImport,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is bound before the transaction starts. The finally block releases it even
        // when the update throws, so the shared statement stays usable.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlreadyImportTag.acquire();
        int _argIndex = 1;
        // The boolean flag becomes 1 or 0 to match how the insert adapters store alreadyImport.
        final int _tmp = alreadyImport ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (orderIdB2BLocal == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, orderIdB2BLocal);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, so it is never handed back while still
          // in use.
          __preparedStmtOfUpdateAlreadyImportTag.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the number of rows deleted, which is 0 when the table is already empty.
  @Override
  public Object deleteAll(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The parameterless shared statement is acquired and then released in finally, in the same
        // pattern as updateAlreadyImportTag.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns all rows that match both subsidiaryId and orderId. A null argument binds NULL, which
  // matches nothing, so the result is an empty list.
  @Override
  public Object getList(final String subsidiaryId, final String orderId,
      final Continuation<? super List<OpenOrderToCloneB2B>> continuation) {
    final String _sql = "SELECT * FROM OpenOrderToCloneB2B WHERE subsidiaryId = ? and orderId = ?";
    // The query is acquired from Room's pool with two argument slots and bound on the caller's
    // thread before execute. It is released only after the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 2;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // The false flag runs the read outside a transaction. The list is built entirely inside call.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OpenOrderToCloneB2B>>() {
      @Override
      public List<OpenOrderToCloneB2B> call() throws Exception {
        // The trailing null means the query has no cancellation signal, and the false argument
        // means the cursor is not copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // fails at once if the table lacks a column, instead of reading the wrong one.
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfDateOfEmission = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfEmission");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfAlreadyImport = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyImport");
          // The list is sized to the row count. With no matching rows it comes back empty, never
          // null.
          final List<OpenOrderToCloneB2B> _result = new ArrayList<OpenOrderToCloneB2B>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OpenOrderToCloneB2B _item;
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpDateOfEmission;
            if (_cursor.isNull(_cursorIndexOfDateOfEmission)) {
              _tmpDateOfEmission = null;
            } else {
              _tmpDateOfEmission = _cursor.getString(_cursorIndexOfDateOfEmission);
            }
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            final String _tmpPaymentFormId;
            if (_cursor.isNull(_cursorIndexOfPaymentFormId)) {
              _tmpPaymentFormId = null;
            } else {
              _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            }
            final String _tmpPaymentConditionId;
            if (_cursor.isNull(_cursorIndexOfPaymentConditionId)) {
              _tmpPaymentConditionId = null;
            } else {
              _tmpPaymentConditionId = _cursor.getString(_cursorIndexOfPaymentConditionId);
            }
            final List<ResponseCloneOrderItemB2BDTO> _tmpItems;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            // The converter also receives null when the items column is NULL. Whatever it returns
            // for null becomes the entity's items.
            _tmpItems = __orderItemBToClone2BDTOConverter.toOpenOrderToCloneB2BRawDataList(_tmp);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final boolean _tmpAlreadyImport;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyImport);
            // Any non-zero value reads as true. For example, 1 gives true and 0 gives false.
            _tmpAlreadyImport = _tmp_1 != 0;
            // The arguments follow the constructor's parameter order, which matches the column
            // order used by the insert adapters.
            _item = new OpenOrderToCloneB2B(_tmpSubsidiaryId,_tmpOrderId,_tmpDateOfEmission,_tmpClientId,_tmpPaymentFormId,_tmpPaymentConditionId,_tmpItems,_tmpItemsCount,_tmpTotal,_tmpAlreadyImport);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, whether the mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // This maps rows exactly as getList does, but filters on subsidiaryId and clientId. It therefore
  // returns every order for one client of one subsidiary.
  @Override
  public Object getListOpenOrderClient(final String subsidiaryId, final String clientId,
      final Continuation<? super List<OpenOrderToCloneB2B>> continuation) {
    final String _sql = "SELECT * FROM OpenOrderToCloneB2B WHERE subsidiaryId = ? and clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<OpenOrderToCloneB2B>>() {
      @Override
      public List<OpenOrderToCloneB2B> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfDateOfEmission = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfEmission");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfAlreadyImport = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyImport");
          // As in getList, the result has one entry per cursor row and is empty, never null, when
          // nothing matches.
          final List<OpenOrderToCloneB2B> _result = new ArrayList<OpenOrderToCloneB2B>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OpenOrderToCloneB2B _item;
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpDateOfEmission;
            if (_cursor.isNull(_cursorIndexOfDateOfEmission)) {
              _tmpDateOfEmission = null;
            } else {
              _tmpDateOfEmission = _cursor.getString(_cursorIndexOfDateOfEmission);
            }
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            final String _tmpPaymentFormId;
            if (_cursor.isNull(_cursorIndexOfPaymentFormId)) {
              _tmpPaymentFormId = null;
            } else {
              _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            }
            final String _tmpPaymentConditionId;
            if (_cursor.isNull(_cursorIndexOfPaymentConditionId)) {
              _tmpPaymentConditionId = null;
            } else {
              _tmpPaymentConditionId = _cursor.getString(_cursorIndexOfPaymentConditionId);
            }
            final List<ResponseCloneOrderItemB2BDTO> _tmpItems;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            // The items string is parsed by the same converter call as in getList, so both readers
            // give identical items lists for the same row.
            _tmpItems = __orderItemBToClone2BDTOConverter.toOpenOrderToCloneB2BRawDataList(_tmp);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final boolean _tmpAlreadyImport;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyImport);
            _tmpAlreadyImport = _tmp_1 != 0;
            _item = new OpenOrderToCloneB2B(_tmpSubsidiaryId,_tmpOrderId,_tmpDateOfEmission,_tmpClientId,_tmpPaymentFormId,_tmpPaymentConditionId,_tmpItems,_tmpItemsCount,_tmpTotal,_tmpAlreadyImport);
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

  // Returns one entity for orderId, or null when no row has it. The query has no ORDER BY, so if
  // several rows share orderId, which one is returned is not fixed.
  @Override
  public Object getOpenOrder(final String orderId,
      final Continuation<? super OpenOrderToCloneB2B> continuation) {
    final String _sql = "SELECT * FROM OpenOrderToCloneB2B WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OpenOrderToCloneB2B>() {
      @Override
      public OpenOrderToCloneB2B call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfDateOfEmission = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfEmission");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentFormId");
          final int _cursorIndexOfPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionId");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfAlreadyImport = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyImport");
          final OpenOrderToCloneB2B _result;
          // moveToFirst returns false on an empty cursor, and that leads to the null result below.
          // Only the first row is read even when more match.
          if(_cursor.moveToFirst()) {
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpDateOfEmission;
            if (_cursor.isNull(_cursorIndexOfDateOfEmission)) {
              _tmpDateOfEmission = null;
            } else {
              _tmpDateOfEmission = _cursor.getString(_cursorIndexOfDateOfEmission);
            }
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            final String _tmpPaymentFormId;
            if (_cursor.isNull(_cursorIndexOfPaymentFormId)) {
              _tmpPaymentFormId = null;
            } else {
              _tmpPaymentFormId = _cursor.getString(_cursorIndexOfPaymentFormId);
            }
            final String _tmpPaymentConditionId;
            if (_cursor.isNull(_cursorIndexOfPaymentConditionId)) {
              _tmpPaymentConditionId = null;
            } else {
              _tmpPaymentConditionId = _cursor.getString(_cursorIndexOfPaymentConditionId);
            }
            final List<ResponseCloneOrderItemB2BDTO> _tmpItems;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpItems = __orderItemBToClone2BDTOConverter.toOpenOrderToCloneB2BRawDataList(_tmp);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final boolean _tmpAlreadyImport;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyImport);
            _tmpAlreadyImport = _tmp_1 != 0;
            _result = new OpenOrderToCloneB2B(_tmpSubsidiaryId,_tmpOrderId,_tmpDateOfEmission,_tmpClientId,_tmpPaymentFormId,_tmpPaymentConditionId,_tmpItems,_tmpItemsCount,_tmpTotal,_tmpAlreadyImport);
          } else {
            // A missing row comes back as null rather than an exception, so callers must handle
            // null.
            _result = null;
          }
          return _result;
        } finally {
          // The same cleanup as the list readers runs here. It also runs when a null result is
          // returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
