/*
 * Stores and reads OfferInOrder rows in an SQLite table through Room. Entities become bound
 * statement parameters, and cursor rows become entities again. The constructor builds the insert,
 * delete and update adapters and two shared delete statements once, and the suspending methods run
 * them through CoroutinesRoom.execute, with each write wrapped in an explicit transaction. Rows
 * are matched on orderId, subsidiaryId, clientId and offerId. Five of the six read methods also
 * keep only rows whose startDate..finalDate range contains a given value. Every method returns
 * Object because it is the Java side of a Kotlin suspend function, so the actual result reaches
 * the caller through the continuation.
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

import com.weltalix.prinomex.model.OfferInOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements OfferInOrderDao against one RoomDatabase; the only objects kept between calls are the
 * adapters and shared statements built in the constructor, while every query statement is acquired
 * and released within a single call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferInOrderDao_Impl implements OfferInOrderDao {
  // The database every adapter, shared statement and query in this class runs against; each write
  // begins and ends its transaction on it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so an entity that conflicts with an existing row
  // on a uniqueness constraint replaces that row instead of failing the batch.
  private final EntityInsertionAdapter<OfferInOrder> __insertionAdapterOfOfferInOrder;

  // Deletes entities by the four matching columns only; the other eleven fields of a passed entity
  // are never read by this adapter.
  private final EntityDeletionOrUpdateAdapter<OfferInOrder> __deletionAdapterOfOfferInOrder;

  // Rewrites all fifteen columns of the row located by the four matching columns; OR ABORT makes a
  // constraint violation fail the statement and throw.
  private final EntityDeletionOrUpdateAdapter<OfferInOrder> __updateAdapterOfOfferInOrder;

  // Reusable statement that empties the table, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that removes every row of one order for one client and subsidiary, whatever
  // its offerId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderId;

  // Only builds the adapters and statement holders and keeps the database reference; no SQL runs
  // here, so construction cannot fail on table contents.
  public OfferInOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferInOrder = new EntityInsertionAdapter<OfferInOrder>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders follow this exact column list, so bind below must use index 1 for
        // orderId through index 15 for timeStamp; adding or moving a column means changing both
        // places together.
        return "INSERT OR REPLACE INTO `OfferInOrder` (`orderId`,`subsidiaryId`,`clientId`,`typeOffer`,`offerId`,`remainingAmountToActivate`,`remainingValueToActivate`,`amountActivated`,`validValueInCart`,`validAmountInCart`,`bonusProductId`,`amountBonusProduct`,`startDate`,`finalDate`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferInOrder value) {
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
        if (value.getTypeOffer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeOffer());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfferId());
        }
        // Numeric columns are bound directly without a null check: indexes 6, 8, 10, 12, 13 and 14
        // use bindLong and indexes 7 and 9 use bindDouble, matching the getInt and getDouble calls
        // the read methods use for the same columns.
        stmt.bindLong(6, value.getRemainingAmountToActivate());
        stmt.bindDouble(7, value.getRemainingValueToActivate());
        stmt.bindLong(8, value.getAmountActivated());
        stmt.bindDouble(9, value.getValidValueInCart());
        stmt.bindLong(10, value.getValidAmountInCart());
        if (value.getBonusProductId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBonusProductId());
        }
        stmt.bindLong(12, value.getAmountBonusProduct());
        // startDate and finalDate are stored as integers; the date-window queries later compare
        // these two columns against one bound value.
        stmt.bindLong(13, value.getStartDate());
        stmt.bindLong(14, value.getFinalDate());
        if (value.getTimeStamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTimeStamp());
        }
      }
    };
    this.__deletionAdapterOfOfferInOrder = new EntityDeletionOrUpdateAdapter<OfferInOrder>(__db) {
      @Override
      public String createQuery() {
        // Matching uses SQL equality, so a null key field binds NULL and that comparison is never
        // true; an entity with any null key field deletes nothing.
        return "DELETE FROM `OfferInOrder` WHERE `orderId` = ? AND `subsidiaryId` = ? AND `clientId` = ? AND `offerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferInOrder value) {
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
        if (value.getOfferId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOfferId());
        }
      }
    };
    this.__updateAdapterOfOfferInOrder = new EntityDeletionOrUpdateAdapter<OfferInOrder>(__db) {
      @Override
      public String createQuery() {
        // The first fifteen placeholders carry the new values and the last four locate the row,
        // and both sets come from the same entity; an entity whose key fields differ from the
        // stored ones therefore finds no row instead of moving one.
        return "UPDATE OR ABORT `OfferInOrder` SET `orderId` = ?,`subsidiaryId` = ?,`clientId` = ?,`typeOffer` = ?,`offerId` = ?,`remainingAmountToActivate` = ?,`remainingValueToActivate` = ?,`amountActivated` = ?,`validValueInCart` = ?,`validAmountInCart` = ?,`bonusProductId` = ?,`amountBonusProduct` = ?,`startDate` = ?,`finalDate` = ?,`timeStamp` = ? WHERE `orderId` = ? AND `subsidiaryId` = ? AND `clientId` = ? AND `offerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferInOrder value) {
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
        if (value.getTypeOffer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeOffer());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfferId());
        }
        stmt.bindLong(6, value.getRemainingAmountToActivate());
        stmt.bindDouble(7, value.getRemainingValueToActivate());
        stmt.bindLong(8, value.getAmountActivated());
        stmt.bindDouble(9, value.getValidValueInCart());
        stmt.bindLong(10, value.getValidAmountInCart());
        if (value.getBonusProductId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBonusProductId());
        }
        stmt.bindLong(12, value.getAmountBonusProduct());
        stmt.bindLong(13, value.getStartDate());
        stmt.bindLong(14, value.getFinalDate());
        if (value.getTimeStamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTimeStamp());
        }
        // These four WHERE values repeat the key getters; a null in any of them matches no row, so
        // that entity adds zero to the update count.
        if (value.getOrderId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOrderId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSubsidiaryId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClientId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOfferId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so rows of every order, client and subsidiary are removed.
        final String _query = "DELETE FROM OfferInOrder";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is orderId, clientId, subsidiaryId, which is also the parameter order
        // of deleteByOrderId, so the bindings there line up one to one.
        final String _query = "DELETE FROM OfferInOrder WHERE orderId = ? AND clientId = ? AND subsidiaryId = ?";
        return _query;
      }
    };
  }

  // Inserts the whole array inside one transaction, so either every entity is written or, if any
  // bind or insert throws, the batch rolls back and none is; an empty array commits an empty
  // transaction.
  @Override
  public Object insert(final OfferInOrder[] offersInOrder,
      Continuation<? super Unit> continuation) {
    // The true argument marks this call as a write that Room's coroutine support runs
    // transactionally; the explicit begin and end inside still wrap the whole batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfferInOrder.insert(offersInOrder);
          // Reached only when every insert returned normally; without this call endTransaction
          // rolls the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs in finally so the transaction is closed on success and on exception alike,
          // keeping the database usable for later calls.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple runs the delete statement once per entity inside one transaction; the affected
  // row count it produces is discarded, so callers cannot tell how many rows actually matched.
  @Override
  public Object delete(final OfferInOrder[] offerInOrder,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfOfferInOrder.handleMultiple(offerInOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the number of rows changed across all passed entities, summed by handleMultiple; for
  // example three entities of which one matches no stored row give 2, and an empty array gives 0.
  @Override
  public Object update(final OfferInOrder[] offerInOrder,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple is called once, so the += adds its total to the starting 0; any
          // exception skips setTransactionSuccessful and rolls every update back.
          _total +=__updateAdapterOfOfferInOrder.handleMultiple(offerInOrder);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The shared statement is acquired before the transaction starts and released after it ends, so
  // it returns to the pool even when the delete throws.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the deleted row count, which is ignored; deleteAll
          // completes with Unit whether or not the table had rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally block, so the statement is
          // handed back only once it is no longer in use.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Binds the three arguments into the shared statement on every call, overwriting earlier
  // bindings, then deletes inside a transaction; a null argument binds NULL and matches no row, so
  // nothing is deleted.
  @Override
  public Object deleteByOrderId(final String orderId, final String clientId,
      final String subsidiaryId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrderId.acquire();
        // _argIndex steps through 1, 2 and 3 to follow the placeholder order of the shared
        // statement's SQL: orderId, clientId, subsidiaryId.
        int _argIndex = 1;
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, orderId);
        }
        _argIndex = 2;
        if (clientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, clientId);
        }
        _argIndex = 3;
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        // Only execution runs inside the transaction; binding happens before it, because binding
        // does not touch the table.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByOrderId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Lists the offers of one order, client and subsidiary whose date window contains
  // timeStampString; the statement is bound here on the calling thread and executed later inside
  // the callable.
  @Override
  public Object getList(final String orderId, final String subsidiaryId, final String clientId,
      final String timeStampString, Continuation<? super List<OfferInOrder>> continuation) {
    // The SQL puts clientId before subsidiaryId, the reverse of the parameter order, and the binds
    // follow the SQL; for example getList("o1","s1","c1","t") binds o1, c1, s1, t, t.
    final String _sql = "SELECT * FROM OfferInOrder WHERE orderId = ?  AND clientId = ? AND subsidiaryId = ?  AND startDate <= ? AND finalDate >= ?";
    // Takes a pooled query with five argument slots; the callable's finally releases it, and it
    // must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The same value fills slots 4 and 5, so a row qualifies only when startDate <= value and
    // finalDate >= value; a null value fails both comparisons and the result is an empty list.
    _argIndex = 4;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    _argIndex = 5;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    // The false argument runs this as a plain read with no transaction; the callable only executes
    // the bound query and maps the rows.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferInOrder>>() {
      @Override
      public List<OfferInOrder> call() throws Exception {
        // The false argument leaves the cursor uncopied, and the null means no cancellation signal
        // is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name, so mapping does not depend on the column
          // order of SELECT *; a missing column makes getColumnIndexOrThrow throw before any row
          // is read.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfRemainingAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingAmountToActivate");
          final int _cursorIndexOfRemainingValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValueToActivate");
          final int _cursorIndexOfAmountActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "amountActivated");
          final int _cursorIndexOfValidValueInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "validValueInCart");
          final int _cursorIndexOfValidAmountInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "validAmountInCart");
          final int _cursorIndexOfBonusProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusProductId");
          final int _cursorIndexOfAmountBonusProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountBonusProduct");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          // Presized to the row count; when no row matches the loop never runs and an empty list,
          // not null, is returned.
          final List<OfferInOrder> _result = new ArrayList<OfferInOrder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferInOrder _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final int _tmpRemainingAmountToActivate;
            _tmpRemainingAmountToActivate = _cursor.getInt(_cursorIndexOfRemainingAmountToActivate);
            final double _tmpRemainingValueToActivate;
            _tmpRemainingValueToActivate = _cursor.getDouble(_cursorIndexOfRemainingValueToActivate);
            final int _tmpAmountActivated;
            _tmpAmountActivated = _cursor.getInt(_cursorIndexOfAmountActivated);
            final double _tmpValidValueInCart;
            _tmpValidValueInCart = _cursor.getDouble(_cursorIndexOfValidValueInCart);
            final int _tmpValidAmountInCart;
            _tmpValidAmountInCart = _cursor.getInt(_cursorIndexOfValidAmountInCart);
            final String _tmpBonusProductId;
            _tmpBonusProductId = _cursor.getString(_cursorIndexOfBonusProductId);
            final int _tmpAmountBonusProduct;
            _tmpAmountBonusProduct = _cursor.getInt(_cursorIndexOfAmountBonusProduct);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            // The constructor arguments are positional in table column order, so a reordered
            // OfferInOrder constructor must be matched here and in the two other mapping blocks.
            _item = new OfferInOrder(_tmpOrderId,_tmpSubsidiaryId,_tmpClientId,_tmpTypeOffer,_tmpOfferId,_tmpRemainingAmountToActivate,_tmpRemainingValueToActivate,_tmpAmountActivated,_tmpValidValueInCart,_tmpValidAmountInCart,_tmpBonusProductId,_tmpAmountBonusProduct,_tmpStartDate,_tmpFinalDate,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both run in finally, so the cursor is closed and the pooled statement released even if
          // mapping throws midway.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds one offer of an order by offerId, client and subsidiary with the same date-window filter
  // as getList, and returns the first matching row or null.
  @Override
  public Object getByOrderIdAndOfferId(final String orderId, final String offerId,
      final String subsidiaryId, final String clientId, final String timeStampString,
      Continuation<? super OfferInOrder> continuation) {
    // Bind order is orderId, offerId, clientId, subsidiaryId, then the timestamp twice; as in
    // getList, clientId and subsidiaryId are swapped relative to the parameter list.
    final String _sql = "SELECT * FROM OfferInOrder WHERE orderId = ? AND offerId = ? AND clientId = ? AND subsidiaryId = ?  AND startDate <= ? AND finalDate >= ?";
    // Six slots: four key values plus the timestamp twice for the two date comparisons.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    _argIndex = 6;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OfferInOrder>() {
      @Override
      public OfferInOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfRemainingAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingAmountToActivate");
          final int _cursorIndexOfRemainingValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValueToActivate");
          final int _cursorIndexOfAmountActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "amountActivated");
          final int _cursorIndexOfValidValueInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "validValueInCart");
          final int _cursorIndexOfValidAmountInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "validAmountInCart");
          final int _cursorIndexOfBonusProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusProductId");
          final int _cursorIndexOfAmountBonusProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountBonusProduct");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final OfferInOrder _result;
          // moveToFirst fails only on an empty result, which yields null; any rows after the first
          // are ignored without error.
          if(_cursor.moveToFirst()) {
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final int _tmpRemainingAmountToActivate;
            _tmpRemainingAmountToActivate = _cursor.getInt(_cursorIndexOfRemainingAmountToActivate);
            final double _tmpRemainingValueToActivate;
            _tmpRemainingValueToActivate = _cursor.getDouble(_cursorIndexOfRemainingValueToActivate);
            final int _tmpAmountActivated;
            _tmpAmountActivated = _cursor.getInt(_cursorIndexOfAmountActivated);
            final double _tmpValidValueInCart;
            _tmpValidValueInCart = _cursor.getDouble(_cursorIndexOfValidValueInCart);
            final int _tmpValidAmountInCart;
            _tmpValidAmountInCart = _cursor.getInt(_cursorIndexOfValidAmountInCart);
            final String _tmpBonusProductId;
            _tmpBonusProductId = _cursor.getString(_cursorIndexOfBonusProductId);
            final int _tmpAmountBonusProduct;
            _tmpAmountBonusProduct = _cursor.getInt(_cursorIndexOfAmountBonusProduct);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            // Built with the same positional argument order as the mapping in getList.
            _result = new OfferInOrder(_tmpOrderId,_tmpSubsidiaryId,_tmpClientId,_tmpTypeOffer,_tmpOfferId,_tmpRemainingAmountToActivate,_tmpRemainingValueToActivate,_tmpAmountActivated,_tmpValidValueInCart,_tmpValidAmountInCart,_tmpBonusProductId,_tmpAmountBonusProduct,_tmpStartDate,_tmpFinalDate,_tmpTimeStamp);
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

  // Reads amountActivated of the first matching row, using the same six bindings as
  // getByOrderIdAndOfferId; null means either no row matched or the column holds NULL, and callers
  // cannot tell the two apart.
  @Override
  public Object getAmountActivatedByOrderIdAndOfferId(final String orderId, final String offerId,
      final String subsidiaryId, final String clientId, final String timeStampString,
      Continuation<? super Integer> continuation) {
    // Selects a single column, which is why the cursor is read at index 0 below without a name
    // lookup.
    final String _sql = "SELECT amountActivated FROM OfferInOrder WHERE orderId = ? AND offerId = ? AND clientId = ? AND subsidiaryId = ?  AND startDate <= ? AND finalDate >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    _argIndex = 6;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The isNull check keeps a SQL NULL from turning into 0, which getInt would otherwise
            // return for it.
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

  // Same lookup pattern as getAmountActivatedByOrderIdAndOfferId, reading validAmountInCart as a
  // nullable Integer from the first matching row.
  @Override
  public Object getValidAmountInCart(final String orderId, final String offerId,
      final String subsidiaryId, final String clientId, final String timeStampString,
      Continuation<? super Integer> continuation) {
    // Bind order again puts clientId at slot 3 and subsidiaryId at slot 4, although subsidiaryId
    // comes first in the parameters.
    final String _sql = "SELECT validAmountInCart FROM OfferInOrder WHERE orderId = ? AND offerId = ? AND clientId = ? AND subsidiaryId = ?  AND startDate <= ? AND finalDate >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    _argIndex = 6;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A stored NULL yields null rather than 0, and so does an empty result; both cases
            // surface to the caller as null.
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

  // Reads validValueInCart of the first matching row as a nullable Double through getDouble; no
  // row, or a NULL column, gives null.
  @Override
  public Object getValidValueInCart(final String orderId, final String offerId,
      final String subsidiaryId, final String clientId, final String timeStampString,
      Continuation<? super Double> continuation) {
    // Six placeholders in the same order as the other single-offer lookups: orderId, offerId,
    // clientId, subsidiaryId, timestamp, timestamp.
    final String _sql = "SELECT validValueInCart FROM OfferInOrder WHERE orderId = ? AND offerId = ? AND clientId = ? AND subsidiaryId = ?  AND startDate <= ? AND finalDate >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    _argIndex = 6;
    if (timeStampString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStampString);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if(_cursor.moveToFirst()) {
            final Double _tmp;
            // Checked before getDouble so a stored NULL stays null instead of becoming 0.0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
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

  // Lists every offer of one order, client and subsidiary with no date filter, so rows whose
  // window excludes any given time are returned too.
  @Override
  public Object getAllListInCurrentOrderNoDateValidate(final String orderId,
      final String subsidiaryId, final String clientId,
      Continuation<? super List<OfferInOrder>> continuation) {
    // Three placeholders in the order orderId, clientId, subsidiaryId, so slot 2 gets clientId
    // even though subsidiaryId is the second parameter.
    final String _sql = "SELECT * FROM OfferInOrder WHERE orderId = ?  AND clientId = ? AND subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferInOrder>>() {
      @Override
      public List<OfferInOrder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfRemainingAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingAmountToActivate");
          final int _cursorIndexOfRemainingValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValueToActivate");
          final int _cursorIndexOfAmountActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "amountActivated");
          final int _cursorIndexOfValidValueInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "validValueInCart");
          final int _cursorIndexOfValidAmountInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "validAmountInCart");
          final int _cursorIndexOfBonusProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusProductId");
          final int _cursorIndexOfAmountBonusProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountBonusProduct");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          // Presized to the row count; an order with no stored offers returns an empty list.
          final List<OfferInOrder> _result = new ArrayList<OfferInOrder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferInOrder _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final int _tmpRemainingAmountToActivate;
            _tmpRemainingAmountToActivate = _cursor.getInt(_cursorIndexOfRemainingAmountToActivate);
            final double _tmpRemainingValueToActivate;
            _tmpRemainingValueToActivate = _cursor.getDouble(_cursorIndexOfRemainingValueToActivate);
            final int _tmpAmountActivated;
            _tmpAmountActivated = _cursor.getInt(_cursorIndexOfAmountActivated);
            final double _tmpValidValueInCart;
            _tmpValidValueInCart = _cursor.getDouble(_cursorIndexOfValidValueInCart);
            final int _tmpValidAmountInCart;
            _tmpValidAmountInCart = _cursor.getInt(_cursorIndexOfValidAmountInCart);
            final String _tmpBonusProductId;
            _tmpBonusProductId = _cursor.getString(_cursorIndexOfBonusProductId);
            final int _tmpAmountBonusProduct;
            _tmpAmountBonusProduct = _cursor.getInt(_cursorIndexOfAmountBonusProduct);
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            // Same positional argument order as the mapping in getList; reading startDate and
            // finalDate with getInt mirrors the other mapping blocks.
            _item = new OfferInOrder(_tmpOrderId,_tmpSubsidiaryId,_tmpClientId,_tmpTypeOffer,_tmpOfferId,_tmpRemainingAmountToActivate,_tmpRemainingValueToActivate,_tmpAmountActivated,_tmpValidValueInCart,_tmpValidAmountInCart,_tmpBonusProductId,_tmpAmountBonusProduct,_tmpStartDate,_tmpFinalDate,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so both are freed even
          // if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
