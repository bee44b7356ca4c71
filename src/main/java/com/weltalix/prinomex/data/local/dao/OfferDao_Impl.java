/*
 * Room-backed SQLite access for the Offer table and a few related tables, exposed as
 * coroutine-style methods that take a Continuation and return Object. Writes go through reusable
 * adapters or shared statements and run on the transaction executor inside an explicit
 * transaction. Reads build and bind a pooled RoomSQLiteQuery on the calling thread, then map each
 * cursor row into a new Offer inside a Callable. Two composite operations run the interface's
 * default bodies inside a single withTransaction block, so every DAO call they make joins that one
 * transaction. All pieces share the one RoomDatabase passed to the constructor.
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

import com.weltalix.prinomex.domain.model.Offer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements OfferDao on one RoomDatabase. Each public method hands its work to
 * CoroutinesRoom.execute or RoomDatabaseKt.withTransaction, so callers suspend instead of
 * blocking. Every read maps the twenty Offer columns in one fixed order. If a column is added to
 * the entity, the insert SQL, both bind methods and every cursor block below must change together,
 * or the placeholder positions will no longer line up with the values.
 */
@SuppressWarnings("unchecked")
public final class OfferDao_Impl implements OfferDao {
  /**
   * Database that every adapter, shared statement and query below runs against. Its transaction
   * methods are used directly in each write path.
   */
  private final RoomDatabase __db;

  /**
   * Adapter that writes each Offer with the INSERT OR REPLACE statement built in the constructor.
   * Only insert uses it.
   */
  private final EntityInsertionAdapter<Offer> __insertionAdapterOfOffer;

