/*
 * Stores and queries the links between price tables, subsidiaries and clients on a RoomDatabase,
 * and looks up product prices for a client by joining those links with PriceTable and
 * PriceTableProduct. Every method wraps its work in a Callable passed to CoroutinesRoom.execute,
 * so it runs as a suspend call and its result reaches the caller through the Continuation. Write
 * methods pass true for the transaction flag and also wrap their statement in an explicit begin,
 * mark-successful and end sequence. Read methods acquire a pooled RoomSQLiteQuery and bind its
 * arguments before the Callable runs, then close the cursor and release the query in finally. The
 * constructor builds the three entity adapters and the delete-all statement once, and every later
 * call shares them.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.model.PriceTableClient;
import com.weltalix.prinomex.model.PriceTableProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class PriceTableClientDao_Impl implements PriceTableClientDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against, including
   * the explicit transactions in the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for insert(); with INSERT OR REPLACE, a row that clashes with an existing row
   * on a uniqueness constraint replaces that row instead of failing the transaction.
   */
  private final EntityInsertionAdapter<PriceTableClient> __insertionAdapterOfPriceTableClient;

  /**
   * Delete adapter for delete(); it matches a row only when all three columns equal the object's
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<PriceTableClient> __deletionAdapterOfPriceTableClient;

  /**
   * Update adapter for update(); it binds six arguments per object, three for the SET part and
   * three for the WHERE part.
   */
  private final EntityDeletionOrUpdateAdapter<PriceTableClient> __updateAdapterOfPriceTableClient;

  /**
   * Statement that clears the whole table; deleteAll() acquires it for each call and releases it
   * afterwards so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PriceTableClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceTableClient = new EntityInsertionAdapter<PriceTableClient>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind indexes: priceTableId is 1, subsidiaryId is
        // 2 and clientId is 3.
        return "INSERT OR REPLACE INTO `PriceTableClient` (`priceTableId`,`subsidiaryId`,`clientId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTableClient value) {
        // A null field is bound as SQL NULL instead of calling bindString, so a partly filled
        // object can still be inserted if the schema allows NULL.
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
        // In SQL, "column = NULL" is never true, so an object with any null field matches no row
        // and deletes nothing.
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
        // Both the SET values and the WHERE values come from the same getters, so a row is found
        // by the object's three values and those same values are written back. The count that
        // update() returns is the number of rows matched this way.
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
        // Positions 4 to 6 fill the WHERE placeholders and repeat the getters used for positions 1
        // to 3.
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
        // The statement has no WHERE clause, so it removes every link row in the table.
        final String _query = "DELETE FROM PriceTableClient";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PriceTableClient[] priceTableClients,
      final Continuation<? super Unit> continuation) {
    // The true flag marks this as a write executed in a transaction context; the Callable also
    // opens its own transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array all-or-nothing. If any element's insert
        // throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls back
        // the elements that were already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPriceTableClient.insert(priceTableClients);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PriceTableClient[] priceTableClient,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the delete once for each array element, all inside the
          // same transaction.
          __deletionAdapterOfPriceTableClient.handleMultiple(priceTableClient);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PriceTableClient[] priceTableClient,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple returns the sum of rows affected across all elements. For example, if
          // three objects are passed and two of them match one row each, the result is 2.
          _total += __updateAdapterOfPriceTableClient.handleMultiple(priceTableClient);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in finally after it
        // ends, so it goes back to the shared slot even when the delete throws.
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

  @Override
  public Object getAll(final Continuation<? super List<PriceTableClient>> continuation) {
    final String _sql = "SELECT * FROM PriceTableClient";
    // Zero bind arguments; the pooled query object is released in the Callable's finally block
    // once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: a read needs no transaction, unlike the write methods above.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PriceTableClient>>() {
      @Override
      public List<PriceTableClient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; if a column is missing
          // from the result, this throws instead of reading the wrong column.
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // The list is presized to the cursor's row count. An empty table gives an empty list,
          // never null.
          final List<PriceTableClient> _result = new ArrayList<PriceTableClient>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PriceTableClient _item;
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            _item = new PriceTableClient(_tmpPriceTableId,_tmpSubsidiaryId,_tmpClientId);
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

  @Override
  public Object getAll(final String subsidiaryId, final String clientId,
      final Continuation<? super List<PriceTableClient>> continuation) {
    // Null arguments are bound as SQL NULL, and "= NULL" never matches, so a null subsidiaryId or
    // clientId always yields an empty list.
    final String _sql = "SELECT * FROM PriceTableClient WHERE subsidiaryId = ? AND clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (subsidiaryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subsidiaryId);
    }
    if (clientId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<PriceTableClient>>() {
      @Override
      public List<PriceTableClient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final List<PriceTableClient> _result = new ArrayList<PriceTableClient>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PriceTableClient _item;
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            _item = new PriceTableClient(_tmpPriceTableId,_tmpSubsidiaryId,_tmpClientId);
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

  @Override
  public Object getMinPricePerClient(final String subsidiaryId, final String clientId, final String productId,
      final String validity, final Continuation<? super Double> continuation) {
    // COALESCE returns the first subquery's value unless it is NULL. The first subquery takes the
    // price of a frozenPrice row for this product and subsidiary in any table linked to the
    // client, ignoring validity dates. Only when no such row exists does the second subquery take
    // the lowest price among linked tables whose ValidStartDate to ValidEndDate range contains
    // validity. Example: a frozen row at 9.5 returns 9.5 even if a valid table offers 7.0. With no
    // frozen row and valid tables at 12.0 and 10.0, it returns 10.0.
    final String _sql = "SELECT COALESCE((SELECT PriceTableProduct.price FROM PriceTableProduct INNER JOIN PriceTableClient ON PriceTableClient.priceTableId = PriceTableProduct.priceTableId AND PriceTableClient.subsidiaryId = PriceTableProduct.subsidiaryId WHERE PriceTableProduct.productId = ? AND PriceTableProduct.subsidiaryId = ? AND PriceTableClient.clientId = ? AND frozenPrice = 1), (SELECT PRD.price FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= ? AND ValidEndDate >= ? INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = ? AND PRD.ProductId = ? AND PRD.SubsidiaryId = ?  ORDER BY PRD.PRICE LIMIT 1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // Arguments are bound in the order the placeholders appear in the SQL, so productId,
    // subsidiaryId and clientId are each bound twice and validity fills positions 4 and 5.
    if (productId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subsidiaryId);
    }
    if (clientId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, clientId);
    }
    if (validity == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, validity);
    }
    if (validity == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, validity);
    }
    if (clientId == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, clientId);
    }
    if (productId == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, productId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // The outer SELECT always yields one row. Its value is NULL when neither subquery finds
          // a price, and this becomes a null Double rather than 0.0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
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
    }, continuation);
  }

  @Override
  public Object getMaxPricePerClient(final String subsidiaryId, final String clientId, final String productId,
      final String validity, final Continuation<? super Double> continuation) {
    // Same as getMinPricePerClient except that the second subquery sorts by price DESC, so it
    // picks the highest valid price. A frozen price still takes precedence over any valid price.
    final String _sql = "SELECT COALESCE((SELECT PriceTableProduct.price FROM PriceTableProduct INNER JOIN PriceTableClient ON PriceTableClient.priceTableId = PriceTableProduct.priceTableId AND PriceTableClient.subsidiaryId = PriceTableProduct.subsidiaryId WHERE PriceTableProduct.productId = ? AND PriceTableProduct.subsidiaryId = ? AND PriceTableClient.clientId = ? AND frozenPrice = 1), (SELECT PRD.price FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= ? AND ValidEndDate >= ? INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = ? AND PRD.ProductId = ? AND PRD.SubsidiaryId = ? ORDER BY PRD.PRICE DESC LIMIT 1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    if (productId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subsidiaryId);
    }
    if (clientId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, clientId);
    }
    if (validity == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, validity);
    }
    if (validity == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, validity);
    }
    if (clientId == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, clientId);
    }
    if (productId == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, productId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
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
    }, continuation);
  }

  @Override
  public Object getPriceListByCurrentClient(final String subsidiaryId, final String clientId,
      final String validity, final List<String> productIds,
      final Continuation<? super List<PriceTableProduct>> continuation) {
    // The SQL is assembled at call time because the IN list needs one placeholder per product id,
    // and that number varies between calls.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("PRD.*");
    _stringBuilder.append(" FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ValidEndDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND PRD.ProductId in(");
    final int _inputSize = productIds.size();
    // appendPlaceholders writes _inputSize comma-separated question marks; for example, three ids
    // produce "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND CLI.SubsidiaryId = ");
    _stringBuilder.append("?");
    // Rows are grouped by product and ordered by ascending price within each product, so each
    // product's cheapest valid entry comes first.
    _stringBuilder.append(" ORDER BY PRD.productId, PRD.PRICE");
    final String _sql = _stringBuilder.toString();
    // The count is three fixed placeholders before the IN list, one per product id, and one after
    // it. For example, three ids give 3 + 3 + 1 = 7, and subsidiaryId is bound at index 7.
    final int _argCount = 3 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (validity == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, validity);
    }
    if (validity == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, validity);
    }
    if (clientId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, clientId);
    }
    // The product ids fill the positions that follow the two validity bounds and clientId,
    // starting at 4.
    int _argIndex = 4;
    for (String _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Recomputes the index of the final placeholder directly instead of relying on the value the
    // loop left behind; both give the same position.
    _argIndex = 3 + _inputSize + 1;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<PriceTableProduct>>() {
      @Override
      public List<PriceTableProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          // The result contains all PriceTableProduct columns through PRD.*, and each one is
          // looked up by name.
          final int _cursorIndexOfTes = CursorUtil.getColumnIndexOrThrow(_cursor, "tes");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfFrozenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenPrice");
          final List<PriceTableProduct> _result = new ArrayList<PriceTableProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PriceTableProduct _item_1;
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
            // frozenPrice is read as an integer, and any nonzero value maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfFrozenPrice);
            _tmpFrozenPrice = _tmp != 0;
            _item_1 = new PriceTableProduct(_tmpPriceTableId,_tmpSubsidiaryId,_tmpProductId,_tmpTes,_tmpPrice,_tmpFrozenPrice);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getMinPriceProductByCurrentClient(final String subsidiaryId, final String clientId,
      final String validity, final String productId,
      final Continuation<? super PriceTableProduct> continuation) {
    // Returns the whole cheapest product row among tables linked to the client whose validity
    // range contains validity. It does not give frozen-price rows any precedence, unlike
    // getMinPricePerClient. The subsidiary filter is on CLI, which the join constraints tie to the
    // same subsidiary as PRD.
    final String _sql = "SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= ? AND ValidEndDate >= ? INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = ? AND PRD.ProductId = ? AND CLI.SubsidiaryId = ? ORDER BY PRD.PRICE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (validity == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, validity);
    }
    if (validity == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, validity);
    }
    if (clientId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, clientId);
    }
    if (productId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, productId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, subsidiaryId);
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
          // Only the first row is read, which with LIMIT 1 is the only row. If no linked, valid
          // table lists the product, the result is null.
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
    }, continuation);
  }

  @Override
  public Object getMaxPriceProductByCurrentClient(final String subsidiaryId, final String clientId,
      final String validity, final String productId,
      final Continuation<? super PriceTableProduct> continuation) {
    // The same query as getMinPriceProductByCurrentClient but ordered by price DESC, so the first
    // row holds the highest price.
    final String _sql = "SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= ? AND ValidEndDate >= ? INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = ? AND PRD.ProductId = ? AND CLI.SubsidiaryId = ? ORDER BY PRD.PRICE DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (validity == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, validity);
    }
    if (validity == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, validity);
    }
    if (clientId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, clientId);
    }
    if (productId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, productId);
    }
    if (subsidiaryId == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, subsidiaryId);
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
    }, continuation);
  }

  @Override
  public Object getByClientId(final String clientId,
      final Continuation<? super PriceTableClient> continuation) {
    // A client can appear in several link rows. The query has no ORDER BY, so the row picked below
    // is simply whichever one SQLite returns first.
    final String _sql = "SELECT * FROM PriceTableClient WHERE PriceTableClient.clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (clientId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PriceTableClient>() {
      @Override
      public PriceTableClient call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPriceTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTableId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final PriceTableClient _result;
          // No matching row, or a null clientId (since "= NULL" never matches), gives a null
          // result.
          if(_cursor.moveToFirst()) {
            final String _tmpPriceTableId;
            _tmpPriceTableId = _cursor.getString(_cursorIndexOfPriceTableId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            _result = new PriceTableClient(_tmpPriceTableId,_tmpSubsidiaryId,_tmpClientId);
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
}
