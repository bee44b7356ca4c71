/*
 * Stores and reads Client rows in a SQLite database through Room and implements ClientDao on top
 * of one RoomDatabase. The constructor builds the write statements once: an insert-or-replace, a
 * delete keyed on clientId, an update keyed on clientId, and two shared statements that empty the
 * table or clear the selected flag. The write methods each run their statement inside a database
 * transaction, so a batch is applied whole or rolled back. Each read method binds its arguments
 * into a pooled RoomSQLiteQuery, runs it through CoroutinesRoom.execute, and copies cursor rows
 * into Client, String, Integer or DelayedClientCharter values. Cursor and query are released in a
 * finally block on every path. Every method takes a Continuation, so Kotlin callers use them as
 * suspending functions.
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

import com.weltalix.prinomex.model.Client;
import com.weltalix.prinomex.model.DelayedClientCharter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements every ClientDao operation against the Client table, plus joins with Charter, Order
 * and OrderItem for the reporting queries. All statement objects are created in the constructor
 * and kept in final fields, so one instance can serve many calls. The class holds no other state,
 * and each call depends only on its arguments and the database contents.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDao_Impl implements ClientDao {
  // Database that every statement and query in this class runs against. It is also used to begin,
  // mark and end the transactions that wrap each write.
  private final RoomDatabase __db;

  // Writes whole Client rows with INSERT OR REPLACE. Inserting a clientId that already exists
  // replaces the old row instead of failing.
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  // Deletes one row per Client, matched only by clientId. All other fields of the passed object
  // are ignored.
  private final EntityDeletionOrUpdateAdapter<Client> __deletionAdapterOfClient;

  // Rewrites every column of the row whose clientId matches the passed Client. A Client with no
  // matching row changes nothing and adds 0 to the update count.
  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;

  // Reusable statement that removes every row from the client table. It is acquired and released
  // around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that sets selected back to 0 on every row where it is 1. It is acquired and
  // released around each unselectAll call.
  private final SharedSQLiteStatement __preparedStmtOfUnselectAll;

  // Builds the three entity adapters and the two shared statements against the given database. No
  // SQL runs here; each statement is prepared later, when an adapter or shared statement is first
  // used.
  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the INSERT and the bind indices below must stay in the same order. Index
    // 1 is clientId and index 32 is valueLastPurchase; adding a Client field means adding both a
    // column name and a matching bind call.
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // Lists 32 columns with 32 placeholders. OR REPLACE means a conflict on a unique key
        // deletes the old row and inserts the new one, so every column takes the new value rather
        // than being merged.
        return "INSERT OR REPLACE INTO `Client` (`clientId`,`businessName`,`cnpj`,`address`,`neighborhood`,`city`,`state`,`zip`,`situation`,`creditLimit`,`availableCredit`,`percentageCreditTolerance`,`fantasyName`,`inscription`,`userId`,`risk`,`type`,`phone`,`cellphone`,`contactName`,`groupId`,`priceTableId`,`priceTableDescription`,`timeStamp`,`attendanceSequential`,`bestDayToBuy`,`selected`,`defaultPaymentFormId`,`defaultPaymentConditionId`,`deliveryPrediction`,`dateLastPurchase`,`valueLastPurchase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Client into the prepared INSERT. Nullable strings are bound as SQL NULL when
      // absent, because bindString does not take a null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // clientId may be bound as NULL here. Whether the insert then succeeds depends on the
        // table definition, which this class does not set.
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
        // creditLimit, availableCredit and percentageCreditTolerance are primitive doubles, so
        // they have no null branch and are always bound as numbers.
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
        // risk and type are Java chars, which widen to their numeric code for bindLong. For
        // example, 'A' is stored as 65, and the read paths cast the integer back with (char) to
        // get 'A' again.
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
        // attendanceSequential is a primitive int and is always bound. The getAll query sorts by
        // this column first.
        stmt.bindLong(25, value.getAttendanceSequential());
        if (value.getBestDayToBuy() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBestDayToBuy());
        }
        // SQLite has no boolean type, so selected is stored as 1 for true and 0 for false. The
        // read paths turn any nonzero value back into true, and unselectAll only resets rows
        // holding exactly 1.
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
        // deliveryPrediction is a primitive int and so is never NULL after an insert.
        // getClientOpenOrderDeliveryPrediction still checks for NULL because it reads the raw
        // column.
        stmt.bindLong(30, value.getDeliveryPrediction());
        if (value.getDateLastPurchase() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDateLastPurchase());
        }
        // valueLastPurchase is kept as text, not as a number. Any sum or comparison on it in SQL
        // would work on strings.
        if (value.getValueLastPurchase() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getValueLastPurchase());
        }
      }
    };
    // The delete adapter binds only the key. handleMultiple runs it once per array element and
    // deletes at most one row per element when clientId is the primary key.
    this.__deletionAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Client` WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // A null clientId binds NULL, and `clientId = NULL` never matches in SQL, so such an
        // element deletes nothing and raises no error.
        if (value.getClientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientId());
        }
      }
    };
    // The update sets all 32 columns, clientId included, and selects the row by clientId. Both
    // placeholders take the same value, so an update never moves a row to a new key.
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the current statement. Because update wraps
        // the whole batch in one transaction, the exception also rolls back the earlier elements
        // of that batch.
        return "UPDATE OR ABORT `Client` SET `clientId` = ?,`businessName` = ?,`cnpj` = ?,`address` = ?,`neighborhood` = ?,`city` = ?,`state` = ?,`zip` = ?,`situation` = ?,`creditLimit` = ?,`availableCredit` = ?,`percentageCreditTolerance` = ?,`fantasyName` = ?,`inscription` = ?,`userId` = ?,`risk` = ?,`type` = ?,`phone` = ?,`cellphone` = ?,`contactName` = ?,`groupId` = ?,`priceTableId` = ?,`priceTableDescription` = ?,`timeStamp` = ?,`attendanceSequential` = ?,`bestDayToBuy` = ?,`selected` = ?,`defaultPaymentFormId` = ?,`defaultPaymentConditionId` = ?,`deliveryPrediction` = ?,`dateLastPurchase` = ?,`valueLastPurchase` = ? WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Indices 1 to 32 follow the same order as the insert binder, so a change to one binder
        // must be mirrored in the other.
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
        // The three doubles are bound in the same order as in the SET list: creditLimit,
        // availableCredit, then percentageCreditTolerance.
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
        // The boolean becomes 1 or 0, the same as on insert, so a row keeps the same encoding
        // after an update.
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
        // Index 33 is the WHERE placeholder. It must again use the object's clientId so the UPDATE
        // targets the row that has this key.
        if (value.getClientId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getClientId());
        }
      }
    };
    // Unconditional delete of all rows. The lowercase table name still refers to the Client table,
    // because SQLite table names are case-insensitive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM client";
        return _query;
      }
    };
    // Only rows with selected = 1 are rewritten, so the change count is the number of clients that
    // were selected before the call.
    this.__preparedStmtOfUnselectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE client SET selected = 0 WHERE selected = 1";
        return _query;
      }
    };
  }

  // Inserts or replaces every Client in the array inside one transaction. The true flag tells
  // CoroutinesRoom that the block writes inside a transaction. An empty array commits a
  // transaction that changes nothing.
  @Override
  public Object insert(final Client[] clients, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, then end. If insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back every row already written in this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfClient.insert(clients);
          // Marked only after every element is written. Marking it earlier would commit a partial
          // batch when a later element fails.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally so the transaction is closed on both the success path
          // and the exception path. The exception itself still propagates to the caller.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes each Client in the array by clientId inside one transaction and returns Unit. The
  // number of rows actually removed is not reported.
  @Override
  public Object delete(final Client[] client, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the bound DELETE once per element. Elements whose clientId is
          // absent from the table are skipped without error.
          __deletionAdapterOfClient.handleMultiple(client);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Rewrites each Client in the array inside one transaction and returns how many rows changed in
  // total. For example, updating three clients where one key is not in the table yields 2.
  @Override
  public Object update(final Client[] client, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The counter starts at 0, so an empty array returns 0 after an empty committed
        // transaction.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple returns the sum of the changed-row counts of each element's UPDATE.
          // That sum becomes the method's result.
          _total +=__updateAdapterOfClient.handleMultiple(client);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Removes every client row inside a transaction. The shared statement is acquired before the
  // transaction begins and is released only after it ends.
  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It must be paired with the release in
        // the finally block below, or later deleteAll calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, but this method drops that
          // count and returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, on both success and failure, so the pooled statement is
          // always returned.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  // Clears the selected flag on all clients in one statement inside a transaction. It uses the
  // same acquire, run, release pattern as deleteAll.
  @Override
  public Object unselectAll(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnselectAll.acquire();
        __db.beginTransaction();
        try {
          // One UPDATE covers all selected rows, so it either commits for all of them or rolls
          // back for all of them.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUnselectAll.release(_stmt);
        }
      }
    }, arg0);
  }

  // Reads every client with an extra computed day column in front of the Client columns. Rows are
  // ordered by attendanceSequential, then situation descending, then clientId. The false flag
  // means the read is not wrapped in a transaction by CoroutinesRoom.
  @Override
  public Object getAll(Continuation<? super List<Client>> arg0) {
    // strftime('%w') yields the weekday as a digit, with '0' for Sunday through '6' for Saturday.
    // Each branch gives a rank from the first digit found in bestDayToBuy by LIKE, or 9 when none
    // matches. For example, when the weekday digit is '1', a bestDayToBuy of '3' fails '%2%' and
    // matches '%3%', giving 1. A value with several digits takes the first matching test in that
    // branch.
    final String _sql = "SELECT CASE WHEN Strftime('%w')='4' /*QUINTA*/  THEN CASE  WHEN bestDayToBuy LIKE '%5%' THEN 0 WHEN bestDayToBuy LIKE '%6%' THEN 1 WHEN bestDayToBuy LIKE '%7%' THEN 2 WHEN bestDayToBuy LIKE '%1%' THEN 3 WHEN bestDayToBuy LIKE '%2%' THEN 4 WHEN bestDayToBuy LIKE '%3%' THEN 5 WHEN bestDayToBuy LIKE '%4%' THEN 6 ELSE 9 END WHEN Strftime('%w')='5' /*SEXTA*/  THEN CASE  WHEN bestDayToBuy LIKE '%6%' THEN 0 WHEN bestDayToBuy LIKE '%7%' THEN 1 WHEN bestDayToBuy LIKE '%1%' THEN 2 WHEN bestDayToBuy LIKE '%2%' THEN 3 WHEN bestDayToBuy LIKE '%3%' THEN 4 WHEN bestDayToBuy LIKE '%4%' THEN 5 WHEN bestDayToBuy LIKE '%5%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='5' /*SAB*/  THEN CASE  WHEN bestDayToBuy LIKE '%7%' THEN 0 WHEN bestDayToBuy LIKE '%1%' THEN 1 WHEN bestDayToBuy LIKE '%2%' THEN 2 WHEN bestDayToBuy LIKE '%3%' THEN 3   WHEN bestDayToBuy LIKE '%4%' THEN 4 WHEN bestDayToBuy LIKE '%5%' THEN 5 WHEN bestDayToBuy LIKE '%6%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='5' /*DOM*/  THEN CASE  WHEN bestDayToBuy LIKE '%1%' THEN 0 WHEN bestDayToBuy LIKE '%2%' THEN 1 WHEN bestDayToBuy LIKE '%3%' THEN 2 WHEN bestDayToBuy LIKE '%4%' THEN 3 WHEN bestDayToBuy LIKE '%5%' THEN 4 WHEN bestDayToBuy LIKE '%6%' THEN 5 WHEN bestDayToBuy LIKE '%7%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='1' /*SEG*/  THEN CASE  WHEN bestDayToBuy LIKE '%2%' THEN 0 WHEN bestDayToBuy LIKE '%3%' THEN 1 WHEN bestDayToBuy LIKE '%4%' THEN 2 WHEN bestDayToBuy LIKE '%5%' THEN 3 WHEN bestDayToBuy LIKE '%6%' THEN 4 WHEN bestDayToBuy LIKE '%7%' THEN 5 WHEN bestDayToBuy LIKE '%1%' THEN 6 ELSE 9 END WHEN Strftime('%w')='2' /*TER*/  THEN CASE  WHEN bestDayToBuy LIKE '%3%' THEN 0 WHEN bestDayToBuy LIKE '%4%' THEN 1 WHEN bestDayToBuy LIKE '%5%' THEN 2 WHEN bestDayToBuy LIKE '%6%' THEN 3 WHEN bestDayToBuy LIKE '%7%' THEN 4 WHEN bestDayToBuy LIKE '%1%' THEN 5 WHEN bestDayToBuy LIKE '%2%' THEN 6 ELSE 9 END  WHEN Strftime('%w')='3' /*QUA*/  THEN CASE  WHEN bestDayToBuy LIKE '%4%' THEN 0 WHEN bestDayToBuy LIKE '%5%' THEN 1 WHEN bestDayToBuy LIKE '%6%' THEN 2 WHEN bestDayToBuy LIKE '%7%' THEN 3 WHEN bestDayToBuy LIKE '%1%' THEN 4 WHEN bestDayToBuy LIKE '%2%' THEN 5 WHEN bestDayToBuy LIKE '%3%' THEN 6 ELSE 9 END ELSE 9 END AS day, * FROM client ORDER BY attendancesequential, situation DESC, clientId";
    // acquire takes the SQL and its bind count. This query has no placeholders, so 0 is passed and
    // nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query object is captured by the Callable and released inside it. It must not be reused
    // after the call finishes.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        // DBUtil.query runs the statement; false asks it not to copy the cursor, and null passes
        // no cancellation signal. The cursor must be closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, not by position, so the leading day column does not
          // shift the mapping. getColumnIndexOrThrow fails if a name is missing, so renaming a
          // Client column requires changing these lookups.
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
          // attendanceSequential is read back as an int. It is also the first sort key of this
          // query.
          final int _cursorIndexOfAttendanceSequential = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceSequential");
          final int _cursorIndexOfBestDayToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "bestDayToBuy");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDefaultPaymentFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentFormId");
          final int _cursorIndexOfDefaultPaymentConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPaymentConditionId");
          final int _cursorIndexOfDeliveryPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPrediction");
          final int _cursorIndexOfDateLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastPurchase");
          final int _cursorIndexOfValueLastPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLastPurchase");
          // The list is pre-sized from the cursor's row count. An empty table yields an empty
          // list, not null.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once in the query's
          // order.
          while(_cursor.moveToNext()) {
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
            // The stored integer is cast back to char, which reverses the numeric binding used on
            // insert and update. For example, 65 becomes 'A'.
            _tmpRisk = (char) _cursor.getInt(_cursorIndexOfRisk);
            final char _tmpType;
            _tmpType = (char) _cursor.getInt(_cursorIndexOfType);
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
            // Any nonzero integer maps to true. Only 0 maps to false.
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
            // The Client constructor takes the 32 values in the same order as the table columns.
            // Its argument order must match the constructor's signature exactly.
            _item = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen on success and on
          // exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Loads the client with the given clientId, or null when no row matches. Only the first row of
  // the result is read.
  @Override
  public Object getById(final String clientId, Continuation<? super Client> arg1) {
    // Selects all columns of the matching row. The mapping below depends on the Client column
    // names, not on their order.
    final String _sql = "SELECT * FROM client WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `clientId = NULL` is never true in SQL, so a null argument always
    // produces a null result.
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // The argument is bound before execution is scheduled. The Callable only runs the already
    // bound query.
    return CoroutinesRoom.execute(__db, false, new Callable<Client>() {
      @Override
      public Client call() throws Exception {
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
          // moveToFirst returns false on an empty result, and that case produces a null Client.
          // Any extra rows are ignored.
          if(_cursor.moveToFirst()) {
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
            _tmpRisk = (char) _cursor.getInt(_cursorIndexOfRisk);
            final char _tmpType;
            _tmpType = (char) _cursor.getInt(_cursorIndexOfType);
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
            // Reached when no client has this id. Callers must handle the null result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns each client that has at least one Charter row matching the subsidiary filter, sorted
  // by clientId. A client with several charters appears only once.
  @Override
  public Object getClientsWithCharters(final String subsidiaryId,
      Continuation<? super List<Client>> arg1) {
    // subsidiaryId is not among the Client columns written by this class, so the unqualified name
    // refers to the Charter column. The second alternative matches the bound argument, and the
    // first matches a fixed literal whatever the argument is. DISTINCT removes the duplicates the
    // join creates when a client has many charters.
    final String _sql = "SELECT DISTINCT Client.* FROM Client INNER JOIN Charter ON Client.clientId = Charter.clientId WHERE subsidiaryId = '' OR subsidiaryId = ? ORDER BY Client.clientId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the second alternative never true. Only charters matching the literal
    // alternative then qualify.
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
          // Each distinct client row becomes one Client. The list is empty when no charter passes
          // the filter.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            _tmpRisk = (char) _cursor.getInt(_cursorIndexOfRisk);
            final char _tmpType;
            _tmpType = (char) _cursor.getInt(_cursorIndexOfType);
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
    }, arg1);
  }

  // Returns the distinct clients that have at least one Order in the given subsidiary, with no
  // stated ordering.
  @Override
  public Object getClientsWithOrders(final String subsidiaryId,
      Continuation<? super List<Client>> arg1) {
    // `Order` is quoted because ORDER is an SQL keyword. Without ORDER BY, the row order is
    // whatever SQLite produces, so callers needing a fixed order must sort the result themselves.
    final String _sql = "SELECT DISTINCT CLI.* FROM Client CLI INNER JOIN `Order` ORD ON ORD.clientId = CLI.clientId WHERE ORD.subsidiaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subsidiaryId binds NULL and matches no order, which returns an empty list.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        // The same cursor-to-Client mapping as getAll, run on the rows of this join.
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
          while(_cursor.moveToNext()) {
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
            _tmpRisk = (char) _cursor.getInt(_cursorIndexOfRisk);
            final char _tmpType;
            _tmpType = (char) _cursor.getInt(_cursorIndexOfType);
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
    }, arg1);
  }

  // Reads only the deliveryPrediction column for one client. The result is null when the client
  // does not exist or when the column is NULL.
  @Override
  public Object getClientOpenOrderDeliveryPrediction(final String clientId,
      Continuation<? super Integer> arg1) {
    // A single-column projection, so the value is read by position 0 instead of by name.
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
          // Only the first row is read, and an empty result gives null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // isNull is checked first because getInt cannot report NULL and would return a number.
            // The boxed Integer keeps the difference between NULL and 0.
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
    }, arg1);
  }

  // Lists the ids of clients with an order that is not closed, not deleted and has items, within
  // the given subsidiary.
  @Override
  public Object getClientIdsWithOpenOrder(final String subsidiaryId,
      Continuation<? super List<String>> arg1) {
    // There is no DISTINCT or GROUP BY here, so a client with two qualifying orders appears twice
    // in the list. The conditions close = 0, itemsCount > 0 and deleted = 0 must all hold.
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
          // The list is pre-sized from the row count, and an empty result gives an empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is Client.clientId, the only selected column.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // For each client with charters, returns the client with two sums: open charter value and
  // delayed charter value, compared against the given date.
  @Override
  public Object getClientListWithDelayedCharters(final String expiringDate,
      Continuation<? super List<DelayedClientCharter>> arg1) {
    // openChartersTotal adds charterValue for charters with a positive charterBalance.
    // delayedChartersTotal adds only those whose expiringDate is also before the bound date. For
    // example, charters (value 100, balance 20, expired), (value 50, balance 5, not expired) and
    // (value 30, balance 0) give open 150 and delayed 100. The inner join drops clients without
    // charters, and GROUP BY collapses each client's charters into one row.
    final String _sql = "SELECT Client.*, SUM(CASE WHEN charterBalance > 0 THEN charterValue ELSE 0 END) openChartersTotal, SUM(CASE WHEN charterBalance > 0 AND expiringDate < ? THEN charterValue ELSE 0 END) delayedChartersTotal FROM Client INNER JOIN Charter AS CH ON CH.clientId = Client.clientId GROUP BY Client.clientId, businessName, cnpj, address, neighborhood, city, state, zip, situation, creditLimit, availableCredit, percentageCreditTolerance, fantasyName, inscription, userId, risk, type, phone, cellphone, contactName, groupId, priceTableId, priceTableDescription, attendanceSequential, bestDayToBuy, defaultPaymentFormId, defaultPaymentConditionId, deliveryPrediction, dateLastPurchase, valueLastPurchase";
    // One placeholder, the date bound into the delayed-total CASE. The comparison uses whatever
    // value and type that binding supplies.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If the date is NULL, `expiringDate < NULL` is never true, so every delayedChartersTotal is 0
    // while the open totals are unaffected.
    if (expiringDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expiringDate);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<DelayedClientCharter>>() {
      @Override
      public List<DelayedClientCharter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Client columns are found by name alongside the two aggregate aliases. Those aliases
          // must keep their names openChartersTotal and delayedChartersTotal for the lookups
          // below.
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
          // The aggregate columns exist only in this query's result, not in the Client table.
          final int _cursorIndexOfOpenChartersTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "openChartersTotal");
          final int _cursorIndexOfDelayedChartersTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedChartersTotal");
          final List<DelayedClientCharter> _result = new ArrayList<DelayedClientCharter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DelayedClientCharter _item;
            final Client _tmpClient;
            // The Client is built only when at least one of its columns is non-NULL. A row where
            // all 32 are NULL becomes a DelayedClientCharter with a null client.
            if (! (_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfBusinessName) && _cursor.isNull(_cursorIndexOfCnpj) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfSituation) && _cursor.isNull(_cursorIndexOfCreditLimit) && _cursor.isNull(_cursorIndexOfAvailableCredit) && _cursor.isNull(_cursorIndexOfPercentageCreditTolerance) && _cursor.isNull(_cursorIndexOfFantasyName) && _cursor.isNull(_cursorIndexOfInscription) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfRisk) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfCellphone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfPriceTableId) && _cursor.isNull(_cursorIndexOfPriceTableDescription) && _cursor.isNull(_cursorIndexOfTimeStamp) && _cursor.isNull(_cursorIndexOfAttendanceSequential) && _cursor.isNull(_cursorIndexOfBestDayToBuy) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfDefaultPaymentFormId) && _cursor.isNull(_cursorIndexOfDefaultPaymentConditionId) && _cursor.isNull(_cursorIndexOfDeliveryPrediction) && _cursor.isNull(_cursorIndexOfDateLastPurchase) && _cursor.isNull(_cursorIndexOfValueLastPurchase))) {
              final String _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              }
              final String _tmpBusinessName;
              if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                _tmpBusinessName = null;
              } else {
                _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
              }
              final String _tmpCnpj;
              if (_cursor.isNull(_cursorIndexOfCnpj)) {
                _tmpCnpj = null;
              } else {
                _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpNeighborhood;
              if (_cursor.isNull(_cursorIndexOfNeighborhood)) {
                _tmpNeighborhood = null;
              } else {
                _tmpNeighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
              }
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final String _tmpZip;
              if (_cursor.isNull(_cursorIndexOfZip)) {
                _tmpZip = null;
              } else {
                _tmpZip = _cursor.getString(_cursorIndexOfZip);
              }
              final String _tmpSituation;
              if (_cursor.isNull(_cursorIndexOfSituation)) {
                _tmpSituation = null;
              } else {
                _tmpSituation = _cursor.getString(_cursorIndexOfSituation);
              }
              // The doubles are read without a null check, unlike the strings in this method.
              final double _tmpCreditLimit;
              _tmpCreditLimit = _cursor.getDouble(_cursorIndexOfCreditLimit);
              final double _tmpAvailableCredit;
              _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
              final double _tmpPercentageCreditTolerance;
              _tmpPercentageCreditTolerance = _cursor.getDouble(_cursorIndexOfPercentageCreditTolerance);
              final String _tmpFantasyName;
              if (_cursor.isNull(_cursorIndexOfFantasyName)) {
                _tmpFantasyName = null;
              } else {
                _tmpFantasyName = _cursor.getString(_cursorIndexOfFantasyName);
              }
              final String _tmpInscription;
              if (_cursor.isNull(_cursorIndexOfInscription)) {
                _tmpInscription = null;
              } else {
                _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              // risk and type are cast back from their stored integer codes, the same as in the
              // other read methods.
              final char _tmpRisk;
              _tmpRisk = (char) _cursor.getInt(_cursorIndexOfRisk);
              final char _tmpType;
              _tmpType = (char) _cursor.getInt(_cursorIndexOfType);
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpCellphone;
              if (_cursor.isNull(_cursorIndexOfCellphone)) {
                _tmpCellphone = null;
              } else {
                _tmpCellphone = _cursor.getString(_cursorIndexOfCellphone);
              }
              final String _tmpContactName;
              if (_cursor.isNull(_cursorIndexOfContactName)) {
                _tmpContactName = null;
              } else {
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
              }
              final String _tmpGroupId;
              if (_cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
              }
              final String _tmpPriceTableId;
              if (_cursor.isNull(_cursorIndexOfPriceTableId)) {
                _tmpPriceTableId = null;
              } else {
                _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
              }
              final String _tmpPriceTableDescription;
              if (_cursor.isNull(_cursorIndexOfPriceTableDescription)) {
                _tmpPriceTableDescription = null;
              } else {
                _tmpPriceTableDescription = _cursor.getString(_cursorIndexOfPriceTableDescription);
              }
              final String _tmpTimeStamp;
              if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                _tmpTimeStamp = null;
              } else {
                _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
              }
              final int _tmpAttendanceSequential;
              _tmpAttendanceSequential = _cursor.getInt(_cursorIndexOfAttendanceSequential);
              final String _tmpBestDayToBuy;
              if (_cursor.isNull(_cursorIndexOfBestDayToBuy)) {
                _tmpBestDayToBuy = null;
              } else {
                _tmpBestDayToBuy = _cursor.getString(_cursorIndexOfBestDayToBuy);
              }
              final boolean _tmpSelected;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
              _tmpSelected = _tmp != 0;
              final String _tmpDefaultPaymentFormId;
              if (_cursor.isNull(_cursorIndexOfDefaultPaymentFormId)) {
                _tmpDefaultPaymentFormId = null;
              } else {
                _tmpDefaultPaymentFormId = _cursor.getString(_cursorIndexOfDefaultPaymentFormId);
              }
              final String _tmpDefaultPaymentConditionId;
              if (_cursor.isNull(_cursorIndexOfDefaultPaymentConditionId)) {
                _tmpDefaultPaymentConditionId = null;
              } else {
                _tmpDefaultPaymentConditionId = _cursor.getString(_cursorIndexOfDefaultPaymentConditionId);
              }
              final int _tmpDeliveryPrediction;
              _tmpDeliveryPrediction = _cursor.getInt(_cursorIndexOfDeliveryPrediction);
              final String _tmpDateLastPurchase;
              if (_cursor.isNull(_cursorIndexOfDateLastPurchase)) {
                _tmpDateLastPurchase = null;
              } else {
                _tmpDateLastPurchase = _cursor.getString(_cursorIndexOfDateLastPurchase);
              }
              final String _tmpValueLastPurchase;
              if (_cursor.isNull(_cursorIndexOfValueLastPurchase)) {
                _tmpValueLastPurchase = null;
              } else {
                _tmpValueLastPurchase = _cursor.getString(_cursorIndexOfValueLastPurchase);
              }
              // Built with the same 32-argument order as the other mappings.
              _tmpClient = new Client(_tmpClientId,_tmpBusinessName,_tmpCnpj,_tmpAddress,_tmpNeighborhood,_tmpCity,_tmpState,_tmpZip,_tmpSituation,_tmpCreditLimit,_tmpAvailableCredit,_tmpPercentageCreditTolerance,_tmpFantasyName,_tmpInscription,_tmpUserId,_tmpRisk,_tmpType,_tmpPhone,_tmpCellphone,_tmpContactName,_tmpGroupId,_tmpPriceTableId,_tmpPriceTableDescription,_tmpTimeStamp,_tmpAttendanceSequential,_tmpBestDayToBuy,_tmpSelected,_tmpDefaultPaymentFormId,_tmpDefaultPaymentConditionId,_tmpDeliveryPrediction,_tmpDateLastPurchase,_tmpValueLastPurchase);
            } else {
              // Reached only when every client column in the row is NULL.
              _tmpClient = null;
            }
            // The totals are read outside the null check, so they are set even when the client is
            // null.
            final double _tmpOpenChartersTotal;
            _tmpOpenChartersTotal = _cursor.getDouble(_cursorIndexOfOpenChartersTotal);
            final double _tmpDelayedChartersTotal;
            _tmpDelayedChartersTotal = _cursor.getDouble(_cursorIndexOfDelayedChartersTotal);
            // The constructor takes the delayed total before the open total, the reverse of the
            // order in which they are read above.
            _item = new DelayedClientCharter(_tmpClient,_tmpDelayedChartersTotal,_tmpOpenChartersTotal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns one clientId per client that has an open, non-deleted order with items in the given
  // subsidiary and situation type, and at least one OrderItem row.
  @Override
  public Object getClientIdListWithItemsAtCart(final String subsidiaryId,
      final int orderSituationType, Continuation<? super List<String>> arg2) {
    // The subsidiary test sits in the join condition and the other filters in WHERE. For an inner
    // join both give the same rows. GROUP BY Order.clientId collapses many orders or items of one
    // client to a single id.
    final String _sql = "SELECT Client.clientId FROM Client INNER JOIN `Order` ON `Order`.clientId = Client.clientId AND `Order`.subsidiaryId = ? INNER JOIN OrderItem ON `Order`.orderId = OrderItem.orderId WHERE `Order`.orderSituationType = ? AND `Order`.close = 0 AND `Order`.itemsCount > 0 AND `Order`.deleted = 0 GROUP BY `Order`.clientId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The second placeholder is the orderSituationType in the WHERE clause. The index must follow
    // the placeholder order in the SQL text.
    _argIndex = 2;
    // The int is bound as a long. It has no null branch because a primitive cannot be null.
    _statement.bindLong(_argIndex, orderSituationType);
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the grouped Client.clientId, so each id occurs once in the returned
            // list.
            _item = _cursor.getString(0);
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
}