  /**
   * Adapter that runs the full-row UPDATE keyed on offerId and subsidiaryId. Only update uses it,
   * and it returns the number of rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __updateAdapterOfOffer;

  /**
   * Shared DELETE statement for deleteAll. acquire hands out a compiled statement that must go
   * back through release, so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the adapters and the shared statement once per DAO instance. Their SQL comes from
   * createQuery, and Room compiles it when a statement is first needed, so construction runs no
   * SQL itself.
   */
  public OfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffer = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose unique or primary key already exists be deleted and written
        // again, so insert overwrites rows instead of failing. The twenty column names map to bind
        // positions 1 to 20 in the same order as bind below.
        return "INSERT OR REPLACE INTO `Offer` (`offerId`,`subsidiaryId`,`typeOffer`,`description`,`startDate`,`finalDate`,`spotlight`,`amountLimitPerClient`,`amountPoints`,`amountProduct`,`amountToActivate`,`valueToActivate`,`maxActivation`,`isBanner`,`urlBanner`,`descriptionAtiv`,`url`,`isAutomatic`,`mergeImage`,`urlMedium`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Offer value) {
        // A null offerId is stored as SQL NULL rather than failing here. Whether the table accepts
        // that depends on its own constraints.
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
        // The two dates are bound as 64-bit integers. The read paths below fetch them with getInt.
        stmt.bindLong(5, value.getStartDate());
        stmt.bindLong(6, value.getFinalDate());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads treat any
        // nonzero value as true.
        _tmp = value.getSpotlight() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getAmountLimitPerClient());
        stmt.bindLong(9, value.getAmountPoints());
        stmt.bindLong(10, value.getAmountProduct());
        stmt.bindLong(11, value.getAmountToActivate());
        // valueToActivate is the only REAL column written. The almost-there queries divide by it.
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
      }
    };
    this.__updateAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, so the surrounding
        // transaction in update rolls back. The WHERE keys are offerId and subsidiaryId taken from
        // the same object, so a row is found only if both already match.
        return "UPDATE OR ABORT `Offer` SET `offerId` = ?,`subsidiaryId` = ?,`typeOffer` = ?,`description` = ?,`startDate` = ?,`finalDate` = ?,`spotlight` = ?,`amountLimitPerClient` = ?,`amountPoints` = ?,`amountProduct` = ?,`amountToActivate` = ?,`valueToActivate` = ?,`maxActivation` = ?,`isBanner` = ?,`urlBanner` = ?,`descriptionAtiv` = ?,`url` = ?,`isAutomatic` = ?,`mergeImage` = ?,`urlMedium` = ? WHERE `offerId` = ? AND `subsidiaryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Offer value) {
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
        // Positions 21 and 22 repeat offerId and subsidiaryId for the WHERE clause. Because the
        // SET list also writes those columns from the same object, the key columns are set to
        // their existing values.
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
        // The table is named in lower case here, but SQLite matches table names without regard to
        // case, so this empties the same Offer table that the other statements use.
        final String _query = "DELETE FROM `offer`";
        return _query;
      }
    };
  }

  /**
   * Writes every offer in one transaction on Room's write path; the true flag marks the call as
   * transactional. If any row throws, endTransaction runs without the success mark and all rows in
   * this call are rolled back. An empty array commits an empty transaction.
   */
  @Override
  public Object insert(final Offer[] offers, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must come before the adapter call and endTransaction must run in
        // finally, so that a thrown exception still closes the transaction, uncommitted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOffer.insert(offers);
          // Without this mark, endTransaction would roll back every row just written. It is
          // reached only when insert returns normally.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each offer matched by its offerId and subsidiaryId, all in one transaction. It returns
   * the total count of rows changed. Offers with no matching row add 0, so passing 3 offers of
   * which 2 exist returns 2.
   */
  @Override
  public Object update(final Offer[] offers, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _result = 0;
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per element and sums the affected-row counts. The
          // += onto a zero start keeps that sum as the result.
          _result += __updateAdapterOfOffer.handleMultiple(offers);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the default body declared on OfferDao inside one Room transaction. Every DAO call that
   * body makes through this instance commits together, or rolls back together if it throws.
   */
  @Override
  public Object safeDeleteOffersAndActivatorsAndBonus(final List<String> offerIdsList,
      final String subsidiaryId, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // DefaultImpls holds the interface's default method body. Passing OfferDao_Impl.this lets
        // that body call the Room-backed methods of this class while the transaction from
        // withTransaction is active.
        return OfferDao.DefaultImpls.safeDeleteOffersAndActivatorsAndBonus(OfferDao_Impl.this, offerIdsList, subsidiaryId, __cont);
      }
    }, continuation);
  }

  /**
   * Same pattern as the safe delete above: the default body from OfferDao runs inside
   * withTransaction, so all the writes it makes commit as one unit or not at all.
   */
  @Override
  public Object safeSyncInsert(final Offer[] offers, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return OfferDao.DefaultImpls.safeSyncInsert(OfferDao_Impl.this, offers, __cont);
      }
    }, continuation);
  }

  /**
   * Removes every row from the Offer table in one transaction. No key is bound; the shared
   * statement has no placeholders.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released only after it ends.
        // That order keeps the compiled statement in use for the whole write.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release runs after endTransaction, in the finally block, so the shared statement goes
          // back even when the delete throws. Otherwise later deleteAll calls could not reuse it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns offers whose id is in the given list, for one subsidiary, whose start and end dates
   * bracket currentDate, whose typeOffer is neither 'X' nor 'Y', and that have at least one
   * CustomerOffer row for the given client or for '*'. Rows come back in whatever order SQLite
   * produces; the list order of the ids is not used to sort.
   */
  @Override
  public Object getOffersWithActivatorsInOrderList(final List<String> offerIdWithActivatorsInOrderList,
      final String subsidiaryId, final String currentDate, final String clientId,
      final Continuation<? super List<Offer>> continuation) {
    // The SQL is built at call time because the IN list needs one placeholder per id. Every other
    // argument keeps a fixed position after that list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("OFF.*");
    _stringBuilder.append(" FROM offer OFF");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE OFF.offerId IN (");
    // The list size sets how many placeholders follow IN. An empty list yields IN (), which SQLite
    // accepts and which matches nothing, so the result is an empty list.
    final int _inputSize = offerIdWithActivatorsInOrderList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND OFF.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND OFF.startDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND OFF.finalDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // This exclusion compares typeOffer with the two fixed literals. A NULL typeOffer makes NOT IN
    // evaluate to NULL, so such rows are dropped as well.
    _stringBuilder.append("                AND OFF.typeOffer not in ('X', 'Y') ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND EXISTS( ");
    _stringBuilder.append("\n");
    // EXISTS keeps the offer if any CustomerOffer row has the same offerId and subsidiaryId and
    // belongs to this client or to '*'. Several matching rows still return the offer once, because
    // EXISTS only tests for presence.
    _stringBuilder.append("                    SELECT 1 FROM CustomerOffer");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        WHERE OFF.offerId = CustomerOffer.offerId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            AND OFF.subsidiaryId = CustomerOffer.subsidiaryId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            AND (CustomerOffer.clientId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR CustomerOffer.clientId = '*')");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ) ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One placeholder each for subsidiaryId, the two date checks and clientId, plus one per id.
    // For 3 ids that is 7: ids at 1 to 3, subsidiaryId at 4, currentDate at 5 and 6, clientId at
    // 7.
    final int _argCount = 1 + 1 + 1 + 1 + _inputSize;
    // The query object comes from Room's pool. The finally block inside the Callable returns it,
    // so every path that runs the query must reach release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order starting at position 1. A null id binds NULL, and offerId IN (NULL)
    // never matches, so that entry adds no row.
    for (String _item : offerIdWithActivatorsInOrderList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Fixed arguments are placed by offset from the list size rather than by the running counter.
    // That keeps their positions right even if the loop above were changed.
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // currentDate is bound twice because the SQL compares it with startDate and again with
    // finalDate. A null date makes both comparisons NULL and returns no rows.
    _argIndex = 2 + _inputSize;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3 + _inputSize;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    // A null clientId still matches CustomerOffer rows whose clientId is '*', because of the OR in
    // the EXISTS clause.
    _argIndex = 4 + _inputSize;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // The false flag runs the read outside a Room transaction. The statement is already fully
    // bound here, so later changes to the arguments do not affect the query.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        // DBUtil.query runs the bound statement. false disables copying the cursor, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // at this point, before any row is read.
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
          // The result list is sized from the row count so it does not need to grow while rows are
          // added.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpStartDate;
            // Dates are read with getInt although they were written as longs, so a stored value
            // outside the int range would not come back unchanged.
            _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
            final int _tmpFinalDate;
            _tmpFinalDate = _cursor.getInt(_cursorIndexOfFinalDate);
            final boolean _tmpSpotlight;
            final int _tmp;
            // Booleans come back by testing the stored integer against 0, so any nonzero value,
            // not just 1, reads as true.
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
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            // Each row becomes a new Offer built through its twenty-argument constructor. The
            // argument order must match the constructor, not the column order of the table.
            _item_1 = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. Both run in finally, so an
          // exception thrown while mapping a row still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one offer by offerId and subsidiaryId and returns null if no row matches. There is no
   * date, type or customer filter, unlike the list query above.
   */
  @Override
  public Object getOfferWithMinimalValidate(final String offerId, final String subsidiaryId,
      final Continuation<? super Offer> continuation) {
    // Column names in SQLite ignore case, so Offer.OfferId refers to the same offerId column used
    // elsewhere. A null in either argument makes its equality test NULL, and the result is null.
    final String _sql = "SELECT Offer.* FROM Offer \n        WHERE Offer.OfferId = ? AND Offer.subsidiaryId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
          // Only the first row is mapped. If several rows matched the two keys, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
            _result = new Offer(_tmpOfferId,_tmpSubsidiaryId,_tmpTypeOffer,_tmpDescription,_tmpStartDate,_tmpFinalDate,_tmpSpotlight,_tmpAmountLimitPerClient,_tmpAmountPoints,_tmpAmountProduct,_tmpAmountToActivate,_tmpValueToActivate,_tmpMaxActivation,_tmpIsBanner,_tmpUrlBanner,_tmpDescriptionAtiv,_tmpUrl,_tmpIsAutomatic,_tmpMergeImage,_tmpUrlMedium);
          } else {
            // No row means the method returns null rather than throwing, so callers must check for
            // null.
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
   * Returns offers whose id is in offerIdList for one subsidiary, with no date or type filter. Ids
   * with no row are simply absent, so the result may be shorter than the input.
   */
  @Override
  public Object getOfferListWithMinimalValidate(final List<String> offerIdList,
      final String subsidiaryId, final Continuation<? super List<Offer>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("Offer.*");
    _stringBuilder.append(" FROM Offer ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE Offer.OfferId in (");
    // An empty list yields IN (), which matches nothing, so the result is empty. Duplicate ids
    // still return each matching row once, because IN tests membership.
    final int _inputSize = offerIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND Offer.subsidiaryId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per id plus one for subsidiaryId, which goes last. For 2 ids, subsidiaryId
    // binds at position 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : offerIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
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
          // Rows are mapped the same way as in the other list queries: one Offer per row, booleans
          // from nonzero integers, dates read as int.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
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
   * Same lookup as getOfferListWithMinimalValidate, but it also drops offers whose typeOffer is
   * 'X' or 'Y'.
   */
  @Override
  public Object getOfferListNotXAndY(final List<String> offerIdList, final String subsidiaryId,
      final Continuation<? super List<Offer>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("Offer.*");
    _stringBuilder.append(" FROM Offer WHERE Offer.OfferId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        in (");
    final int _inputSize = offerIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND Offer.subsidiaryId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // The type filter is literal SQL, not a bound argument, so it adds no placeholder. _argCount
    // therefore counts only the ids and subsidiaryId.
    _stringBuilder.append("        AND Offer.typeOffer not in ('X', 'Y')");
    final String _sql = _stringBuilder.toString();
    // For 4 ids the count is 5, and subsidiaryId binds at position 5, after the last id.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : offerIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        // The result keeps the row order SQLite returns. No ORDER BY is given, so callers should
        // not rely on it.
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
          while(_cursor.moveToNext()) {
            final Offer _item_1;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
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
   * Returns the offers linked through OfferCategory to groupId for one subsidiary. The results are
   * sorted by offerId and each offer appears only once.
   */
  @Override
  public Object getOffersFromCategory(final String groupId, final String subsidiaryId,
      final Continuation<? super List<Offer>> continuation) {
    // DISTINCT removes copies when an offer has more than one matching OfferCategory row.
    // Placeholder 1 filters the category's subsidiary in the join, 2 is the groupId, and 3 filters
    // the offer's subsidiary.
    final String _sql = "SELECT DISTINCT Offer.* FROM Offer \n        INNER JOIN OfferCategory ON OfferCategory.offerId = Offer.offerId \n        AND OfferCategory.subsidiaryId = ?\n        WHERE OfferCategory.groupId = ? \n        AND Offer.subsidiaryId = ?\n        ORDER BY Offer.offerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // subsidiaryId fills both positions 1 and 3, so the category row and the offer must belong to
    // the same subsidiary. A null there matches nothing.
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // groupId sits between the two subsidiary bindings because of where it appears in the SQL
    // text, not because of the parameter order of this method.
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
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
          // The ORDER BY in the SQL sets the list order, so results come back ascending by offerId
          // as compared by SQLite.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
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
   * Finds offers in a category, present in the given order, whose activation progress is above a
   * threshold read from AppParams under keyId. Progress is (amountToActivate minus the order's
   * remainingAmountToActivate) divided by amountToActivate, and the threshold is that parameter's
   * value divided by 100.
   */
  @Override
  public Object offerAlmostThereByCategoryId(final String subsidiaryId, final String keyId,
      final String groupId, final String orderId, final Continuation<? super List<Offer>> continuation) {
    // Example: amountToActivate 10 and remaining 3 give 7 divided by 10, which is 0.7. A stored
    // value of 60 gives 0.6, so the offer is included. Division by zero yields NULL in SQLite,
    // which COALESCE turns into 0. If AppParams has no row for keyId, the comparison is NULL and
    // no offer qualifies.
    final String _sql = "\n            SELECT Offer.* FROM Offer\n                INNER JOIN OfferCategory\n                    ON Offer.offerId == OfferCategory.offerId\n                    AND OfferCategory.subsidiaryId = ?\n                    AND OfferCategory.groupId = ?\n                INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId\n                    AND OfferInOrder.orderId = ?\n                    AND OfferInOrder.subsidiaryId = ?\n                WHERE Offer.subsidiaryId = ? AND OfferCategory.groupId = ?\n                    AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = ? LIMIT 1) AS REAL) / 100\n        ";
    // Seven placeholders in SQL order: subsidiaryId, groupId, orderId, subsidiaryId, subsidiaryId,
    // groupId, keyId. These differ from the method's parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // Position 1 limits the OfferCategory join to this subsidiary. Positions 4 and 5 later bind
    // the same value for OfferInOrder and for Offer.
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
    // orderId binds only the OfferInOrder join, so offers that have no row for this order are
    // excluded before any ratio is computed.
    _argIndex = 3;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 4;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    _argIndex = 5;
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // groupId is bound a second time for the WHERE clause, which repeats the condition already in
    // the join. Both positions must hold the same value.
    _argIndex = 6;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // keyId selects the AppParams row whose value is the percentage threshold. LIMIT 1 uses a
    // single row even if the key repeats.
    _argIndex = 7;
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    // The read runs outside a transaction. Offers matching more than one category row for this
    // group can appear more than once, because this query has no DISTINCT.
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
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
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
   * Returns offers active on currentDate for one subsidiary and present in the given order, where
   * progress on the amount goal or on the value goal is above percentToAlmostThere percent. Unlike
   * the category version, the threshold comes from the caller, not from AppParams.
   */
  @Override
  public Object offerAlmostThere(final String subsidiaryId, final double percentToAlmostThere,
      final String currentDate, final String orderId,
      final Continuation<? super List<Offer>> continuation) {
    // Either ratio is enough because of the OR. Example with percent 50: amountToActivate 4 and
    // remaining 1 give 0.75, and 0.75 > 0.5 includes the offer. A goal of 0 divides by zero, which
    // gives NULL and then 0 through COALESCE, so that side cannot qualify for a non-negative
    // threshold.
    final String _sql = "\n        SELECT Offer.* FROM Offer \n            INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId \n                AND OfferInOrder.orderId = ? \n            WHERE Offer.subsidiaryId = ? \n                AND Offer.startDate <= ? \n                AND Offer.finalDate >= ? \n                AND (\n                    COALESCE(\n                        CAST(Offer.amountToActivate - OfferInOrder.remainingAmountToActivate AS REAL) / CAST(Offer.amountToActivate AS REAL)\n                    , 0) > ? / 100\n                    OR COALESCE(\n                        CAST(Offer.valueToActivate - OfferInOrder.remainingValueToActivate AS REAL) / CAST(Offer.valueToActivate AS REAL)\n                    , 0) > ? / 100 \n                )\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Placeholder order follows the SQL: orderId, subsidiaryId, currentDate twice, then the
    // percentage twice.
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
    // currentDate fills both the startDate and finalDate checks, so the offer must be active on
    // that exact date.
    _argIndex = 3;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 5;
    // The percentage is bound as a double, so ? / 100 is real division. For 50 that gives 0.5,
    // where integer division would give 0.
    _statement.bindDouble(_argIndex, percentToAlmostThere);
    _argIndex = 6;
    // The same percentage is bound again for the value-based ratio. Both sides of the OR use one
    // threshold.
    _statement.bindDouble(_argIndex, percentToAlmostThere);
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
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final String _tmpSubsidiaryId;
            _tmpSubsidiaryId = _cursor.getString(_cursorIndexOfSubsidiaryId);
            final String _tmpTypeOffer;
            _tmpTypeOffer = _cursor.getString(_cursorIndexOfTypeOffer);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
            _tmpUrlBanner = _cursor.getString(_cursorIndexOfUrlBanner);
            final String _tmpDescriptionAtiv;
            _tmpDescriptionAtiv = _cursor.getString(_cursorIndexOfDescriptionAtiv);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsAutomatic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAutomatic);
            _tmpIsAutomatic = _tmp_2 != 0;
            final boolean _tmpMergeImage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMergeImage);
            _tmpMergeImage = _tmp_3 != 0;
            final String _tmpUrlMedium;
            _tmpUrlMedium = _cursor.getString(_cursorIndexOfUrlMedium);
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
   * Counts offers matching one offerId that are active on currentDate, present in the order, and
   * past the AppParams threshold for keyId. Progress is measured only on the amount goal. A result
   * above 0 means the offer qualifies.
   */
  @Override
  public Object isOfferAlmostThere(final String orderId, final String offerId,
      final String subsidiaryId, final String keyId, final String currentDate,
      final Continuation<? super Integer> continuation) {
    // COUNT without GROUP BY always returns exactly one row, so a non-qualifying offer gives 0
    // rather than no row. The ratio and threshold work as in offerAlmostThereByCategoryId,
    // including 0 for a zero goal and no match when the key has no AppParams row.
    final String _sql = "\n        SELECT COUNT(Offer.offerId) FROM Offer \n            INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId \n                AND OfferInOrder.orderId = ? \n            WHERE Offer.OfferId = ? \n                AND Offer.subsidiaryId = ? \n                AND Offer.startDate <= ? \n                AND Offer.finalDate >= ? \n            AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = ? LIMIT 1) AS REAL) / 100\n    ";
    // Six placeholders in SQL order: orderId, offerId, subsidiaryId, currentDate for startDate,
    // currentDate for finalDate, keyId.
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
    if (subsidiaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subsidiaryId);
    }
    // The same currentDate fills positions 4 and 5 for the start and end bounds, so a null date
    // makes the count 0.
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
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
          // The checks for no row and for a NULL value guard the mapping. With a COUNT query the
          // first row exists and holds an integer, so the normal result is a count of 0 or more.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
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
    }, continuation);
  }

  /**
   * Deletes OfferBonusProduct rows whose offerId is in the list for one subsidiary, in its own
   * transaction on Room's write path. An empty list gives IN (), which deletes nothing.
   */
  @Override
  public Object deleteBonusProductsByOfferIdsList(final List<String> offerIdsList,
      final String subsidiaryId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike the reads, the SQL here is built inside the Callable, on the executor thread,
        // because the statement is compiled from the database right there.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM OfferBonusProduct WHERE offerId in (");
        final int _inputSize = offerIdsList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND subsidiaryId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled for each call, since the number of placeholders depends on
        // the list size. It is not taken from a shared pool.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from position 1 and subsidiaryId binds last. A null id binds NULL, which
        // matches no row in IN.
        for (String _item : offerIdsList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        // The delete runs in an explicit transaction. When called from the withTransaction block
        // in safeDeleteOffersAndActivatorsAndBonus, this transaction nests inside that outer one.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same flow as deleteBonusProductsByOfferIdsList, but it targets the offerActivatorProduct
   * table. Rows are removed by offerId list and subsidiaryId, in one transaction.
   */
  @Override
  public Object deleteActivatorsProductsByOfferIdsList(final List<String> offerIdsList,
      final String subsidiaryId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM offerActivatorProduct WHERE offerId in (");
        final int _inputSize = offerIdsList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND subsidiaryId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The placeholder count comes from the list size, so for 3 ids subsidiaryId binds at
        // position 4.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : offerIdsList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes Offer rows whose offerId is in the list for one subsidiary. Related rows in other
   * tables are left alone here; the two methods above handle bonus and activator rows.
   */
  @Override
  public Object deleteByOffer(final List<String> offerIdsList, final String subsidiaryId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list is sized to offerIdsList, so an empty list deletes nothing and a null
        // subsidiaryId matches no row.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Offer WHERE offerId in (");
        final int _inputSize = offerIdsList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND subsidiaryId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : offerIdsList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        if (subsidiaryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subsidiaryId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but this method drops that
          // count and returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
