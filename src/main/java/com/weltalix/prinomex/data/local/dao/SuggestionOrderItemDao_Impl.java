/*
 * Stores and reads SuggestionOrderItem rows through Room: a replace-on-conflict insert of four
 * columns, a table-wide delete, and a query that lists an order's items, optionally narrowed to
 * one product. Writes run in their own transaction around statements built once in the
 * constructor. The query binds three arguments, turns each result row into an entity in a list,
 * and then closes the cursor and releases the query. Each blocking call first checks that it is
 * not running inside a suspending transaction.
 */
package com.weltalix.prinomex.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltalix.prinomex.domain.model.SuggestionOrderItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SuggestionOrderItemDao_Impl implements SuggestionOrderItemDao {
  private final RoomDatabase __db;

  // Reused by each insert call to bind four item columns into an INSERT OR REPLACE.
  private final EntityInsertionAdapter<SuggestionOrderItem> __insertionAdapterOfSuggestionOrderItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SuggestionOrderItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestionOrderItem = new EntityInsertionAdapter<SuggestionOrderItem>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final SuggestionOrderItem entity) {
        if (entity.getSuggestionOrderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSuggestionOrderId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductId());
        }
        // The primitive quantity has no null branch and is widened to long for binding.
        statement.bindLong(3, entity.getQuantity());
        if (entity.getJustification() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getJustification());
        }
      }

      @Override
      protected String createQuery() {
        // When a key conflicts, the existing row is replaced according to the entity's key
        // definition.
        return "INSERT OR REPLACE INTO `SuggestionOrderItem` (`suggestionOrderId`,`productId`,`quantity`,`justification`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SuggestionOrderItem";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SuggestionOrderItem... suggestionOrderItem) {
    __db.assertNotSuspendingTransaction();
    // Items passed in one call are written together, so a failure part-way rolls back the whole
    // batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuggestionOrderItem.insert(suggestionOrderItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement must be returned in the outer finally whatever happens inside.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every item row for all orders.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SuggestionOrderItem> getAllItemsSuggestionOrderInProduct(
      final String suggestionOrderId, final String productId) {
    // If productId equals the empty-string literal, the first condition is true for every row and
    // all items of the order come back. With "P1", only items whose productId is P1 are returned.
    // A null productId makes both comparisons NULL, so nothing matches. The join drops items with
    // no matching SuggestionOrder row.
    final String _sql = "\n"
            + "        SELECT SOI.* FROM SuggestionOrder SO \n"
            + "        INNER JOIN SuggestionOrderItem SOI ON SO.suggestionOrderId = SOI.suggestionOrderId\n"
            + "        WHERE (SOI.productId = ? OR ? = '')\n"
            + "        AND SOI.suggestionOrderId = ?\n"
            + "    ";
    // productId fills the first two placeholders and suggestionOrderId the third.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 3;
    if (suggestionOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, suggestionOrderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSuggestionOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestionOrderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfJustification = CursorUtil.getColumnIndexOrThrow(_cursor, "justification");
      // Sized from the row count; with no rows the result is an empty list, not null.
      final List<SuggestionOrderItem> _result = new ArrayList<SuggestionOrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SuggestionOrderItem _item;
        final String _tmpSuggestionOrderId;
        if (_cursor.isNull(_cursorIndexOfSuggestionOrderId)) {
          _tmpSuggestionOrderId = null;
        } else {
          _tmpSuggestionOrderId = _cursor.getString(_cursorIndexOfSuggestionOrderId);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final int _tmpQuantity;
        // Read without a null check to match the primitive int field.
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpJustification;
        if (_cursor.isNull(_cursorIndexOfJustification)) {
          _tmpJustification = null;
        } else {
          _tmpJustification = _cursor.getString(_cursorIndexOfJustification);
        }
        // Arguments follow the insert binder's column order.
        _item = new SuggestionOrderItem(_tmpSuggestionOrderId,_tmpProductId,_tmpQuantity,_tmpJustification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the columns are plain strings and one integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
