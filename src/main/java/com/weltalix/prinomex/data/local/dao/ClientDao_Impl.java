/*
 * Stores and reads `Client` rows through Room. The write methods (insert, delete, update,
 * deleteAll, unselectAll) go to Room with the in-transaction flag set. Each one brackets its work
 * in beginTransaction, setTransactionSuccessful and endTransaction, so an exception part-way
 * through rolls back every row it touched. The read methods acquire a pooled RoomSQLiteQuery and
 * bind its arguments in the method body. Inside a Callable they read the cursor and map each row,
 * column by column, into a Client, a String, an Integer or a DelayedClientCharter, then close the
 * cursor and release the query in a finally block. The reusable helpers built in the constructor
 * hold the SQL and binding logic for writes, and every method takes a Kotlin Continuation and
 * returns through CoroutinesRoom or RoomDatabaseKt.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.Client;
import com.weltalix.prinomex.domain.model.DelayedClientCharter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements ClientDao against one RoomDatabase. Writes go through five long-lived helper objects
 * created in the constructor and reused on every call. Reads build a fresh query object per call
 * and hand it back to Room's pool when done. Every public method is a Kotlin suspend function as
 * seen from Java. It takes a trailing Continuation and returns Object, which holds either the
 * result or a marker that the call suspended. Callers on the Kotlin side therefore see ordinary
 * suspending calls with typed results.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDao_Impl implements ClientDao {
  // The database that every helper, query, cursor and transaction in this class is bound to. It is
  // also the lock and executor source that CoroutinesRoom and withTransaction use, so all work
  // here runs against this one instance.
  private final RoomDatabase __db;

  // Writes whole Client objects with INSERT OR REPLACE. It is shared by every insert call, and its
  // bind method must fill placeholders 1 to 32 in the same order as the column list in its SQL.
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  // Deletes Client rows matched by clientId alone. Only that one field of the passed object is
  // read, so the other values in the Client argument have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<Client> __deletionAdapterOfClient;

  // Rewrites all 32 columns of a Client row, located by clientId. It returns how many rows
  // changed, and update sums that count for its caller.
  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;

  // Reusable statement that empties the whole client table. It is acquired and released on each
  // deleteAll call rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that clears the selected flag on every row where it is currently 1. It is
  // acquired and released on each unselectAll call.
  private final SharedSQLiteStatement __preparedStmtOfUnselectAll;

  // Only wires the helpers to the database and defines their SQL and binding. No SQL runs while
  // the constructor executes; each helper is used later by the write methods.
  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the SQL text and a bind routine. The adapter reuses one
    // statement for each object in a batch and rebinds it per object.
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // Lists 32 columns and 32 placeholders, and bind must fill them positionally in exactly
        // this order. Adding a column means changing the list, the VALUES count and bind together.
        // OR REPLACE means a row that conflicts on a unique or primary-key constraint is deleted
        // and replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `Client` (`clientId`,`businessName`,`cnpj`,`address`,`neighborhood`,`city`,`state`,`zip`,`situation`,`creditLimit`,`availableCredit`,`percentageCreditTolerance`,`fantasyName`,`inscription`,`userId`,`risk`,`type`,`phone`,`cellphone`,`contactName`,`groupId`,`priceTableId`,`priceTableDescription`,`timeStamp`,`attendanceSequential`,`bestDayToBuy`,`selected`,`defaultPaymentFormId`,`defaultPaymentConditionId`,`deliveryPrediction`,`dateLastPurchase`,`valueLastPurchase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // A nullable text field that is null is bound with bindNull, and bindString is never
        // handed null. The same pattern repeats for every String field below, so a null Kotlin
        // property becomes SQL NULL in its column.
        if (value.getClientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientId());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessName());
        }
        if (value.getCnpj() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCnpj());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getNeighborhood() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNeighborhood());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getZip() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZip());
        }
        if (value.getSituation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSituation());
        }
        // creditLimit, availableCredit and percentageCreditTolerance are bound straight as doubles
        // with no null branch, because their getters return primitives.
        stmt.bindDouble(10, value.getCreditLimit());
        stmt.bindDouble(11, value.getAvailableCredit());
        stmt.bindDouble(12, value.getPercentageCreditTolerance());
        if (value.getFantasyName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFantasyName());
        }
        if (value.getInscription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInscription());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserId());
        }
        // risk and type are chars bound with bindLong, so the column stores the character's
        // numeric code, for example 'A' as 65. Every reader turns it back with a (char) cast of
        // getInt, so the two sides must stay in step if the storage type changes.
        stmt.bindLong(16, value.getRisk());
        stmt.bindLong(17, value.getType());
        if (value.getPhone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhone());
        }
        if (value.getCellphone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCellphone());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContactName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGroupId());
        }
        if (value.getPriceTableId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPriceTableId());
        }
        if (value.getPriceTableDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPriceTableDescription());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTimeStamp());
        }
        // attendanceSequential is a primitive int and is bound directly. getAll sorts on this
        // column first.
        stmt.bindLong(25, value.getAttendanceSequential());
        if (value.getBestDayToBuy() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBestDayToBuy());
        }
        // The SQLite column has no boolean type, so selected is stored as 1 for true and 0 for
        // false. unselectAll and the readers rely on this encoding.
        final int _tmp;
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(27, _tmp);
        if (value.getDefaultPaymentFormId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDefaultPaymentFormId());
        }
        if (value.getDefaultPaymentConditionId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDefaultPaymentConditionId());
        }
        // deliveryPrediction is a primitive int bound without a null check.
        // getClientOpenOrderDeliveryPrediction later reads it back on its own.
        stmt.bindLong(30, value.getDeliveryPrediction());
        if (value.getDateLastPurchase() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDateLastPurchase());
        }
        // valueLastPurchase is bound as text, like dateLastPurchase, and the readers fetch it with
        // getString. Any numeric work on it happens outside this class.
        if (value.getValueLastPurchase() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getValueLastPurchase());
        }
      }
    };
    // Its SQL uses only the key, so bind fills a single placeholder.
    this.__deletionAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose clientId equals the bound value. When nothing matches,
        // the delete is a no-op and raises no error.
        return "DELETE FROM `Client` WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // A null clientId binds NULL, and `clientId = NULL` is never true in SQL, so such a Client
        // deletes nothing.
        if (value.getClientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientId());
        }
      }
    };
    // Its bind routine fills 33 placeholders: the 32 column values in insert order and then the
    // key for the WHERE clause.
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and raise an exception. The
        // surrounding transaction in update is then rolled back. Rows whose clientId is absent are
        // left untouched and count as zero.
        return "UPDATE OR ABORT `Client` SET `clientId` = ?,`businessName` = ?,`cnpj` = ?,`address` = ?,`neighborhood` = ?,`city` = ?,`state` = ?,`zip` = ?,`situation` = ?,`creditLimit` = ?,`availableCredit` = ?,`percentageCreditTolerance` = ?,`fantasyName` = ?,`inscription` = ?,`userId` = ?,`risk` = ?,`type` = ?,`phone` = ?,`cellphone` = ?,`contactName` = ?,`groupId` = ?,`priceTableId` = ?,`priceTableDescription` = ?,`timeStamp` = ?,`attendanceSequential` = ?,`bestDayToBuy` = ?,`selected` = ?,`defaultPaymentFormId` = ?,`defaultPaymentConditionId` = ?,`deliveryPrediction` = ?,`dateLastPurchase` = ?,`valueLastPurchase` = ? WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Placeholders 1 to 32 use the same order and the same null and encoding rules as the
        // insert adapter. The two bind methods must be kept identical in that range.
        if (value.getClientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientId());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessName());
        }
        if (value.getCnpj() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCnpj());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getNeighborhood() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNeighborhood());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getZip() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZip());
        }
        if (value.getSituation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSituation());
        }
        // The three money-like doubles go into placeholders 10 to 12, matching the SET list order.
        stmt.bindDouble(10, value.getCreditLimit());
        stmt.bindDouble(11, value.getAvailableCredit());
        stmt.bindDouble(12, value.getPercentageCreditTolerance());
        if (value.getFantasyName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFantasyName());
        }
        if (value.getInscription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInscription());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserId());
        }
        // risk and type are stored by character code here too, so an update and an insert produce
        // the same stored value.
        stmt.bindLong(16, value.getRisk());
        stmt.bindLong(17, value.getType());
        if (value.getPhone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhone());
        }
        if (value.getCellphone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCellphone());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContactName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGroupId());
        }
        if (value.getPriceTableId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPriceTableId());
        }
        if (value.getPriceTableDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPriceTableDescription());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTimeStamp());
        }
        stmt.bindLong(25, value.getAttendanceSequential());
        if (value.getBestDayToBuy() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBestDayToBuy());
        }
        // selected is written as 1 or 0, the same as on insert, so unselectAll's `selected = 1`
        // test also sees rows that were updated.
        final int _tmp;
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(27, _tmp);
        if (value.getDefaultPaymentFormId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDefaultPaymentFormId());
        }
        if (value.getDefaultPaymentConditionId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDefaultPaymentConditionId());
        }
        stmt.bindLong(30, value.getDeliveryPrediction());
        if (value.getDateLastPurchase() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDateLastPurchase());
        }
        if (value.getValueLastPurchase() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getValueLastPurchase());
        }
        // Placeholder 33 is the WHERE key and comes from the same getter as placeholder 1. An
        // update therefore always rewrites a row's clientId to the value it already has, and it
        // cannot move a row to a new key.
        if (value.getClientId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getClientId());
        }
      }
    };
    // The SQL is fixed and has no arguments, so the statement needs no binding before it is
    // executed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses lower-case `client`, which is the same table as `Client` because SQLite matches
        // table names without regard to case.
        final String _query = "DELETE FROM client";
        return _query;
      }
    };
    // The statement is shared, so two concurrent unselectAll calls are serialised by the helper's
    // acquire and release.
    this.__preparedStmtOfUnselectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows holding exactly 1 are changed. Readers treat any non-zero value as selected,
        // so a row holding some other non-zero value would still read as selected after this runs.
        final String _query = "UPDATE client SET selected = 0 WHERE selected = 1";
        return _query;
      }
    };
  }

  // Inserts or replaces every Client in the array as one unit. If any row fails, none of them
  // stay. An empty array opens and commits an empty transaction.
  @Override
  public Object insert(final Client[] clients, Continuation<? super Unit> p1) {
    // The `true` flag tells Room this work belongs on its transaction path rather than the read
    // path. The Callable runs there while the calling coroutine suspends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction around the whole array makes the batch atomic and avoids a separate
        // commit for each row.
        __db.beginTransaction();
        try {
          // Runs the shared INSERT OR REPLACE statement once per element in array order. A later
          // element with the same key as an earlier one replaces it.
          __insertionAdapterOfClient.insert(clients);
          // This must come after the last write and before endTransaction. If an exception skips
          // it, endTransaction rolls back every row already written in this call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction in finally closes the transaction on both success and failure. It
          // commits only if the success mark was set.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Deletes every Client in the array by clientId within one transaction. The number of rows
  // removed is not reported back to the caller.
  @Override
  public Object delete(final Client[] client, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the delete once per element. Its returned row count is
          // discarded here, and elements with no matching row are silently skipped.
          __deletionAdapterOfClient.handleMultiple(client);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Rewrites each Client in the array by clientId within one transaction. The result is how many
  // rows actually changed.
  @Override
  public Object update(final Client[] client, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Starts at zero, so an empty array yields 0. For example, updating three clients where
          // only two ids exist in the table gives 0 + 2 = 2.
          int _total = 0;
          // handleMultiple returns the sum of changed-row counts across the elements. A failure in
          // any element throws before the success mark is set, so no count is returned and nothing
          // stays changed.
          _total += __updateAdapterOfClient.handleMultiple(client);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Runs the interface's own safeSyncInsert body inside a single Room transaction. Whatever DAO
  // calls that body makes commit or roll back together.
  @Override
  public Object safeSyncInsert(final Client[] clients, Continuation<? super Unit> p1) {
    // withTransaction suspends the caller, opens one transaction and runs the lambda in it. Room's
    // own execute calls made from inside join that transaction instead of opening separate ones.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // DefaultImpls holds the interface's default body. It is invoked with this DAO as the
        // receiver, so its calls to insert, deleteAll and the rest come back through this class
        // and share the open transaction.
        return ClientDao.DefaultImpls.safeSyncInsert(ClientDao_Impl.this, clients, __cont);
      }
    }, p1);
  }

  // Removes every client row in one transaction. Calling it on an empty table is harmless and
  // still commits.
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts and given back only after it
        // ends. Another caller cannot rebind it in between.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Runs the DELETE. The returned count of removed rows is dropped, so the caller learns
          // nothing about how many rows were cleared.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction returns the compiled statement to the helper for the
          // next call. Releasing it earlier could let it be reused while still in use.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  // Clears the selected flag across all clients in one transaction. Afterwards no row holds 1,
  // which readers see as unselected.
  @Override
  public Object unselectAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release order as deleteAll. The shared statement stays
        // owned by this call until the transaction has closed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnselectAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUnselectAll.release(_stmt);
        }
      }
    }, p0);
  }

  // Returns every client ordered first by attendanceSequential ascending, then situation
  // descending, then clientId ascending. Alongside each row the query computes a `day` rank from
  // bestDayToBuy, but only the Client columns are read back into objects. An empty table yields an
  // empty list.
  @Override
  public Object getAll(Continuation<? super List<Client>> p0) {
    // `day` first takes SQLite's current weekday from strftime('%w'), which has no time value, so
    // it means now in UTC, with 0 for Sunday through 6 for Saturday. It then ranks bestDayToBuy by
    // the first digit from 1 to 7 it contains, in a rotated order. For example, with '%w' equal to
    // '4', the checks run 5, 6, 7, 1, 2, 3, 4, so a value "2,6" misses '5', matches '6' and ranks
    // 1. NULL or digit-free values fall to ELSE 9.
    final String _sql = "SELECT CASE WHEN Strftime('%w')='4' /*QUINTA*/  THEN CASE  WHEN bestDayToBuy LIKE '%5%' THEN 0 WHEN bestDayToBuy LIKE '%6%' THEN 1 WHEN bestDayToBuy LIKE '%7%' THEN 2 WHEN bestDayToBuy LIKE '%1%' THEN 3 WHEN bestDayToBuy LIKE '%2%' THEN 4 WHEN bestDayToBuy LIKE '%3%' THEN 5 WHEN bestDayToBuy LIKE '%4%' THEN 6 ELSE 9 END WHEN Strftime('%w')='5' /*SEXTA*/  THEN CASE  WHEN bestDayToBuy LIKE '%6%' THEN 0 WHEN bestDayToBuy LIKE '%7%' THEN 1 WHEN bestDayToBuy LIKE '%1%' THEN 2 WHEN bestDayToBuy LIKE '%2%' THEN 3 WHEN bestDayToBuy LIKE '%3%' THEN 4 WHEN bestDayToBuy LIKE '%4%' THEN 5 WHEN bestDayToBuy LIKE '%5%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='6' /*SAB*/  THEN CASE  WHEN bestDayToBuy LIKE '%7%' THEN 0 WHEN bestDayToBuy LIKE '%1%' THEN 1 WHEN bestDayToBuy LIKE '%2%' THEN 2 WHEN bestDayToBuy LIKE '%3%' THEN 3   WHEN bestDayToBuy LIKE '%4%' THEN 4 WHEN bestDayToBuy LIKE '%5%' THEN 5 WHEN bestDayToBuy LIKE '%6%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='0' /*DOM*/  THEN CASE  WHEN bestDayToBuy LIKE '%1%' THEN 0 WHEN bestDayToBuy LIKE '%2%' THEN 1 WHEN bestDayToBuy LIKE '%3%' THEN 2 WHEN bestDayToBuy LIKE '%4%' THEN 3 WHEN bestDayToBuy LIKE '%5%' THEN 4 WHEN bestDayToBuy LIKE '%6%' THEN 5 WHEN bestDayToBuy LIKE '%7%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='1' /*SEG*/  THEN CASE  WHEN bestDayToBuy LIKE '%2%' THEN 0 WHEN bestDayToBuy LIKE '%3%' THEN 1 WHEN bestDayToBuy LIKE '%4%' THEN 2 WHEN bestDayToBuy LIKE '%5%' THEN 3 WHEN bestDayToBuy LIKE '%6%' THEN 4 WHEN bestDayToBuy LIKE '%7%' THEN 5 WHEN bestDayToBuy LIKE '%1%' THEN 6 ELSE 9 END WHEN Strftime('%w')='2' /*TER*/  THEN CASE  WHEN bestDayToBuy LIKE '%3%' THEN 0 WHEN bestDayToBuy LIKE '%4%' THEN 1 WHEN bestDayToBuy LIKE '%5%' THEN 2 WHEN bestDayToBuy LIKE '%6%' THEN 3 WHEN bestDayToBuy LIKE '%7%' THEN 4 WHEN bestDayToBuy LIKE '%1%' THEN 5 WHEN bestDayToBuy LIKE '%2%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='3' /*QUA*/  THEN CASE  WHEN bestDayToBuy LIKE '%4%' THEN 0 WHEN bestDayToBuy LIKE '%5%' THEN 1 WHEN bestDayToBuy LIKE '%6%' THEN 2 WHEN bestDayToBuy LIKE '%7%' THEN 3 WHEN bestDayToBuy LIKE '%1%' THEN 4 WHEN bestDayToBuy LIKE '%2%' THEN 5 WHEN bestDayToBuy LIKE '%3%' THEN 6 ELSE 9 END ELSE 9 END AS day, * FROM client ORDER BY attendancesequential, situation DESC, clientId";
    // The query has no placeholders, so the pooled statement is acquired with zero arguments and
    // needs no binding before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `false` flag sends this read down Room's non-transaction path. The cursor is opened and
    // read entirely inside the Callable.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        // Opens the cursor with no cancellation signal, so the query runs to completion once
        // started. The finally block below is what guarantees the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not by position. The extra leading `day` column therefore
          // does not shift them, and a renamed or dropped column throws IllegalArgumentException
          // before any row is read.
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCnpj = CursorUtil.getColumnIndexOrThrow(_cursor, "cnpj");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "situation");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfPercentageCreditTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCreditTolerance");
          final int _cursorIndexOfFantasyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fantasyName");
          final int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfPriceTableDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableDescription");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          // The cursor's row count is used as the list's starting capacity, so the list does not
          // grow while rows are added.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          // A fresh cursor sits before the first row, so this loop visits each row exactly once
          // and skips the body entirely when there are none.
          while (_cursor.moveToNext()) {
            final Client _item;
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpCnpj;
            _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNeighborhood;
            _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpSituation;
            _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
            final double _tmpCreditLimit;
            _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
            final double _tmpAvailableCredit;
            _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
            final double _tmpPercentageCreditTolerance;
            _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
            final String _tmpFantasyName;
            _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
            final String _tmpInscription;
            _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final char _tmpRisk;
            // Reverses the insert-side encoding, turning the stored integer code back into a char.
            // For example, 65 becomes 'A'.
            _tmpRisk = (char) (_cursor.getInt(_cursorIndexOfRisk));
            final char _tmpType;
            _tmpType = (char) (_cursor.getInt(_cursorIndexOfType));
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpPriceTableDescription;
            _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final int _tmpAttendanceSequential;
            _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
            final String _tmpBestDayToBuy;
            _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // Any non-zero stored value counts as selected, not only 1, and 0 counts as not
            // selected.
            _tmpSelected = _tmp != 0;
            final String _tmpDefaultPaymentFormId;
            _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
            final String _tmpDefaultPaymentConditionId;
            _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
            final int _tmpDeliveryPrediction;
            _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
            final String _tmpDateLastPurchase;
            _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
            final String _tmpValueLastPurchase;
            _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
            // The arguments are passed positionally and must follow Client's constructor order
            // exactly. Two adjacent Strings or doubles swapped here would still compile but store
            // values in the wrong fields.
            _item = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the query is then released back to Room's pool. The
          // released query object must not be touched again after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Looks up one client by id and resolves to null when no row matches. A null id also yields
  // null, because `clientId = NULL` matches nothing.
  @Override
  public Object getById(final String clientId, Continuation<? super Client> p1) {
    final String _sql = "SELECT * FROM client WHERE clientId = ?";
    // Acquired with one argument slot to match the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound in the method body before CoroutinesRoom.execute is called, so the
    // Callable only reads an already prepared query.
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Client>() {
      @Override
      public Client call() throws Exception {
        // The read runs inside the Callable on Room's executor. The cursor is closed in the
        // finally block below whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCnpj = CursorUtil.getColumnIndexOrThrow(_cursor, "cnpj");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "situation");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfPercentageCreditTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCreditTolerance");
          final int _cursorIndexOfFantasyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fantasyName");
          final int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfPriceTableDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableDescription");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          final Client _result;
          // Only the first row is mapped. Any further rows with the same clientId are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpCnpj;
            _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNeighborhood;
            _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpSituation;
            _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
            final double _tmpCreditLimit;
            _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
            final double _tmpAvailableCredit;
            _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
            final double _tmpPercentageCreditTolerance;
            _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
            final String _tmpFantasyName;
            _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
            final String _tmpInscription;
            _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final char _tmpRisk;
            _tmpRisk = (char) (_cursor.getInt(_cursorIndexOfRisk));
            final char _tmpType;
            _tmpType = (char) (_cursor.getInt(_cursorIndexOfType));
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpPriceTableDescription;
            _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final int _tmpAttendanceSequential;
            _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
            final String _tmpBestDayToBuy;
            _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            final String _tmpDefaultPaymentFormId;
            _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
            final String _tmpDefaultPaymentConditionId;
            _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
            final int _tmpDeliveryPrediction;
            _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
            final String _tmpDateLastPurchase;
            _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
            final String _tmpValueLastPurchase;
            _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
            _result = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
          } else {
            // Reached when the cursor is empty, which makes the suspend result null rather than
            // throwing an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns each client that has at least one joined Charter row whose subsidiaryId is the
  // empty-string literal or equals the argument. Results are sorted by clientId.
  @Override
  public Object getClientsWithCharters(final String subsidiaryId,
      Continuation<? super List<Client>> p1) {
    // DISTINCT collapses a client with several qualifying charters into one row. The unqualified
    // subsidiaryId resolves to whichever joined table has that column. With a null argument,
    // `subsidiaryId = ?` is never true, so only the literal branch can match.
    final String _sql = "SELECT DISTINCT Client.* FROM Client INNER JOIN Charter ON Client.clientId = Charter.clientId WHERE subsidiaryId = '' OR subsidiaryId = ? ORDER BY Client.clientId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subsidiaryId binds NULL instead of failing, which leaves only the literal branch of
    // the WHERE clause able to match.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCnpj = CursorUtil.getColumnIndexOrThrow(_cursor, "cnpj");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "situation");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfPercentageCreditTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCreditTolerance");
          final int _cursorIndexOfFantasyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fantasyName");
          final int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfPriceTableDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableDescription");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          // Each distinct client becomes one list entry, in the clientId order the SQL sets.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Client _item;
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpCnpj;
            _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNeighborhood;
            _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpSituation;
            _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
            final double _tmpCreditLimit;
            _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
            final double _tmpAvailableCredit;
            _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
            final double _tmpPercentageCreditTolerance;
            _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
            final String _tmpFantasyName;
            _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
            final String _tmpInscription;
            _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final char _tmpRisk;
            _tmpRisk = (char) (_cursor.getInt(_cursorIndexOfRisk));
            final char _tmpType;
            _tmpType = (char) (_cursor.getInt(_cursorIndexOfType));
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpPriceTableDescription;
            _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final int _tmpAttendanceSequential;
            _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
            final String _tmpBestDayToBuy;
            _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            final String _tmpDefaultPaymentFormId;
            _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
            final String _tmpDefaultPaymentConditionId;
            _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
            final int _tmpDeliveryPrediction;
            _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
            final String _tmpDateLastPurchase;
            _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
            final String _tmpValueLastPurchase;
            _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
            _item = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns each client that has at least one Order row for the given subsidiary. Clients with no
  // orders there are left out, and a null argument matches nothing.
  @Override
  public Object getClientsWithOrders(final String subsidiaryId,
      Continuation<? super List<Client>> p1) {
    // Order is a reserved SQL word, so the table name is back-quoted. DISTINCT keeps one row per
    // client, and without ORDER BY the row order is whatever SQLite produces.
    final String _sql = "SELECT DISTINCT CLI.* FROM Client CLI INNER JOIN `Order` ORD ON ORD.clientId = CLI.clientId WHERE ORD.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subsidiaryId binds NULL, and `ORD.subsidiaryId = NULL` is never true, so the result
    // would be an empty list.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCnpj = CursorUtil.getColumnIndexOrThrow(_cursor, "cnpj");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "situation");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfPercentageCreditTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCreditTolerance");
          final int _cursorIndexOfFantasyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fantasyName");
          final int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfPriceTableDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableDescription");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          // The list is sized from the cursor and filled in cursor order. Callers needing a fixed
          // order must sort the list themselves.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Client _item;
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpCnpj;
            _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNeighborhood;
            _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpSituation;
            _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
            final double _tmpCreditLimit;
            _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
            final double _tmpAvailableCredit;
            _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
            final double _tmpPercentageCreditTolerance;
            _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
            final String _tmpFantasyName;
            _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
            final String _tmpInscription;
            _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final char _tmpRisk;
            _tmpRisk = (char) (_cursor.getInt(_cursorIndexOfRisk));
            final char _tmpType;
            _tmpType = (char) (_cursor.getInt(_cursorIndexOfType));
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpPriceTableDescription;
            _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final int _tmpAttendanceSequential;
            _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
            final String _tmpBestDayToBuy;
            _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            final String _tmpDefaultPaymentFormId;
            _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
            final String _tmpDefaultPaymentConditionId;
            _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
            final int _tmpDeliveryPrediction;
            _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
            final String _tmpDateLastPurchase;
            _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
            final String _tmpValueLastPurchase;
            _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
            _item = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Reads only the deliveryPrediction column of the Client row with the given id. It resolves to
  // null when no row matches or when the stored value is NULL.
  @Override
  public Object getClientOpenOrderDeliveryPrediction(final String clientId,
      Continuation<? super Integer> p1) {
    // Selects a single column, so the code reads it by position 0 instead of looking it up by
    // name.
    final String _sql = "SELECT deliveryPrediction FROM Client WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst fails on an empty result, such as an unknown or null id, and that leads to
          // the null branch below.
          if (_cursor.moveToFirst()) {
            // The isNull check lets a stored NULL surface as a null Integer instead of being read
            // as a number.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Boxed into Integer, so a stored 0 comes back as 0 and stays distinct from the
              // no-row null.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns the clientId of every Order row for the subsidiary where close = 0, itemsCount > 0 and
  // deleted = 0. There is no DISTINCT or grouping, so a client with two such orders appears twice.
  @Override
  public Object getClientIdsWithOpenOrder(final String subsidiaryId,
      Continuation<? super List<String>> p1) {
    // The inner join drops orders whose clientId has no Client row. All four conditions apply to
    // the Order row, not to the client.
    final String _sql = "SELECT Client.clientId FROM Client INNER JOIN `Order` ON Client.clientId = `Order`.clientId WHERE `Order`.subsidiaryId = ? AND `Order`.close = 0 AND `Order`.itemsCount > 0 AND `Order`.deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One entry per matching order row, in the order SQLite returns them. An empty list
          // means no qualifying orders.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // clientId is the only selected column, so it is read from position 0.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns one DelayedClientCharter per client that has charters, holding two sums over that
  // client's charters. Clients with no Charter rows are left out by the inner join.
  @Override
  public Object getClientListWithDelayedCharters(final String currentDate,
      Continuation<? super List<DelayedClientCharter>> p1) {
    // openChartersTotal adds charterValue over charters with charterBalance > 0, and
    // delayedChartersTotal adds only those that also have expiringDate before the argument. For
    // example, charters (100, balance 5, expired), (200, balance 0) and (50, balance 3, not
    // expired) give open 150 and delayed 100. The `<` comparison only orders dates correctly if
    // the argument uses the same representation as expiringDate.
    final String _sql = "SELECT Client.*, SUM(CASE WHEN charterBalance > 0 THEN charterValue ELSE 0 END) openChartersTotal, SUM(CASE WHEN charterBalance > 0 AND expiringDate < ? THEN charterValue ELSE 0 END) delayedChartersTotal FROM Client INNER JOIN Charter AS CH ON CH.clientId = Client.clientId GROUP BY Client.clientId, businessName, cnpj, address, neighborhood, city, state, zip, situation, creditLimit, availableCredit, percentageCreditTolerance, fantasyName, inscription, userId, risk, type, phone, cellphone, contactName, groupId, priceTableId, priceTableDescription, attendanceSequential, bestDayToBuy, defaultPaymentFormId, defaultPaymentConditionId, deliveryPrediction, dateLastPurchase, valueLastPurchase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null date, `expiringDate < NULL` is never true, so every delayed total comes out 0
    // while the open totals are unaffected.
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<DelayedClientCharter>>() {
      @Override
      public List<DelayedClientCharter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCnpj = CursorUtil.getColumnIndexOrThrow(_cursor, "cnpj");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "situation");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfPercentageCreditTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCreditTolerance");
          final int _cursorIndexOfFantasyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fantasyName");
          final int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfPriceTableDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableDescription");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          // The two aggregate columns are found by the aliases given in the SQL. Renaming either
          // alias breaks this lookup with an exception.
          final int _cursorIndexOfOpenChartersTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "openChartersTotal");
          final int _cursorIndexOfDelayedChartersTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedChartersTotal");
          final List<DelayedClientCharter> _result = new ArrayList<DelayedClientCharter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DelayedClientCharter _item;
            final Client _tmpClient;
            // The Client part becomes null only when all 32 of its columns are NULL together. A
            // single non-null column is enough to build the object, with the remaining fields read
            // as usual.
            if (_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfBusinessName) && _cursor.isNull(_cursorIndexOfCnpj) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfSituation) && _cursor.isNull(_cursorIndexOfCreditLimit) && _cursor.isNull(_cursorIndexOfAvailableCredit) && _cursor.isNull(_cursorIndexOfPercentageCreditTolerance) && _cursor.isNull(_cursorIndexOfFantasyName) && _cursor.isNull(_cursorIndexOfInscription) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfRisk) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfCellphone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfPriceTableId) && _cursor.isNull(_cursorIndexOfPriceTableDescription) && _cursor.isNull(_cursorIndexOfTimeStamp) && _cursor.isNull(_cursorIndexOfAttendanceSequential) && _cursor.isNull(_cursorIndexOfBestDayToBuy) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfDefaultPaymentFormId) && _cursor.isNull(_cursorIndexOfDefaultPaymentConditionId) && _cursor.isNull(_cursorIndexOfDeliveryPrediction) && _cursor.isNull(_cursorIndexOfDateLastPurchase) && _cursor.isNull(_cursorIndexOfValueLastPurchase)) {
              _tmpClient = null;
            } else {
              final String _tmpClientId;
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              final String _tmpBusinessName;
              _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
              final String _tmpCnpj;
              _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              final String _tmpNeighborhood;
              _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState);
              final String _tmpZip;
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
              final String _tmpSituation;
              _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
              final double _tmpCreditLimit;
              _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
              final double _tmpAvailableCredit;
              _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
              final double _tmpPercentageCreditTolerance;
              _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
              final String _tmpFantasyName;
              _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
              final String _tmpInscription;
              _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              final char _tmpRisk;
              _tmpRisk = (char) (_cursor.getInt(_cursorIndexOfRisk));
              final char _tmpType;
              _tmpType = (char) (_cursor.getInt(_cursorIndexOfType));
              final String _tmpPhone;
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              final String _tmpCellphone;
              _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
              final String _tmpContactName;
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
              final String _tmpGroupId;
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
              final String _tmpPriceTableId;
              _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
              final String _tmpPriceTableDescription;
              _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
              final String _tmpTimeStamp;
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
              final int _tmpAttendanceSequential;
              _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
              final String _tmpBestDayToBuy;
              _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
              final boolean _tmpSelected;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
              _tmpSelected = _tmp != 0;
              final String _tmpDefaultPaymentFormId;
              _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
              final String _tmpDefaultPaymentConditionId;
              _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
              final int _tmpDeliveryPrediction;
              _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
              final String _tmpDateLastPurchase;
              _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
              final String _tmpValueLastPurchase;
              _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
              _tmpClient = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            }
            // Both totals are read as doubles from the aggregate columns and are never null here.
            // The SQL's CASE gives 0 for rows that do not qualify.
            final double _tmpOpenChartersTotal;
            _tmpOpenChartersTotal = _cursor.getDouble(_cursorIndexOfOpenChartersTotal);
            final double _tmpDelayedChartersTotal;
            _tmpDelayedChartersTotal = _cursor.getDouble(_cursorIndexOfDelayedChartersTotal);
            // The constructor takes the delayed total before the open total, which is the reverse
            // of the SQL's column order. Keep that order if either side changes.
            _item = new DelayedClientCharter(_tmpClient,_tmpDelayedChartersTotal,_tmpOpenChartersTotal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns the clientId of each client with an open order for the subsidiary that has the given
  // orderSituationType, close = 0, itemsCount > 0, deleted = 0, and at least one OrderItem row.
  @Override
  public Object getClientIdListWithItemsAtCart(final String subsidiaryId,
      final int orderSituationType, Continuation<? super List<String>> p2) {
    // The subsidiary test sits in the join condition and the rest in WHERE. Joining OrderItem
    // requires at least one item row, and GROUP BY `Order`.clientId collapses a client's multiple
    // orders and items into one id.
    final String _sql = "SELECT Client.clientId FROM Client INNER JOIN `Order` ON `Order`.clientId = Client.clientId AND `Order`.subsidiaryId = ? INNER JOIN OrderItem ON `Order`.orderId = OrderItem.orderId WHERE `Order`.orderSituationType = ? AND `Order`.close = 0 AND `Order`.itemsCount > 0 AND `Order`.deleted = 0 GROUP BY `Order`.clientId";
    // Two argument slots are acquired, matching the subsidiary placeholder and the situation-type
    // placeholder, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The index is reset explicitly to 2 so the situation type lands on the second placeholder,
    // after the subsidiary id.
    _argIndex = 2;
    // orderSituationType is a primitive int, so it binds as a long with no null branch.
    _statement.bindLong(_argIndex, orderSituationType);
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Each group yields one clientId at position 0, so the list holds no duplicates.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Returns the clients whose ids appear in clientIds. The SQL is built at call time because the
  // number of placeholders depends on the list size.
  @Override
  public Object getList(final List<String> clientIds, Continuation<? super List<Client>> p1) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The query text is assembled piece by piece. Its IN list must get exactly one placeholder for
    // each id that is bound below.
    _stringBuilder.append(" FROM client WHERE clientId in (");
    // Reading size() fails if clientIds is null, so the caller must pass a list, even an empty
    // one.
    final int _inputSize = clientIds.size();
    // Appends one comma-separated `?` per id, for example `?,?,?` for three ids. With an empty
    // list the SQL ends in `in ()`, which SQLite treats as matching nothing, so the result is
    // empty. Very long lists can exceed SQLite's limit on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments, so the argument count equals the list size and matches the
    // placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order to placeholders 1 to n. A null id binds NULL and cannot match
    // any row.
    for (String _item : clientIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advancing once per element keeps each id on its own placeholder. Skipping this step would
      // bind every id to the first slot.
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        // Result rows come back in the order SQLite chooses, not in the input order. Unknown ids
        // are simply absent, and an id repeated in the input still returns its row only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCnpj = CursorUtil.getColumnIndexOrThrow(_cursor, "cnpj");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "situation");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfPercentageCreditTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCreditTolerance");
          final int _cursorIndexOfFantasyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fantasyName");
          final int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfPriceTableDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableDescription");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Named with a suffix because the enclosing method already uses `_item` for the loop
            // over the input ids.
            final Client _item_1;
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpCnpj;
            _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNeighborhood;
            _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpSituation;
            _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
            final double _tmpCreditLimit;
            _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
            final double _tmpAvailableCredit;
            _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
            final double _tmpPercentageCreditTolerance;
            _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
            final String _tmpFantasyName;
            _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
            final String _tmpInscription;
            _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final char _tmpRisk;
            _tmpRisk = (char) (_cursor.getInt(_cursorIndexOfRisk));
            final char _tmpType;
            _tmpType = (char) (_cursor.getInt(_cursorIndexOfType));
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpPriceTableDescription;
            _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final int _tmpAttendanceSequential;
            _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
            final String _tmpBestDayToBuy;
            _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            final String _tmpDefaultPaymentFormId;
            _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
            final String _tmpDefaultPaymentConditionId;
            _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
            final int _tmpDeliveryPrediction;
            _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
            final String _tmpDateLastPurchase;
            _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
            final String _tmpValueLastPurchase;
            _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
            _item_1 = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns every client row with no ordering and without getAll's extra `day` column. An empty
  // table gives an empty list.
  @Override
  public Object listAll(Continuation<? super List<Client>> p0) {
    // No ORDER BY is given, so callers that need a stable sequence must sort the result
    // themselves.
    final String _sql = "SELECT * FROM client";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        // Same read, map and finally pattern as the other list queries. The cursor is closed and
        // the pooled query released even if the mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCnpj = CursorUtil.getColumnIndexOrThrow(_cursor, "cnpj");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "situation");
          final int _cursorIndexOfCreditLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLimit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfPercentageCreditTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCreditTolerance");
          final int _cursorIndexOfFantasyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fantasyName");
          final int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCellphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cellphone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfPriceTableDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableDescription");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Client _item;
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpCnpj;
            _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNeighborhood;
            _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZip;
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpSituation;
            _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
            final double _tmpCreditLimit;
            _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
            final double _tmpAvailableCredit;
            _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
            final double _tmpPercentageCreditTolerance;
            _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
            final String _tmpFantasyName;
            _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
            final String _tmpInscription;
            _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final char _tmpRisk;
            _tmpRisk = (char) (_cursor.getInt(_cursorIndexOfRisk));
            final char _tmpType;
            _tmpType = (char) (_cursor.getInt(_cursorIndexOfType));
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCellphone;
            _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpPriceTableDescription;
            _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final int _tmpAttendanceSequential;
            _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
            final String _tmpBestDayToBuy;
            _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            final String _tmpDefaultPaymentFormId;
            _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
            final String _tmpDefaultPaymentConditionId;
            _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
            final int _tmpDeliveryPrediction;
            _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
            final String _tmpDateLastPurchase;
            _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
            final String _tmpValueLastPurchase;
            _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
            _item = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }
}
