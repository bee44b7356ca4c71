/*
 * Stores and reads RegisteredOrder rows in the Room-managed SQLite table through the
 * RegisteredOrderDao suspend methods. The constructor builds the insert, delete and update
 * adapters and the delete-all statement once, and each method reuses them. Every write runs as a
 * coroutine through CoroutinesRoom.execute, inside an explicit begin/commit/end transaction, so a
 * batch either fully applies or is rolled back. getAll maps each cursor row back into a
 * RegisteredOrder, turning the 0/1 integer columns back into booleans. safeSyncInsert wraps the
 * interface's own default body in a single Room transaction.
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

import com.weltalix.prinomex.domain.model.RegisteredOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class RegisteredOrderDao_Impl implements RegisteredOrderDao {
  /**
   * Database shared by every adapter, statement and query below; all reads and writes in this
   * class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert; its column list and bind indexes must stay
   * in step with the RegisteredOrder entity.
   */
  private final EntityInsertionAdapter<RegisteredOrder> __insertionAdapterOfRegisteredOrder;

  /**
   * Removes rows by orderId alone, so only the key of each passed entity matters to delete.
   */
  private final EntityDeletionOrUpdateAdapter<RegisteredOrder> __deletionAdapterOfRegisteredOrder;

  /**
   * Rewrites every column of the row whose orderId matches the passed entity; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<RegisteredOrder> __updateAdapterOfRegisteredOrder;

  /**
   * Reusable statement that empties the table; deleteAll must acquire it and release it after each
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegisteredOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegisteredOrder = new EntityInsertionAdapter<RegisteredOrder>(__db) {
      @Override
      public String createQuery() {
        // The 19 placeholders are bound by position in bind below, so adding, removing or
        // reordering a column here means changing the matching bindX index there too. OR REPLACE
        // makes a row that clashes on a unique or primary key overwrite the stored one instead of
        // failing.
        return "INSERT OR REPLACE INTO `RegisteredOrder` (`orderId`,`subsidiaryId`,`clientId`,`paymentConditionDescription`,`nf`,`orderDate`,`billingDate`,`orderTypeDescription`,`quotationCod`,`orderSituationDescription`,`orderSituationType`,`shippingValue`,`deliveryDate`,`orderOrigin`,`billingPrice`,`observation`,`close`,`hasBillingObservation`,`thisOrderHasOfferProcessing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegisteredOrder value) {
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
        if (value.getPaymentConditionDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentConditionDescription());
        }
        if (value.getNf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNf());
        }
        if (value.getOrderDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderDate());
        }
        if (value.getBillingDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBillingDate());
        }
        if (value.getOrderTypeDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrderTypeDescription());
        }
        if (value.getQuotationCod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuotationCod());
        }
        if (value.getOrderSituationDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrderSituationDescription());
        }
        // orderSituationType and shippingValue are primitives in the model, so they are always
        // bound and can never be NULL in the row.
        stmt.bindLong(11, value.getOrderSituationType());
        stmt.bindDouble(12, value.getShippingValue());
        if (value.getDeliveryDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryDate());
        }
        if (value.getOrderOrigin() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrderOrigin());
        }
        stmt.bindDouble(15, value.getBillingPrice());
        if (value.getObservation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getObservation());
        }
        // SQLite has no boolean type, so close is stored as an integer: true becomes 1 and false
        // becomes 0.
        final int _tmp;
        _tmp = value.getClose() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        // hasBillingObservation is a nullable Boolean, so it goes through a nullable Integer to
        // keep three states: true binds 1, false binds 0, and null binds NULL rather than
        // defaulting to 0.
        final Integer _tmp_1;
        if (value.getHasBillingObservation() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasBillingObservation() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        // Same three-state mapping as the previous field, for thisOrderHasOfferProcessing in
        // parameter 19.
        final Integer _tmp_2;
        if (value.getThisOrderHasOfferProcessing() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getThisOrderHasOfferProcessing() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfRegisteredOrder = new EntityDeletionOrUpdateAdapter<RegisteredOrder>(__db) {
      @Override
      public String createQuery() {
        // If orderId is null the statement compares against NULL, which in SQL matches no row, so
        // nothing is deleted for that entity.
        return "DELETE FROM `RegisteredOrder` WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegisteredOrder value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
      }
    };
    this.__updateAdapterOfRegisteredOrder = new EntityDeletionOrUpdateAdapter<RegisteredOrder>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders: 1 to 19 set every column in the same order as the insert, and the
        // 20th selects the row by its current orderId. OR ABORT makes a constraint clash fail this
        // statement, and the surrounding transaction in update then rolls back.
        return "UPDATE OR ABORT `RegisteredOrder` SET `orderId` = ?,`subsidiaryId` = ?,`clientId` = ?,`paymentConditionDescription` = ?,`nf` = ?,`orderDate` = ?,`billingDate` = ?,`orderTypeDescription` = ?,`quotationCod` = ?,`orderSituationDescription` = ?,`orderSituationType` = ?,`shippingValue` = ?,`deliveryDate` = ?,`orderOrigin` = ?,`billingPrice` = ?,`observation` = ?,`close` = ?,`hasBillingObservation` = ?,`thisOrderHasOfferProcessing` = ? WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegisteredOrder value) {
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
        if (value.getPaymentConditionDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentConditionDescription());
        }
        if (value.getNf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNf());
        }
        if (value.getOrderDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderDate());
        }
        if (value.getBillingDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBillingDate());
        }
        if (value.getOrderTypeDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrderTypeDescription());
        }
        if (value.getQuotationCod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuotationCod());
        }
        if (value.getOrderSituationDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrderSituationDescription());
        }
        // Primitive fields again bind unconditionally; this block mirrors the insert binding so
        // that both writes store the same encodings.
        stmt.bindLong(11, value.getOrderSituationType());
        stmt.bindDouble(12, value.getShippingValue());
        if (value.getDeliveryDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryDate());
        }
        if (value.getOrderOrigin() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrderOrigin());
        }
        stmt.bindDouble(15, value.getBillingPrice());
        if (value.getObservation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getObservation());
        }
        // Booleans are encoded exactly as in the insert adapter (1, 0 or NULL), so rows written by
        // either path read back the same in getAll.
        final int _tmp;
        _tmp = value.getClose() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final Integer _tmp_1;
        if (value.getHasBillingObservation() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasBillingObservation() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getThisOrderHasOfferProcessing() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getThisOrderHasOfferProcessing() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_2);
        }
        // Parameter 20 feeds the WHERE clause. Because it repeats the value bound at 1, orderId is
        // rewritten with itself and the key never changes through this adapter.
        if (value.getOrderId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOrderId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares identifiers case-insensitively, so this names the same table the
        // adapters write to.
        final String _query = "DELETE FROM `registeredOrder`";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RegisteredOrder[] registeredOrders,
      final Continuation<? super Unit> continuation) {
    // The true flag marks this as work done inside a transaction, and the call suspends the caller
    // until the Callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows in the array are written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally rolls back the
        // rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRegisteredOrder.insert(registeredOrders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final RegisteredOrder[] registeredOrders,
      final Continuation<? super Unit> continuation) {
    // Same transaction pattern as insert, so a failure part-way through the array leaves no row
    // deleted.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per entity; entities with no stored row change
          // nothing, and the affected-row count it returns is ignored.
          __deletionAdapterOfRegisteredOrder.handleMultiple(registeredOrders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final RegisteredOrder[] registeredOrders,
      final Continuation<? super Unit> continuation) {
    // Same transaction pattern as insert and delete, so a batch update is all or nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity updates at most the one row with its orderId, and an entity with no stored
          // row is skipped without error.
          __updateAdapterOfRegisteredOrder.handleMultiple(registeredOrders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object safeSyncInsert(final RegisteredOrder[] registeredOrders,
      final Continuation<? super Unit> continuation) {
    // withTransaction runs the suspending block in one Room transaction, so the DAO calls made by
    // the interface's default safeSyncInsert body commit together or roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The interface's default implementation receives this instance, so its calls come back
        // into the methods of this class.
        return RegisteredOrderDao.DefaultImpls.safeSyncInsert(RegisteredOrderDao_Impl.this, registeredOrders, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released in the
        // finally block after endTransaction, so it returns to reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Without a WHERE clause every row is removed. An already empty table is not an error.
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
  public Object getAll(final Continuation<? super List<RegisteredOrder>> continuation) {
    // The query takes no parameters, so the statement is acquired with 0 bind arguments and
    // nothing is bound.
    final String _sql = "SELECT * FROM `registeredOrder`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means this read is not wrapped in a transaction, unlike the writes above.
    return CoroutinesRoom.execute(__db, false, new Callable<List<RegisteredOrder>>() {
      @Override
      public List<RegisteredOrder> call() throws Exception {
        // No copy of the cursor is made and no cancellation signal is passed, so the cursor must
        // be closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop and reused for every row.
          // A missing column throws here, before any RegisteredOrder is built.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfPaymentConditionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentConditionDescription");
          final int _cursorIndexOfNf = CursorUtil.getColumnIndexOrThrow(_cursor, "nf");
          final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
          final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
          final int _cursorIndexOfOrderTypeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTypeDescription");
          final int _cursorIndexOfQuotationCod = CursorUtil.getColumnIndexOrThrow(_cursor, "quotationCod");
          final int _cursorIndexOfOrderSituationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSituationDescription");
          final int _cursorIndexOfOrderSituationType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSituationType");
          final int _cursorIndexOfShippingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingValue");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
          final int _cursorIndexOfOrderOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "orderOrigin");
          final int _cursorIndexOfBillingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "billingPrice");
          final int _cursorIndexOfObservation = CursorUtil.getColumnIndexOrThrow(_cursor, "observation");
          final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
          final int _cursorIndexOfHasBillingObservation = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBillingObservation");
          final int _cursorIndexOfThisOrderHasOfferProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "thisOrderHasOfferProcessing");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<RegisteredOrder> _result = new ArrayList<RegisteredOrder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegisteredOrder _item;
            final String _tmpOrderId;
            // getString returns null for a NULL column, so absent strings come back as null
            // fields, matching how they were bound.
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpPaymentConditionDescription;
            _tmpPaymentConditionDescription = _cursor.getString(_cursorIndexOfPaymentConditionDescription);
            final String _tmpNf;
            _tmpNf = _cursor.getString(_cursorIndexOfNf);
            final String _tmpOrderDate;
            _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
            final String _tmpBillingDate;
            _tmpBillingDate = _cursor.getString(_cursorIndexOfBillingDate);
            final String _tmpOrderTypeDescription;
            _tmpOrderTypeDescription = _cursor.getString(_cursorIndexOfOrderTypeDescription);
            final String _tmpQuotationCod;
            _tmpQuotationCod = _cursor.getString(_cursorIndexOfQuotationCod);
            final String _tmpOrderSituationDescription;
            _tmpOrderSituationDescription = _cursor.getString(_cursorIndexOfOrderSituationDescription);
            final int _tmpOrderSituationType;
            // Read without a null check because the model field is a primitive; the writers always
            // bind a value here.
            _tmpOrderSituationType = _cursor.getInt(_cursorIndexOfOrderSituationType);
            final double _tmpShippingValue;
            _tmpShippingValue = _cursor.getDouble(_cursorIndexOfShippingValue);
            final String _tmpDeliveryDate;
            _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
            final String _tmpOrderOrigin;
            _tmpOrderOrigin = _cursor.getString(_cursorIndexOfOrderOrigin);
            final double _tmpBillingPrice;
            _tmpBillingPrice = _cursor.getDouble(_cursorIndexOfBillingPrice);
            final String _tmpObservation;
            _tmpObservation = _cursor.getString(_cursorIndexOfObservation);
            final boolean _tmpClose;
            final int _tmp;
            // Any nonzero integer reads as true: a stored 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfClose);
            _tmpClose = _tmp != 0;
            final Boolean _tmpHasBillingObservation;
            final Integer _tmp_1;
            // isNull is checked before getInt so that a NULL column stays null instead of becoming
            // false, completing the round trip of the three-state encoding used on write.
            if (_cursor.isNull(_cursorIndexOfHasBillingObservation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasBillingObservation);
            }
            if (_tmp_1 == null) {
              _tmpHasBillingObservation = null;
            } else {
              _tmpHasBillingObservation = _tmp_1 != 0;
            }
            final Boolean _tmpThisOrderHasOfferProcessing;
            final Integer _tmp_2;
            // Same null-preserving decode for thisOrderHasOfferProcessing.
            if (_cursor.isNull(_cursorIndexOfThisOrderHasOfferProcessing)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfThisOrderHasOfferProcessing);
            }
            if (_tmp_2 == null) {
              _tmpThisOrderHasOfferProcessing = null;
            } else {
              _tmpThisOrderHasOfferProcessing = _tmp_2 != 0;
            }
            // Arguments are passed by position, so their order must match the RegisteredOrder
            // constructor exactly; two adjacent String fields swapped here would compile but store
            // the wrong values.
            _item = new RegisteredOrder(_tmpOrderId,_tmpSubsidiaryId,_tmpClientId,_tmpPaymentConditionDescription,_tmpNf,_tmpOrderDate,_tmpBillingDate,_tmpOrderTypeDescription,_tmpQuotationCod,_tmpOrderSituationDescription,_tmpOrderSituationType,_tmpShippingValue,_tmpDeliveryDate,_tmpOrderOrigin,_tmpBillingPrice,_tmpObservation,_tmpClose,_tmpHasBillingObservation,_tmpThisOrderHasOfferProcessing);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query statement happen in finally, so both
          // are freed even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
