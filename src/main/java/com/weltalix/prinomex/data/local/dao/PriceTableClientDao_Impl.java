/*
 * Stores links between a price table, a subsidiary and a client in the PriceTableClient table, and
 * reads the product prices that reach a client through those links. The constructor builds three
 * entity statement adapters and one shared delete-all statement once; every write method reuses
 * them inside its own transaction on a coroutine through CoroutinesRoom.execute. The three read
 * methods share one join: PriceTableClient to PriceTable on subsidiary and table id, limited to
 * tables whose validity window contains the given date, then to PriceTableProduct. Each read maps
 * result rows into PriceTableProduct objects. The list read covers many products, while the min
 * and max reads return one row for one product.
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

import com.weltalix.prinomex.domain.model.PriceTableClient;
import com.weltalix.prinomex.domain.model.PriceTableProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class PriceTableClientDao_Impl implements PriceTableClientDao {
  /**
   * Database shared by all adapters and queries; every write opens and closes its transaction on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Binds the entity's three ids in column order. INSERT OR REPLACE makes a row that breaks a
   * uniqueness constraint replace the existing row instead of aborting the batch.
   */
  private final EntityInsertionAdapter<PriceTableClient> __insertionAdapterOfPriceTableClient;

  /**
   * Matches a row on all three columns. A null field binds NULL, and `= NULL` is never true in
   * SQL, so such an entity deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<PriceTableClient> __deletionAdapterOfPriceTableClient;

  /**
   * Sets all three columns and matches on the same three. UPDATE OR ABORT stops the statement if
   * the new values break a constraint.
   */
  private final EntityDeletionOrUpdateAdapter<PriceTableClient> __updateAdapterOfPriceTableClient;

  /**
   * One compiled statement reused by deleteAll through acquire and release, so repeated calls do
   * not recompile it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PriceTableClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceTableClient = new EntityInsertionAdapter<PriceTableClient>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PriceTableClient` (`priceTableId`,`subsidiaryId`,`clientId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTableClient value) {
        // A null field is bound with bindNull rather than bindString, so a missing id is stored as
        // SQL NULL. The same pattern applies to every slot below.
        if (value.getPriceTableId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPriceTableId());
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
    this.__deletionAdapterOfPriceTableClient = new EntityDeletionOrUpdateAdapter<PriceTableClient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PriceTableClient` WHERE `priceTableId` = ? AND `subsidiaryId` = ? AND `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTableClient value) {
        if (value.getPriceTableId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPriceTableId());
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
    this.__updateAdapterOfPriceTableClient = new EntityDeletionOrUpdateAdapter<PriceTableClient>(__db) {
      @Override
      public String createQuery() {
        // The SET values and WHERE values come from the same entity. For ("T1","S1","C1") the
        // slots bind T1,S1,C1,T1,S1,C1, which rewrites a row to its own key; the useful result is
        // the count of matched rows.
        return "UPDATE OR ABORT `PriceTableClient` SET `priceTableId` = ?,`subsidiaryId` = ?,`clientId` = ? WHERE `priceTableId` = ? AND `subsidiaryId` = ? AND `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTableClient value) {
        if (value.getPriceTableId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPriceTableId());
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
        // Slots 4 to 6 repeat fields 1 to 3 because the WHERE clause needs the key a second time.
        if (value.getPriceTableId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPriceTableId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubsidiaryId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every link row for every client and subsidiary is removed.
        final String _query = "DELETE FROM PriceTableClient";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PriceTableClient[] priceTableClients,
      Continuation<? super Unit> arg1) {
    // Passing true runs the callable on Room's transaction executor off the caller's thread. The
    // explicit begin/setTransactionSuccessful/end pair makes the whole array commit together. If
    // any insert throws, endTransaction runs without the success flag and the batch rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPriceTableClient.insert(priceTableClients);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final PriceTableClient[] priceTableClient,
      Continuation<? super Unit> arg1) {
    // Each element is deleted with its own execution of the bound statement. Elements that match
    // no row are skipped silently, and all deletions commit or roll back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPriceTableClient.handleMultiple(priceTableClient);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final PriceTableClient[] priceTableClient,
      Continuation<? super Integer> arg1) {
    // Returns the number of rows changed across the whole array. For example, three entities of
    // which two exist in the table give 2.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfPriceTableClient.handleMultiple(priceTableClient);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object safeSyncInsert(final PriceTableClient[] priceTableClients,
      Continuation<? super Unit> arg1) {
    // Runs the interface's default body for this method through DefaultImpls inside
    // withTransaction. Every DAO call that body makes on this instance then joins one transaction
    // and commits or rolls back as a unit.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return PriceTableClientDao.DefaultImpls.safeSyncInsert(PriceTableClientDao_Impl.this, priceTableClients, __cont);
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the finally
        // block after endTransaction. This returns it to the pool even when the delete throws.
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
    }, arg0);
  }

  /**
   * The SQL is assembled at call time because the IN list needs one placeholder per product id. A
   * fixed string cannot serve lists of different lengths.
   */
  @Override
  public Object getPriceListByCurrentClient(final String subsidiaryId, final String clientId,
      final String currentDate, final List<String> productsIds,
      Continuation<? super List<PriceTableProduct>> arg4) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("PRD.*");
    _stringBuilder.append(" FROM PriceTableClient CLI");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND CLI.priceTableId = TAB.priceTableId ");
    _stringBuilder.append("\n");
    // The date is compared twice, start <= date and end >= date, so a table is valid on both
    // boundary days inclusive.
    _stringBuilder.append("                AND ValidStartDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND ValidEndDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND TAB.priceTableId = PRD.priceTableId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE CLI.ClientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND PRD.ProductId in(");
    // appendPlaceholders writes one comma-separated "?" per id. For example, three ids produce
    // "?,?,?".
    final int _inputSize = productsIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND CLI.SubsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // Rows are grouped by product. Within a product, rows with a nonzero frozenPrice come before
    // others, and ties are then ordered by ascending price. A caller taking the first row per
    // product therefore gets the cheapest frozen price if any exists.
    _stringBuilder.append("            ORDER BY PRD.productId, PRD.frozenPrice DESC, PRD.PRICE ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Three leading slots (two dates and the client), then the ids, then the subsidiary. With two
    // ids this gives 6 slots, and the subsidiary binds at index 6.
    final int _argCount = 3 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The same currentDate fills both validity slots, 1 and 2, matching the two comparisons in the
    // SQL text.
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    // Ids bind from index 4 upward in list order. A null id binds NULL, which matches no row
    // inside IN.
    for (String _item : productsIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The index is set directly to the slot after the list rather than taken from the loop
    // counter. This keeps the subsidiary at the position the SQL expects.
    _argIndex = 3 + _inputSize + 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // Passing false runs the read on the query executor without a transaction. The statement was
    // fully bound before this point, so the callable only executes and maps it.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PriceTableProduct>>() {
      @Override
      public List<PriceTableProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name in the PRD.* result. A missing column
          // throws before any row is read.
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfTes = CursorUtil.getColumnIndexOrThrow(_cursor, "tes");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfFrozenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenPrice");
          // The list is presized to the cursor's row count, so appends in the loop do not need to
          // grow it.
          final List<PriceTableProduct> _result = new ArrayList<PriceTableProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpTes;
            _tmpTes = _cursor.getString(_cursorIndexOfTes);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final boolean _tmpFrozenPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFrozenPrice);
            // frozenPrice is read as an integer; any nonzero value maps to true and 0 maps to
            // false.
            _tmpFrozenPrice = _tmp != 0;
            final PriceTableProduct _item_1;
            _item_1 = new PriceTableProduct(_tmpPriceTableId,_tmpSubsidiaryId,_tmpProductId,_tmpTes,_tmpPrice,_tmpFrozenPrice);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns both even when
          // mapping throws. The statement must not be reused after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  /**
   * Picks one row for one product. Frozen rows sort first, then ascending price, and LIMIT 1 keeps
   * the top row. With rows (frozen 0, 10.0) and (frozen 1, 12.0) the result is the 12.0 row,
   * because a frozen price outranks a lower one.
   */
  @Override
  public Object getMinPriceProductByCurrentClient(final String subsidiaryId, final String clientId,
      final String currentDate, final String productId, Continuation<? super PriceTableProduct> arg4) {
    final String _sql = "\n"
            + "            SELECT PRD.* FROM PriceTableClient CLI \n"
            + "                INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId \n"
            + "                    AND CLI.priceTableId = TAB.priceTableId\n"
            + "                    AND ValidStartDate <= ? \n"
            + "                    AND ValidEndDate >= ? \n"
            + "                INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId \n"
            + "                    AND TAB.priceTableId = PRD.priceTableId \n"
            + "                WHERE CLI.ClientId = ?\n"
            + "                    AND PRD.ProductId = ? \n"
            + "                    AND CLI.SubsidiaryId = ? \n"
            + "                ORDER BY PRD.frozenPrice DESC, PRD.PRICE LIMIT 1\n"
            + "        ";
    // Five fixed slots in SQL order: date, date, client, product, subsidiary.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 5;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PriceTableProduct>() {
      @Override
      public PriceTableProduct call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfTes = CursorUtil.getColumnIndexOrThrow(_cursor, "tes");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfFrozenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenPrice");
          final PriceTableProduct _result;
          // An empty result leaves moveToFirst false, and the method returns null instead of
          // throwing. Callers must handle a client with no valid price for the product.
          if(_cursor.moveToFirst()) {
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpTes;
            _tmpTes = _cursor.getString(_cursorIndexOfTes);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final boolean _tmpFrozenPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFrozenPrice);
            _tmpFrozenPrice = _tmp != 0;
            _result = new PriceTableProduct(_tmpPriceTableId,_tmpSubsidiaryId,_tmpProductId,_tmpTes,_tmpPrice,_tmpFrozenPrice);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  @Override
  public Object getMaxPriceProductByCurrentClient(final String subsidiaryId, final String clientId,
      final String currentDate, final String productId,
      Continuation<? super PriceTableProduct> arg4) {
    // Same join and filters as the min query, but price sorts descending after frozenPrice. With
    // rows (frozen 0, 15.0), (frozen 1, 12.0) and (frozen 1, 14.0) the result is the 14.0 row: the
    // highest price among frozen rows.
    final String _sql = "\n"
            + "        SELECT PRD.* FROM PriceTableClient CLI \n"
            + "            INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId \n"
            + "                AND CLI.priceTableId = TAB.priceTableId \n"
            + "                AND ValidStartDate <= ? \n"
            + "                AND ValidEndDate >= ? \n"
            + "            INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId \n"
            + "                AND TAB.priceTableId = PRD.priceTableId\n"
            + "            WHERE CLI.ClientId = ? \n"
            + "                AND PRD.ProductId = ? \n"
            + "                AND CLI.SubsidiaryId = ? \n"
            + "            ORDER BY PRD.frozenPrice DESC, PRD.PRICE DESC LIMIT 1 \n"
            + "    ";
    // Binding order matches the min query slot for slot, so the two methods differ only in the SQL
    // text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 5;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PriceTableProduct>() {
      @Override
      public PriceTableProduct call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfTes = CursorUtil.getColumnIndexOrThrow(_cursor, "tes");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfFrozenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenPrice");
          final PriceTableProduct _result;
          // Only the first row is mapped; LIMIT 1 already guarantees at most one. No row yields
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpTes;
            _tmpTes = _cursor.getString(_cursorIndexOfTes);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final boolean _tmpFrozenPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFrozenPrice);
            _tmpFrozenPrice = _tmp != 0;
            _result = new PriceTableProduct(_tmpPriceTableId,_tmpSubsidiaryId,_tmpProductId,_tmpTes,_tmpPrice,_tmpFrozenPrice);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and pooled statement are freed in finally on every path, including a failed
          // column lookup.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }
}
