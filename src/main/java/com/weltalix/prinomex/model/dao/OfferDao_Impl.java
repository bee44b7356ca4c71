/*
 * Implements the offer data-access interface on a Room database. The constructor builds three
 * write helpers once: an insertion adapter, an update adapter and a shared delete statement. Each
 * read method builds a pooled RoomSQLiteQuery, binds its arguments in the order the placeholders
 * appear in the SQL, and turns each cursor row into an Offer, a String or a count. Every public
 * method takes a Continuation, returns Object and hands its work to CoroutinesRoom.execute, so
 * Kotlin callers see suspending functions. Writes pass true to that call and reads pass false.
 * Every read keeps only offers whose startDate is at or before the given date and whose finalDate
 * is at or after it, and most also require a matching CustomerOffer row.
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

import com.weltalix.prinomex.model.Offer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps no mutable state besides the database handle and the three write helpers. Each read
 * acquires, binds, runs and releases its own RoomSQLiteQuery, so two concurrent reads never share
 * a bound statement. Because of that, a caller does not have to order its calls in any way.
 */
public final class OfferDao_Impl implements OfferDao {
  /**
   * The database every statement runs against. It also supplies the beginTransaction,
   * setTransactionSuccessful and endTransaction calls used by the three write methods, and it is
   * passed to CoroutinesRoom.execute and DBUtil.query on every read.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and knows how to bind one Offer to it. insert() runs it
   * once per array element, all inside one transaction.
   */
  private final EntityInsertionAdapter<Offer> __insertionAdapterOfOffer;

  /**
   * Holds the UPDATE OR ABORT statement that rewrites all twenty columns of the row matched by an
   * Offer's offerId and subsidiaryId pair. update() calls it through handleMultiple and returns
   * the summed row count.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __updateAdapterOfOffer;

  /**
   * A single reusable DELETE statement for the whole table. deleteAll() must acquire it before use
   * and release it afterwards, so the same compiled statement can serve every later call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the three write helpers as anonymous subclasses. No SQL is
   * executed while the DAO is being constructed.
   */
  public OfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffer = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      public String createQuery() {
        // Lists the twenty columns in the same order as the bind indexes below and as the Offer
        // constructor arguments used by the readers. If any of the three orders drifts from the
        // others, values silently land in the wrong column. OR REPLACE means a row that clashes
        // with an existing key or unique constraint replaces the old row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `Offer` (`offerId`,`subsidiaryId`,`typeOffer`,`description`,`startDate`,`finalDate`,`spotlight`,`amountLimitPerClient`,`amountPoints`,`amountProduct`,`amountToActivate`,`valueToActivate`,`maxActivation`,`isBanner`,`urlBanner`,`descriptionAtiv`,`url`,`isAutomatic`,`mergeImage`,`urlMedium`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Offer value) {
        // Every nullable text getter is tested before binding, because bindString is not given
        // null. SQL NULL is bound instead. This pattern repeats for all eight text columns:
        // offerId, subsidiaryId, typeOffer, description, urlBanner, descriptionAtiv, url and
        // urlMedium.
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getTypeOffer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeOffer());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The dates go in as 64-bit integers with no conversion. The date filters in every read
        // compare the caller's date string against whatever value is stored here.
        stmt.bindLong(5, value.getStartDate());
        stmt.bindLong(6, value.getFinalDate());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. The readers turn them back with a
        // nonzero test, so both sides have to keep this encoding. The same conversion is repeated
        // for isBanner, isAutomatic and mergeImage.
        _tmp = value.getSpotlight() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getAmountLimitPerClient());
        stmt.bindLong(9, value.getAmountPoints());
        stmt.bindLong(10, value.getAmountProduct());
        stmt.bindLong(11, value.getAmountToActivate());
        // valueToActivate is the only column bound as a floating value. Every other numeric field
        // is bound with bindLong.
        stmt.bindDouble(12, value.getValueToActivate());
        stmt.bindLong(13, value.getMaxActivation());
        final int _tmp_1;
        _tmp_1 = value.isBanner() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getUrlBanner() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrlBanner());
        }
        if (value.getDescriptionAtiv() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescriptionAtiv());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl());
        }
        final int _tmp_2;
        _tmp_2 = value.isAutomatic() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getMergeImage() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        // urlMedium fills the twentieth and last placeholder. Adding a column means extending the
        // column list, the VALUES list and this binding sequence together; otherwise the indexes
        // shift.
        if (value.getUrlMedium() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrlMedium());
        }
      }
    };
    this.__updateAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      public String createQuery() {
        // Sets all twenty columns, then uses placeholders 21 and 22 to find the row by offerId and
        // subsidiaryId. Both key pairs come from the same object, so the key columns are rewritten
        // with the values they already hold; a row cannot be moved to a different key this way. OR
        // ABORT makes a constraint violation throw, which stops update() before it marks the
        // transaction successful.
        return "UPDATE OR ABORT `Offer` SET `offerId` = ?,`subsidiaryId` = ?,`typeOffer` = ?,`description` = ?,`startDate` = ?,`finalDate` = ?,`spotlight` = ?,`amountLimitPerClient` = ?,`amountPoints` = ?,`amountProduct` = ?,`amountToActivate` = ?,`valueToActivate` = ?,`maxActivation` = ?,`isBanner` = ?,`urlBanner` = ?,`descriptionAtiv` = ?,`url` = ?,`isAutomatic` = ?,`mergeImage` = ?,`urlMedium` = ? WHERE `offerId` = ? AND `subsidiaryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Offer value) {
        // Positions one through twenty repeat the insertion adapter's bindings exactly. Changing
        // how one column is bound means changing it in both adapters.
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubsidiaryId());
        }
        if (value.getTypeOffer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeOffer());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getStartDate());
        stmt.bindLong(6, value.getFinalDate());
        final int _tmp;
        _tmp = value.getSpotlight() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getAmountLimitPerClient());
        stmt.bindLong(9, value.getAmountPoints());
        stmt.bindLong(10, value.getAmountProduct());
        stmt.bindLong(11, value.getAmountToActivate());
        stmt.bindDouble(12, value.getValueToActivate());
        stmt.bindLong(13, value.getMaxActivation());
        final int _tmp_1;
        _tmp_1 = value.isBanner() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getUrlBanner() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrlBanner());
        }
        if (value.getDescriptionAtiv() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescriptionAtiv());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl());
        }
        final int _tmp_2;
        _tmp_2 = value.isAutomatic() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getMergeImage() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.getUrlMedium() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrlMedium());
        }
        // The WHERE keys are read from the same getters as positions one and two. If offerId or
        // subsidiaryId is null, the condition becomes a comparison with NULL, which is never true.
        // That offer then updates no row and adds zero to the count.
        if (value.getOfferId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOfferId());
        }
        if (value.getSubsidiaryId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubsidiaryId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase name here addresses the same
        // Offer table that the other statements use.
        final String _query = "DELETE FROM `offer`";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every offer in the array as one unit. If any row throws, the finally block
   * ends the transaction without the success mark, and SQLite rolls back the rows already written
   * in this call. An empty array commits an empty transaction and changes nothing.
   */
  @Override
  public Object insert(final Offer[] offers, final Continuation<? super Unit> continuation) {
    // Passing true marks this as transactional work for Room, so it runs on the database's
    // transaction executor and not on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must begin before the first row is written. Without it, each row would
        // commit on its own and a failure halfway through would leave a partial batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOffer.insert(offers);
          // The success mark is set only after every row has been written. Any exception thrown by
          // insert skips this step, so endTransaction rolls everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ending the transaction in finally releases the database for other writers on both
          // paths: a commit on success and a rollback on failure.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each offer in place and resolves to the total number of rows changed. For example,
   * with three offers where only two match existing offerId and subsidiaryId pairs, the result is
   * 2. Offers with no matching row are skipped silently; they are not inserted.
   */
  @Override
  public Object update(final Offer[] offers, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The counter starts at zero, so an empty array resolves to zero.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per element and returns the summed changed-row
          // counts. Those counts are added here before the commit.
          _total += __updateAdapterOfOffer.handleMultiple(offers);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every offer row in one statement inside a transaction and resolves to Unit. Tables
   * other than Offer are not touched here.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released after it
        // ends. This keeps one compiled DELETE in use for the whole table across calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, but this method does not pass
          // that count on to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally hands the statement back even when the delete throws, so the next
          // deleteAll() can acquire it again.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the current offers of one type for a subsidiary that the client may see. It
   * applies the activator-product, CustomerOffer and RestrictedMix filters described in the SQL.
   * The result is a list, empty when nothing matches.
   */
  @Override
  public Object getAll(final String subsidiaryId, final String clientId, final String typeOffer,
      final String date, final Continuation<? super List<Offer>> continuation) {
    // The join keeps offers that have an activator row in the subsidiary; DISTINCT collapses the
    // copies that several activator rows would produce. The RestrictedMix test passes an offer in
    // two cases: one of its activator products is listed for the client and subsidiary, or the
    // client has no RestrictedMix rows there at all. For example, if client C lists only product
    // P1, an offer activated by P1 passes and one activated only by P2 does not.
    final String _sql = "SELECT DISTINCT Offer.* FROM Offer INNER JOIN OfferActivatorProduct ON OfferActivatorProduct.offerId = Offer.offerId AND OfferActivatorProduct.subsidiaryId = ? WHERE Offer.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND Offer.typeOffer = ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) AND (Offer.offerId IN ( SELECT offerId FROM OfferActivatorProduct INNER JOIN RestrictedMix WHERE OfferActivatorProduct.productId =RestrictedMix.productId AND RestrictedMix.clientId = ? AND RestrictedMix.subsidiaryId = ?) OR NOT EXISTS ( SELECT 1 FROM RestrictedMix WHERE RestrictedMix.clientId = ? AND RestrictedMix.subsidiaryId = ?))";
    // Must equal the number of question marks in the SQL. A RoomSQLiteQuery sized too small fails
    // when a higher index is bound.
    final int _argCount = 10;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are filled in SQL order, not in parameter order. subsidiaryId is bound at 1, 2,
    // 8 and 10; date at 3 and 4; typeOffer at 5; clientId at 6, 7 and 9. Reordering the SQL
    // requires re-deriving these indexes.
    int _argIndex = 1;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 3;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (typeOffer == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, typeOffer);
    }
     _argIndex = 6;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
     _argIndex = 7;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
     // Positions 7 and 8 feed the RestrictedMix membership subquery, and 9 and 10 feed the NOT
     // EXISTS fallback. Both pairs must name the same client and subsidiary, or the two branches
     // of the OR would test different lists.
     _argIndex = 8;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 9;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
     _argIndex = 10;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
    // Passing false runs the read outside a transaction, but still through Room's executor and not
    // on the calling thread.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        // DBUtil.query is called with no cursor copy and no cancellation signal, so the cursor is
        // read directly. The finally block below has to close it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop, and reused for every
          // row. getColumnIndexOrThrow throws if the Offer.* projection ever stops returning one
          // of these twenty names.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          // The list is sized to the cursor's row count up front. A query that matches nothing
          // yields an empty list, never null.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          // Rows are appended in cursor order. This SQL has no ORDER BY, so callers should not
          // rely on any particular sequence.
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            // Only the text columns get an isNull check. A SQL NULL becomes a Java null, which the
            // Offer constructor must accept.
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            // Any nonzero stored value reads back as true. For example, 1 becomes true, 0 becomes
            // false and 2 also becomes true.
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            // The twenty arguments follow the Offer constructor's parameter order, which matches
            // the column order of the insert SQL. Adding a field means changing all three places.
            _item = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement both happen in finally. The pooled
          // query goes back for reuse even if building an Offer throws, and it must not be touched
          // after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the current offers in a subsidiary whose progress within the given order passes a
   * percentage threshold. The threshold is read from AppParams by keyId.
   */
  @Override
  public Object offerAlmostThere(final String subsidiaryId, final String keyId, final String date,
      final String orderId, final Continuation<? super List<Offer>> continuation) {
    // Progress is (amountToActivate - remainingAmountToActivate) / amountToActivate, cast to REAL
    // so that 7/10 gives 0.7 and not integer 0. With a stored threshold of 60, the right side is
    // 0.6, so 0.7 passes. A zero amountToActivate makes the division NULL, and COALESCE turns that
    // into 0. If no AppParams row matches keyId, the comparison is NULL and no offer is returned.
    final String _sql = "SELECT Offer.* FROM Offer INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId AND OfferInOrder.orderId = ? WHERE Offer.subsidiaryId = ?  AND Offer.startDate<= ? AND Offer.finalDate >= ? AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = ? LIMIT 1) AS REAL) / 100";
    // Five placeholders in total; date fills two of them, one for each bound of the validity
    // window.
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // orderId is the fourth method parameter but fills the first placeholder, because the JOIN's
    // ON clause comes before the WHERE clause in the SQL.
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
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (keyId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, keyId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          // The result holds one Offer per joined OfferInOrder row. If the order has several
          // OfferInOrder rows for the same offerId, that offer appears more than once, since this
          // query has no DISTINCT.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are released together whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Works like offerAlmostThere, with two additions: the offer must also have an activator product
   * in the given product group, and the subsidiary is matched on both the Offer and OfferInOrder
   * sides.
   */
  @Override
  public Object offerAlmostThereByCategoryId(final String subsidiaryId, final String keyId,
      final String date, final String groupId, final String orderId,
      final Continuation<? super List<Offer>> continuation) {
    // The EXISTS subquery ties the activator row and its Product to the same offer and subsidiary
    // and requires Product.groupId to equal the given group. The threshold test is the same REAL
    // ratio used in offerAlmostThere. For example, ten to activate with four remaining gives 0.6,
    // which fails against a stored 60 because the comparison is strictly greater.
    final String _sql = "SELECT Offer.* FROM Offer INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId AND OfferInOrder.orderId = ? AND Offer.subsidiaryId = OfferInOrder.subsidiaryId AND OfferInOrder.subsidiaryId = ? WHERE OfferInOrder.subsidiaryId = ? AND Offer.startDate <= ? AND Offer.finalDate >= ? AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = ? LIMIT 1) AS REAL) / 100 AND EXISTS(SELECT 1 FROM OfferActivatorProduct INNER JOIN Product ON Product.productId = OfferActivatorProduct.productId AND Product.groupId = ? AND  Product.subsidiaryId = Offer.subsidiaryId AND Product.subsidiaryId = ? WHERE OfferActivatorProduct.offerId  = Offer.offerId AND  OfferActivatorProduct.subsidiaryId = Offer.subsidiaryId AND OfferActivatorProduct.subsidiaryId = ? )";
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // subsidiaryId fills four positions (2, 3, 8 and 9), orderId is first, date is 4 and 5, keyId
    // is 6 and groupId is 7. A null subsidiaryId therefore turns every subsidiary comparison into
    // NULL and the query returns nothing.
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
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 6;
    if (keyId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, keyId);
    }
     _argIndex = 7;
    if (groupId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, groupId);
    }
     _argIndex = 8;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 9;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          // Rows are mapped exactly as in the other list readers. No DISTINCT is applied, so
          // repeated OfferInOrder rows for one offer produce repeated Offers.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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

  /**
   * Resolves to current offers, visible to the client, that have an activator product in the given
   * group, with each offer listed once in ascending offerId order.
   */
  @Override
  public Object getOffersFromCategory(final String groupId, final String subsidiaryId,
      final String date, final String clientId,
      final Continuation<? super List<Offer>> continuation) {
    // Joining OfferCategory requires the product's group to appear there. Each extra matching row
    // multiplies the joined rows, and DISTINCT collapses them back to one per offer. The
    // subsidiary filter reaches Offer through the activator join: Offer.subsidiaryId must equal
    // OfferActivatorProduct.subsidiaryId, which must equal the first placeholder.
    final String _sql = "SELECT DISTINCT Offer.* FROM Offer INNER JOIN OfferActivatorProduct ON OfferActivatorProduct.offerId = Offer.offerId AND OfferActivatorProduct.subsidiaryId = Offer.subsidiaryId AND OfferActivatorProduct.subsidiaryId = ? INNER JOIN Product ON Product.productId = OfferActivatorProduct.productId AND Product.subsidiaryId = Product.subsidiaryId INNER JOIN OfferCategory ON OfferCategory.groupId = Product.groupId WHERE Product.groupId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*')) ORDER BY Offer.offerId";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding order differs from the parameter list. subsidiaryId is bound first and groupId
    // second, even though groupId is the first parameter; the date follows twice and clientId is
    // last.
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2;
    if (groupId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, groupId);
    }
     _argIndex = 3;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          // Rows arrive sorted by offerId because of the ORDER BY, and the list keeps that order.
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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

  /**
   * Resolves to how many activator links for the product belong to current offers the client may
   * see in the subsidiary. Zero means the product activates none of them.
   */
  @Override
  public Object getIsActivator(final String productId, final String subsidiaryId, final String date,
      final String clientId, final Continuation<? super Integer> continuation) {
    // The count covers joined rows, not distinct offers. For example, if product P activates two
    // current offers visible to the client, the result is 2. The column is written ProductId, but
    // SQLite matches column names without regard to case, so it compares the same productId
    // column.
    final String _sql = "SELECT COUNT(OfferActivatorProduct.productId) FROM Offer INNER JOIN OfferActivatorProduct ON OfferActivatorProduct.offerId = Offer.offerId AND OfferActivatorProduct.subsidiaryId = Offer.subsidiaryId AND OfferActivatorProduct.subsidiaryId = ? WHERE OfferActivatorProduct.ProductId=? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2;
    if (productId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, productId);
    }
     _argIndex = 3;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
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
          // An aggregate without GROUP BY always returns exactly one row. So moveToFirst succeeds
          // here and the null branches are not reached for a COUNT query.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT never yields NULL, so this branch leaves an Integer count, which is zero when
            // nothing matches.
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

  /**
   * Resolves to the number of Offer rows with this offerId and subsidiaryId that are current on
   * the date and visible to the client. Zero means the offer is not valid for that client and
   * date.
   */
  @Override
  public Object isValidOffer(final String offerId, final String subsidiaryId, final String date,
      final String clientId, final Continuation<? super Integer> continuation) {
    // The client test passes when a CustomerOffer row names the client or holds the literal '*'.
    // So one '*' row makes the offer visible to every client in that subsidiary.
    final String _sql = "SELECT COUNT(offer.offerId) FROM Offer WHERE offer.offerId = ? AND offer.subsidiaryId = ?  AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null offerId or subsidiaryId binds NULL. Equality with NULL is never true, so the count
    // comes back zero, not an error.
    if (offerId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, offerId);
    }
     _argIndex = 2;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 3;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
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
          // As with every COUNT here, one row always comes back, so the method resolves to a
          // non-null Integer.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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

  /**
   * Resolves to current offers from a caller-supplied id list in the subsidiary that the client
   * may see, leaving out the two typeOffer codes listed in the SQL. The IN list has one
   * placeholder per id, so the SQL text changes with the list size.
   */
  @Override
  public Object getOffersWithActivatorsInOrderList(final List<String> offers,
      final String subsidiaryId, final String date, final String clientId,
      final Continuation<? super List<Offer>> continuation) {
    // The SQL is assembled at call time because the number of IN placeholders is not known until
    // the list size is read.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("OFF.*");
    // OFF is a table alias for the lowercase offer table. Every later column reference in this
    // query goes through that alias.
    _stringBuilder.append(" FROM offer OFF WHERE OFF.offerId IN (");
    // offers must not be null, because size() is called on it immediately. Its size fixes both the
    // placeholder count and the position of every fixed argument after the list.
    final int _inputSize = offers.size();
    // Writes one question mark per id, separated by commas. For example, three ids give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND OFF.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND OFF.startDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND OFF.finalDate >= ");
    _stringBuilder.append("?");
    // NOT IN also drops offers whose typeOffer is NULL, since in SQL a NULL tested with NOT IN
    // yields NULL, not true.
    _stringBuilder.append(" AND OFF.typeOffer not in ('X', 'Y') AND EXISTS( SELECT 1 FROM CustomerOffer WHERE OFF.offerId = CustomerOffer.offerId AND OFF.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    // The backslash before the quote is only a Java escape. The SQL receives a plain '*' literal.
    _stringBuilder.append(" OR CustomerOffer.clientId = \'*'))");
    final String _sql = _stringBuilder.toString();
    // Four fixed placeholders follow the list: subsidiaryId, two dates and clientId. For example,
    // two ids give six arguments.
    final int _argCount = _inputSize + 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound in list order from position 1. A null element binds NULL, which can never
    // equal an offerId, so it matches nothing.
    for (String _item : offers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is reset from the list size, not carried over from the loop. For example, with
    // three ids subsidiaryId goes to 4, the dates to 5 and 6, and clientId to 7.
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 3 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     // clientId always takes the last position, because its placeholder is the last one in the
     // built SQL.
     _argIndex = 4 + _inputSize;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          // An id repeated in the input list still yields one Offer per matching row, since IN
          // tests membership rather than producing a row for each list entry.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item_1 = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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

  /**
   * Resolves to a single current offer, visible to the client, that the product activates in the
   * subsidiary, or null when there is none.
   */
  @Override
  public Object getOfferByActivatorProductIdAsync(final String productId,
      final String subsidiaryId, final String clientId, final String date,
      final Continuation<? super Offer> continuation) {
    // The activator row must share the offer's subsidiary and match the given productId and
    // subsidiaryId. Only the Offer columns are returned.
    final String _sql = "SELECT Offer.* FROM Offer INNER JOIN OfferActivatorProduct ON Offer.offerId = OfferActivatorProduct.offerId AND OfferActivatorProduct.subsidiaryId = Offer.subsidiaryId WHERE OfferActivatorProduct.productId = ? AND OfferActivatorProduct.subsidiaryId = ? AND Offer.startDate <= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The parameters arrive as product, subsidiary, client, date, but the placeholders expect
    // product, subsidiary, date, date, client. clientId is therefore bound last.
    if (productId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, productId);
    }
     _argIndex = 2;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 3;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final Offer _result;
          // Only the first row is read. With no ORDER BY, when a product activates several
          // matching offers, which one comes back depends on SQLite's scan order.
          if (_cursor.moveToFirst()) {
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _result = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
          } else {
            // A query with no rows resolves to null, so Kotlin callers receive a nullable Offer.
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

  /**
   * Resolves to every current offer, visible to the client, that any of the given products
   * activates in the subsidiary. The SQL is built at call time around an IN list of product ids.
   */
  @Override
  public Object getOfferByActivatorProductIdList(final List<String> productId,
      final String subsidiaryId, final String clientId, final String date,
      final Continuation<? super List<Offer>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("Offer.*");
    // The IN list filters OfferActivatorProduct.productId. Each matching activator row produces
    // one output row, which is why the later mapping can repeat offers.
    _stringBuilder.append(" FROM Offer INNER JOIN OfferActivatorProduct ON Offer.offerId = OfferActivatorProduct.offerId AND OfferActivatorProduct.subsidiaryId = Offer.subsidiaryId WHERE OfferActivatorProduct.productId IN (");
    // productId must be a non-null list, since size() is called on it immediately. Its size
    // determines where the four fixed arguments land.
    final int _inputSize = productId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND OfferActivatorProduct.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Offer.startDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Offer.finalDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR CustomerOffer.clientId = \'*'))");
    final String _sql = _stringBuilder.toString();
    // Total arguments equal the list size plus four. For example, five product ids give nine.
    final int _argCount = _inputSize + 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Product ids fill positions 1 to n in list order, and null elements bind NULL, which never
    // matches.
    for (String _item : productId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // With n product ids, subsidiaryId goes to n+1, the date to n+2 and n+3, and clientId to n+4.
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 3 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4 + _inputSize;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          // There is no DISTINCT, so an offer activated by two of the listed products appears
          // twice. For example, products P1 and P2 that both activate offer A yield A, A.
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item_1 = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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

  /**
   * Resolves to current offers in the subsidiary, visible to the client and having an activator
   * row there, whose offerId, description or descriptionAtiv matches a LIKE pattern.
   */
  @Override
  public Object filterOffersByOfferNameOrId(final String text, final String subsidiaryId,
      final String clientId, final String date,
      final Continuation<? super List<Offer>> continuation) {
    // The caller's text is used as the LIKE pattern exactly as given, with no wildcards added.
    // "%abc%" finds abc anywhere, while "abc" matches only the whole value. SQLite's LIKE ignores
    // case for ASCII letters by default. DISTINCT removes the duplicates that several activator
    // rows would produce.
    final String _sql = "SELECT DISTINCT Offer.* FROM Offer INNER JOIN OfferActivatorProduct ON Offer.offerId = OfferActivatorProduct.offerId AND OfferActivatorProduct.subsidiaryId = ? WHERE (Offer.offerId LIKE ? OR description LIKE ? OR descriptionAtiv LIKE ?) AND Offer.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    final int _argCount = 8;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // subsidiaryId is bound at 1 for the join and again at 5 for the offer filter. Both must hold
    // the same value for the activator row and the offer to belong to one subsidiary.
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2;
    // The same text fills the three LIKE placeholders at 2, 3 and 4. A null text binds NULL there,
    // and LIKE NULL is never true, so the query returns an empty list.
    if (text == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, text);
    }
     _argIndex = 3;
    if (text == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, text);
    }
     _argIndex = 4;
    if (text == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, text);
    }
     _argIndex = 5;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 6;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 7;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 8;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          // Row mapping matches the other Offer readers. Rows come back in whatever order SQLite
          // produces, since this query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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

  /**
   * Resolves to the distinct product group ids of the activator products of one current offer that
   * the client may see in the subsidiary.
   */
  @Override
  public Object getOfferActivatorsGroupIdList(final String offerId, final String subsidiaryId,
      final String clientId, final String date,
      final Continuation<? super List<String>> continuation) {
    // The offer and subsidiary filters sit in the join conditions, not in the WHERE clause. For
    // inner joins this gives the same rows. DISTINCT keeps each groupId once, however many
    // activator products share it.
    final String _sql = "SELECT DISTINCT Product.groupId FROM Offer INNER JOIN OfferActivatorProduct ON Offer.offerId = OfferActivatorProduct.offerId AND Offer.offerId = ? AND Offer.subsidiaryId = ? INNER JOIN Product ON Product.productId = OfferActivatorProduct.productId AND Product.subsidiaryId = ? WHERE Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    final int _argCount = 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // offerId is bound at 1, subsidiaryId at 2 and 3, the date at 4 and 5, and clientId at 6.
    int _argIndex = 1;
    if (offerId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, offerId);
    }
     _argIndex = 2;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 3;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 6;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each row holds one value in column 0, so no name lookup is done. The list is empty
          // when the offer is not current or not visible to the client.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A product with a NULL groupId contributes a null element to the list, because
            // DISTINCT treats all NULLs as one value.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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

  /**
   * Same joins and filters as getOfferActivatorsGroupIdList, but returns distinct subGroupId
   * values of the activator products.
   */
  @Override
  public Object getOfferActivatorsSubGroupIdList(final String offerId, final String subsidiaryId,
      final String clientId, final String date,
      final Continuation<? super List<String>> continuation) {
    // Only the selected column differs from the group query, so a change to the join or filters
    // should be made in both methods.
    final String _sql = "SELECT DISTINCT Product.subGroupId FROM Offer INNER JOIN OfferActivatorProduct ON Offer.offerId = OfferActivatorProduct.offerId AND Offer.offerId = ? AND Offer.subsidiaryId = ? INNER JOIN Product ON Product.productId = OfferActivatorProduct.productId AND Product.subsidiaryId = ? WHERE Offer.startDate<= ? AND Offer.finalDate >= ? AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ? OR CustomerOffer.clientId = '*'))";
    final int _argCount = 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (offerId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, offerId);
    }
     _argIndex = 2;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 3;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 6;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // As with the group ids, a NULL subGroupId yields a null list element, at most once
            // because of DISTINCT.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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

  /**
   * Resolves to a count that is nonzero when the given offer, current and in the subsidiary,
   * passes the percentage threshold for the given order. It uses the same ratio as
   * offerAlmostThere.
   */
  @Override
  public Object isOfferAlmostThere(final String idOrder, final String offerId,
      final String subsidiaryId, final String keyId, final String date,
      final Continuation<? super Integer> continuation) {
    // The count covers joined OfferInOrder rows for the order, so it can exceed 1 if the order
    // holds several rows for the offer. The threshold example from offerAlmostThere applies: 0.7
    // against a stored 60 counts, and 0.6 does not, because the test is strictly greater than.
    final String _sql = "SELECT COUNT(Offer.offerId) FROM Offer INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId AND OfferInOrder.orderId = ? WHERE Offer.OfferId = ? AND Offer.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ? AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = ? LIMIT 1) AS REAL) / 100";
    final int _argCount = 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // idOrder fills the first placeholder because it belongs to the JOIN. Then come offerId,
    // subsidiaryId, the date twice, and keyId last for the AppParams lookup.
    if (idOrder == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, idOrder);
    }
     _argIndex = 2;
    if (offerId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, offerId);
    }
     _argIndex = 3;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 5;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 6;
    if (keyId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, keyId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The aggregate always yields one row, so this resolves to zero, not null, when the
          // offer falls short.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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

  /**
   * Resolves to the offer with this offerId and subsidiaryId if it is current on the date, or null
   * otherwise. It applies no client visibility check.
   */
  @Override
  public Object getOffer(final String offerId, final String subsidiaryId, final String date,
      final Continuation<? super Offer> continuation) {
    // The column is written OfferId, but SQLite compares column names without regard to case, so
    // it matches offerId.
    final String _sql = "SELECT Offer.* FROM Offer WHERE Offer.OfferId = ? AND Offer.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The four placeholders are filled in parameter order: offerId, subsidiaryId, then the date as
    // both bounds of the window.
    int _argIndex = 1;
    if (offerId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, offerId);
    }
     _argIndex = 2;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 3;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final Offer _result;
          // If several rows match, only the first one the cursor yields is returned.
          if (_cursor.moveToFirst()) {
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _result = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
          } else {
            // An expired offer, an offer not yet started, and an unknown offer all resolve to
            // null; the caller cannot tell these cases apart.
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

  /**
   * Uses the same SQL, bindings and mapping as getOffer and also resolves to null when nothing
   * matches. The two methods return the same result for the same arguments.
   */
  @Override
  public Object getOfferNullable(final String offerId, final String subsidiaryId, final String date,
      final Continuation<? super Offer> continuation) {
    // The text must stay in step with getOffer. A change to one query is not reflected in the
    // other.
    final String _sql = "SELECT Offer.* FROM Offer WHERE Offer.OfferId = ? AND Offer.subsidiaryId = ? AND Offer.startDate<= ? AND Offer.finalDate >= ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (offerId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, offerId);
    }
     _argIndex = 2;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 3;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final Offer _result;
          // As in getOffer, only the first matching row is turned into an Offer.
          if (_cursor.moveToFirst()) {
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _result = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
          } else {
            // No matching row gives null, the same as in getOffer.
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

  /**
   * Resolves to current offers from the id list in the subsidiary that the client may see, leaving
   * out the two typeOffer codes in the SQL. Its filter is the same as
   * getOffersWithActivatorsInOrderList, but the parameter order differs.
   */
  @Override
  public Object getOfferListNotXAndY(final List<String> listOffers, final String clientId,
      final String subsidiaryId, final String date,
      final Continuation<? super List<Offer>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("Offer.*");
    _stringBuilder.append(" FROM Offer WHERE Offer.OfferId in (");
    // listOffers must not be null, since size() is called on it immediately. Its size sets both
    // the placeholder count and every later index.
    final int _inputSize = listOffers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND Offer.subsidiaryId = ");
    _stringBuilder.append("?");
    // The type exclusion sits between the subsidiary and date conditions. It has no placeholder,
    // so it does not shift any argument index. A NULL typeOffer is excluded as well.
    _stringBuilder.append(" AND Offer.typeOffer not in ('X', 'Y') AND Offer.startDate<= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Offer.finalDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR CustomerOffer.clientId = \'*'))");
    final String _sql = _stringBuilder.toString();
    // List size plus four arguments. For example, an empty list gives four, and the IN clause has
    // no placeholders.
    final int _argCount = _inputSize + 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound from position 1 in list order, and the cursor is advanced once per element.
    for (String _item : listOffers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // clientId is the second parameter but is bound last, at list size plus four, because its
    // placeholder ends the SQL.
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 3 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4 + _inputSize;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          // Rows map to Offers in cursor order. There is no ORDER BY, so the input list's order is
          // not preserved.
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item_1 = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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

  /**
   * Resolves to current offers from the id list in the subsidiary that the client may see, with no
   * typeOffer exclusion. It is otherwise the same filter as getOfferListNotXAndY.
   */
  @Override
  public Object getOfferList(final List<String> listOffers, final String clientId,
      final String subsidiaryId, final String date,
      final Continuation<? super List<Offer>> continuation) {
    // Built at call time for the same reason as the other list queries: the IN placeholder count
    // depends on the list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("Offer.*");
    _stringBuilder.append(" FROM Offer WHERE Offer.OfferId in (");
    final int _inputSize = listOffers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND Offer.subsidiaryId = ");
    _stringBuilder.append("?");
    // The doubled space only affects the SQL text, not how the query runs.
    _stringBuilder.append("  AND Offer.startDate<= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Offer.finalDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND EXISTS( SELECT 1 FROM CustomerOffer WHERE Offer.offerId = CustomerOffer.offerId AND Offer.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR CustomerOffer.clientId = \'*'))");
    final String _sql = _stringBuilder.toString();
    // List size plus four arguments: subsidiaryId, the date twice, and clientId after the ids.
    final int _argCount = _inputSize + 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : listOffers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // With n ids, subsidiaryId goes to n+1, the date to n+2 and n+3, and clientId to n+4.
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 3 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     _argIndex = 4 + _inputSize;
    if (clientId == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, clientId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          // Each matching Offer row is mapped once. An id repeated in the input list does not
          // duplicate its offer.
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item_1 = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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

  /**
   * Resolves to the offers from the id list that are current on the date in the subsidiary, sorted
   * by start date. Of all the queries here, it is the only id-list query with no client visibility
   * check.
   */
  @Override
  public Object getOfferListOnlyDateValidateFromOffersIds(final List<String> offersIds,
      final String subsidiaryId, final String date,
      final Continuation<? super List<Offer>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("Offer.*");
    // No CustomerOffer condition is added, so the offers are returned regardless of which client
    // is asking.
    _stringBuilder.append(" FROM Offer WHERE Offer.OfferId in (");
    final int _inputSize = offersIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND Offer.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("  AND Offer.startDate<= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Offer.finalDate >= ");
    _stringBuilder.append("?");
    // Sorting by startDate puts the earliest-starting offers first. Offers with equal start dates
    // come back in no guaranteed order.
    _stringBuilder.append(" ORDER BY offer.startDate");
    final String _sql = _stringBuilder.toString();
    // There are only three fixed arguments after the list, since no clientId placeholder exists.
    // For example, four ids give seven.
    final int _argCount = _inputSize + 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : offersIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // With n ids, subsidiaryId goes to n+1 and the date to n+2 and n+3.
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
     _statement.bindNull(_argIndex); 
    } else {
     _statement.bindString(_argIndex, subsidiaryId);
    }
     _argIndex = 2 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
     // The last placeholder is the finalDate bound, so the date is bound twice and nothing follows
     // it.
     _argIndex = 3 + _inputSize;
    if (date == null) {
     _statement.bindNull(_argIndex);
    } else {
     _statement.bindString(_argIndex, date);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfSubsidiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subsidiaryId");
          final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
          final int _cursorIndexOfSpotlight = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlight");
          final int _cursorIndexOfAmountLimitPerClient = CursorUtil.getColumnIndexOrThrow(_cursor, "amountLimitPerClient");
          final int _cursorIndexOfAmountPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "amountPoints");
          final int _cursorIndexOfAmountProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProduct");
          final int _cursorIndexOfAmountToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "amountToActivate");
          final int _cursorIndexOfValueToActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueToActivate");
          final int _cursorIndexOfMaxActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "maxActivation");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfUrlBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "urlBanner");
          final int _cursorIndexOfDescriptionAtiv = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionAtiv");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
          final int _cursorIndexOfMergeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeImage");
          final int _cursorIndexOfUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMedium");
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          // Rows are appended in the startDate order the SQL imposes, so the returned list is
          // already sorted.
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final String _tmpSubsidiaryId;
            if (_cursor.isNull(_cursorIndexOfSubsidiaryId)) {
              _tmpSubsidiaryId = null;
            } else {
              _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            }
            final String _tmpTypeOffer;
            if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
              _tmpTypeOffer = null;
            } else {
              _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStartDate;
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpotlight);
            _tmpSpotlight = _tmp != 0;
            final int _tmpAmountLimitPerClient;
            _tmpAmountLimitPerClient = _cursor.getInt(_cursorIndexOfAmountLimitPerClient);
            final int _tmpAmountPoints;
            _tmpAmountPoints = _cursor.getInt(_cursorIndexOfAmountPoints);
            final int _tmpAmountProduct;
            _tmpAmountProduct = _cursor.getInt(_cursorIndexOfAmountProduct);
            final int _tmpAmountToActivate;
            _tmpAmountToActivate = _cursor.getInt(_cursorIndexOfAmountToActivate);
            final double _tmpValueToActivate;
            _tmpValueToActivate = _cursor.getDouble(_cursorIndexOfValueToActivate);
            final int _tmpMaxActivation;
            _tmpMaxActivation = _cursor.getInt(_cursorIndexOfMaxActivation);
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            _tmpIsBanner = _tmp_1 != 0;
            final String _tmpUrlBanner;
            if (_cursor.isNull(_cursorIndexOfUrlBanner)) {
              _tmpUrlBanner = null;
            } else {
              _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            }
            final String _tmpDescriptionAtiv;
            if (_cursor.isNull(_cursorIndexOfDescriptionAtiv)) {
              _tmpDescriptionAtiv = null;
            } else {
              _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            if (_cursor.isNull(_cursorIndexOfUrlMedium)) {
              _tmpUrlMedium = null;
            } else {
              _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            }
            _item_1 = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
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
}
