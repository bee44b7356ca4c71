/*
 * Defines the concrete SQLite schema behind AppDatabase and hands out one lazily built DAO object
 * per entity type. createOpenHelper wires a RoomOpenHelper delegate that can create all 40 tables
 * and their indices, drop them, and check an existing file column by column against the expected
 * layout. createInvalidationTracker lists the same table names so that query observers are told
 * when those tables change. clearAllTables empties every table inside one transaction and then
 * compacts the file. Each DAO getter builds its object on first use and returns the same instance
 * afterwards, guarding creation with the database's own monitor.
 */
package com.weltalix.prinomex.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weltalix.prinomex.model.dao.AppParamsDao;
import com.weltalix.prinomex.model.dao.AppParamsDao_Impl;
import com.weltalix.prinomex.model.dao.CharterDao;
import com.weltalix.prinomex.model.dao.CharterDao_Impl;
import com.weltalix.prinomex.model.dao.ClientDao;
import com.weltalix.prinomex.model.dao.ClientDao_Impl;
import com.weltalix.prinomex.model.dao.ClientPaymentConditionDao;
import com.weltalix.prinomex.model.dao.ClientPaymentConditionDao_Impl;
import com.weltalix.prinomex.model.dao.ClientPaymentFormDao;
import com.weltalix.prinomex.model.dao.ClientPaymentFormDao_Impl;
import com.weltalix.prinomex.model.dao.ConfigurationDao;
import com.weltalix.prinomex.model.dao.ConfigurationDao_Impl;
import com.weltalix.prinomex.model.dao.CustomerOfferDao;
import com.weltalix.prinomex.model.dao.CustomerOfferDao_Impl;
import com.weltalix.prinomex.model.dao.EscalatedDao;
import com.weltalix.prinomex.model.dao.EscalatedDao_Impl;
import com.weltalix.prinomex.model.dao.EscalatedInOrderDao;
import com.weltalix.prinomex.model.dao.EscalatedInOrderDao_Impl;
import com.weltalix.prinomex.model.dao.EscalatedProductDao;
import com.weltalix.prinomex.model.dao.EscalatedProductDao_Impl;
import com.weltalix.prinomex.model.dao.EscalatedRangeProductDao;
import com.weltalix.prinomex.model.dao.EscalatedRangeProductDao_Impl;
import com.weltalix.prinomex.model.dao.FamilyProductDao;
import com.weltalix.prinomex.model.dao.FamilyProductDao_Impl;
import com.weltalix.prinomex.model.dao.ForYouProductListDao;
import com.weltalix.prinomex.model.dao.ForYouProductListDao_Impl;
import com.weltalix.prinomex.model.dao.GlobalValueDao;
import com.weltalix.prinomex.model.dao.GlobalValueDao_Impl;
import com.weltalix.prinomex.model.dao.GroupDao;
import com.weltalix.prinomex.model.dao.GroupDao_Impl;
import com.weltalix.prinomex.model.dao.OfferActivatorProductDao;
import com.weltalix.prinomex.model.dao.OfferActivatorProductDao_Impl;
import com.weltalix.prinomex.model.dao.OfferBonusProductDao;
import com.weltalix.prinomex.model.dao.OfferBonusProductDao_Impl;
import com.weltalix.prinomex.model.dao.OfferCategoryDao;
import com.weltalix.prinomex.model.dao.OfferCategoryDao_Impl;
import com.weltalix.prinomex.model.dao.OfferDao;
import com.weltalix.prinomex.model.dao.OfferDao_Impl;
import com.weltalix.prinomex.model.dao.OfferInOrderDao;
import com.weltalix.prinomex.model.dao.OfferInOrderDao_Impl;
import com.weltalix.prinomex.model.dao.OrderDao;
import com.weltalix.prinomex.model.dao.OrderDao_Impl;
import com.weltalix.prinomex.model.dao.OrderItemDao;
import com.weltalix.prinomex.model.dao.OrderItemDao_Impl;
import com.weltalix.prinomex.model.dao.OrderItemOfferDao;
import com.weltalix.prinomex.model.dao.OrderItemOfferDao_Impl;
import com.weltalix.prinomex.model.dao.PaymentConditionDao;
import com.weltalix.prinomex.model.dao.PaymentConditionDao_Impl;
import com.weltalix.prinomex.model.dao.PaymentFormDao;
import com.weltalix.prinomex.model.dao.PaymentFormDao_Impl;
import com.weltalix.prinomex.model.dao.PriceTableClientDao;
import com.weltalix.prinomex.model.dao.PriceTableClientDao_Impl;
import com.weltalix.prinomex.model.dao.PriceTableDao;
import com.weltalix.prinomex.model.dao.PriceTableDao_Impl;
import com.weltalix.prinomex.model.dao.PriceTableProductDao;
import com.weltalix.prinomex.model.dao.PriceTableProductDao_Impl;
import com.weltalix.prinomex.model.dao.ProductDao;
import com.weltalix.prinomex.model.dao.ProductDao_Impl;
import com.weltalix.prinomex.model.dao.ProductExceptionDao;
import com.weltalix.prinomex.model.dao.ProductExceptionDao_Impl;
import com.weltalix.prinomex.model.dao.ProductForYouProductListDao;
import com.weltalix.prinomex.model.dao.ProductForYouProductListDao_Impl;
import com.weltalix.prinomex.model.dao.ProductStockDao;
import com.weltalix.prinomex.model.dao.ProductStockDao_Impl;
import com.weltalix.prinomex.model.dao.ProductToNotifyDao;
import com.weltalix.prinomex.model.dao.ProductToNotifyDao_Impl;
import com.weltalix.prinomex.model.dao.RestrictedMixClientDao;
import com.weltalix.prinomex.model.dao.RestrictedMixClientDao_Impl;
import com.weltalix.prinomex.model.dao.RestrictedMixDao;
import com.weltalix.prinomex.model.dao.RestrictedMixDao_Impl;
import com.weltalix.prinomex.model.dao.SimilarProductDao;
import com.weltalix.prinomex.model.dao.SimilarProductDao_Impl;
import com.weltalix.prinomex.model.dao.SubGroupDao;
import com.weltalix.prinomex.model.dao.SubGroupDao_Impl;
import com.weltalix.prinomex.model.dao.SubsidiaryDao;
import com.weltalix.prinomex.model.dao.SubsidiaryDao_Impl;
import com.weltalix.prinomex.model.dao.UserClientDao;
import com.weltalix.prinomex.model.dao.UserClientDao_Impl;
import com.weltalix.prinomex.model.dao.UserDao;
import com.weltalix.prinomex.model.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The warnings are suppressed because the library calls made below include deprecated members, and
 * the class is final because nothing is meant to extend it. Every table name written in this class
 * has to stay the same in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, because each of those places refers to the tables
 * only by literal string.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts as null and is filled at most once by its matching getter. The fields
  // are volatile so that a thread doing the unlocked null check in a getter sees a fully built DAO
  // object, not a reference published before its constructor finished. Nothing here ever resets a
  // field to null, so a DAO object lives as long as this database object.
  private volatile UserDao _userDao;

  private volatile ConfigurationDao _configurationDao;

  private volatile OfferDao _offerDao;

  private volatile GlobalValueDao _globalValueDao;

  private volatile ClientDao _clientDao;

  private volatile PriceTableDao _priceTableDao;

  private volatile PaymentConditionDao _paymentConditionDao;

  private volatile PaymentFormDao _paymentFormDao;

  private volatile GroupDao _groupDao;

  private volatile CharterDao _charterDao;

  private volatile SubGroupDao _subGroupDao;

  private volatile OrderDao _orderDao;

  private volatile OrderItemDao _orderItemDao;

  private volatile ProductDao _productDao;

  private volatile CustomerOfferDao _customerOfferDao;

  // This field is filled by getBonusProductDao, whose method name does not follow the type name
  // the way the other getters do.
  private volatile OfferBonusProductDao _offerBonusProductDao;

  // This field is filled by getActivatorProductDao, not by a getter named after the type, and it
  // serves the OfferActivatorProduct table.
  private volatile OfferActivatorProductDao _offerActivatorProductDao;

  private volatile PriceTableProductDao _priceTableProductDao;

  private volatile EscalatedProductDao _escalatedProductDao;

  private volatile AppParamsDao _appParamsDao;

  private volatile PriceTableClientDao _priceTableClientDao;

  private volatile ForYouProductListDao _forYouProductListDao;

  private volatile ProductForYouProductListDao _productForYouProductListDao;

  private volatile EscalatedDao _escalatedDao;

  private volatile EscalatedRangeProductDao _escalatedRangeProductDao;

  private volatile SubsidiaryDao _subsidiaryDao;

  private volatile ClientPaymentFormDao _clientPaymentFormDao;

  private volatile ClientPaymentConditionDao _clientPaymentConditionDao;

  private volatile RestrictedMixDao _restrictedMixDao;

  private volatile OfferCategoryDao _offerCategoryDao;

  private volatile RestrictedMixClientDao _restrictedMixClientDao;

  // Despite its name, this DAO is handed out by getProductFamilyDao and pairs with the table named
  // ProductFamily, not FamilyProduct.
  private volatile FamilyProductDao _familyProductDao;

  private volatile SimilarProductDao _similarProductDao;

  private volatile ProductStockDao _productStockDao;

  private volatile OfferInOrderDao _offerInOrderDao;

  private volatile ProductToNotifyDao _productToNotifyDao;

  private volatile OrderItemOfferDao _orderItemOfferDao;

  private volatile EscalatedInOrderDao _escalatedInOrderDao;

  private volatile UserClientDao _userClientDao;

  private volatile ProductExceptionDao _productExceptionDao;

  // Builds the SupportSQLiteOpenHelper that the base class uses for all connections. The anonymous
  // delegate defined below supplies schema creation, dropping, lifecycle hooks and validation.
  // RoomOpenHelper then chooses which of them to run depending on whether the file is new, needs
  // an upgrade, or already matches. The two strings passed after the delegate are the identity
  // hashes RoomOpenHelper compares against the one stored in the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 12 is the schema version. When an existing file reports a different version,
    // RoomOpenHelper looks for migrations in the configuration. If it finds none and destructive
    // fallback is allowed, it calls dropAllTables and then createAllTables. Any change to the
    // statements below therefore needs this number raised, together with a matching migration or
    // accepted data loss.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // Runs only when RoomOpenHelper sees a database with no tables of this schema, either on
      // first creation or after a destructive drop. Every statement uses IF NOT EXISTS, so
      // re-running it over tables that are already present leaves them and their rows untouched.
      // Column types and NOT NULL flags written here must agree exactly with the TableInfo entries
      // in onValidateSchema, or the next validation fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The three-part key means the same product can appear once per offer and subsidiary. Key
        // order here is offerId, productId, subsidiaryId, which is why onValidateSchema later
        // gives productId key position 2 even though it is declared first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfferActivatorProduct` (`productId` TEXT NOT NULL, `minActivationAmount` INTEGER NOT NULL, `minActivationValue` REAL NOT NULL, `discount` REAL NOT NULL, `offerId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`offerId`, `productId`, `subsidiaryId`))");
        // The two non-unique indices cover lookups by product within an offer and by offer alone.
        // onValidateSchema expects both by exact name and column order, so renaming or reordering
        // either breaks validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfferActivatorProduct_productId_offerId` ON `OfferActivatorProduct` (`productId`, `offerId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfferActivatorProduct_offerId` ON `OfferActivatorProduct` (`offerId`)");
        // Stores key/value rows keyed only by keyId, so writing the same keyId twice has to
        // replace or conflict with the earlier row; duplicates cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppParams` (`keyId` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`keyId`))");
        // Shares its key layout and index pair with OfferActivatorProduct: offerId, productId and
        // subsidiaryId together identify a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfferBonusProduct` (`productId` TEXT NOT NULL, `rewardProduct` INTEGER NOT NULL, `offerId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`offerId`, `productId`, `subsidiaryId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfferBonusProduct_productId_offerId` ON `OfferBonusProduct` (`productId`, `offerId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfferBonusProduct_offerId` ON `OfferBonusProduct` (`offerId`)");
        // installmentTitle is part of the key, so one charter in one subsidiary can hold several
        // rows that differ only by that integer. Dates such as expiringDate and paymentDate are
        // kept as TEXT, unlike the INTEGER dates of Offer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Charter` (`charterId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `charterNumber` TEXT NOT NULL, `installmentTitle` INTEGER NOT NULL, `paymentFormDescription` TEXT NOT NULL, `billetCod` TEXT NOT NULL, `expiringDate` TEXT NOT NULL, `paymentDate` TEXT NOT NULL, `charterValue` REAL NOT NULL, `charterBalance` REAL NOT NULL, `delayedDays` TEXT NOT NULL, `subsidiaryName` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`charterId`, `subsidiaryId`, `installmentTitle`))");
        // city and timeStamp are the only columns of this table without NOT NULL. The validation
        // entries for them carry notNull false, and every other column must always receive a value
        // on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`clientId` TEXT NOT NULL, `businessName` TEXT NOT NULL, `cnpj` TEXT NOT NULL, `address` TEXT NOT NULL, `neighborhood` TEXT NOT NULL, `city` TEXT, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `situation` TEXT NOT NULL, `creditLimit` REAL NOT NULL, `availableCredit` REAL NOT NULL, `percentageCreditTolerance` REAL NOT NULL, `fantasyName` TEXT NOT NULL, `inscription` TEXT NOT NULL, `userId` TEXT NOT NULL, `risk` INTEGER NOT NULL, `type` INTEGER NOT NULL, `phone` TEXT NOT NULL, `cellphone` TEXT NOT NULL, `contactName` TEXT NOT NULL, `groupId` TEXT NOT NULL, `priceTableId` TEXT NOT NULL, `priceTableDescription` TEXT NOT NULL, `timeStamp` TEXT, `attendanceSequential` INTEGER NOT NULL, `bestDayToBuy` TEXT NOT NULL, `selected` INTEGER NOT NULL, `defaultPaymentFormId` TEXT NOT NULL, `defaultPaymentConditionId` TEXT NOT NULL, `deliveryPrediction` INTEGER NOT NULL, `dateLastPurchase` TEXT NOT NULL, `valueLastPurchase` TEXT NOT NULL, PRIMARY KEY(`clientId`))");
        // A single integer key, so each configurationId holds one host and port pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`configurationId` INTEGER NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, PRIMARY KEY(`configurationId`))");
        // Declared column order differs from key order. The key is subsidiaryId, clientId,
        // offerId, which gives them positions 1, 2 and 3 in validation, while typeOffer stays out
        // of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerOffer` (`typeOffer` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `offerId` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`subsidiaryId`, `clientId`, `offerId`))");
        // Only escalatedId forms the key, so subsidiaryId is a plain column here. This differs
        // from EscalatedProduct and EscalatedRangeProduct, where subsidiaryId is part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Escalated` (`escalatedId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `validStartDate` TEXT NOT NULL, `validEndDate` TEXT NOT NULL, PRIMARY KEY(`escalatedId`))");
        // Indexes escalatedId together with subsidiaryId even though escalatedId alone is already
        // unique through the key. The index name is checked verbatim during validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Escalated_escalatedId_subsidiaryId` ON `Escalated` (`escalatedId`, `subsidiaryId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EscalatedProduct` (`escalatedId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `productId` TEXT NOT NULL, PRIMARY KEY(`escalatedId`, `subsidiaryId`, `productId`))");
        // One row per subsidiary, escalation and sequenceId pairs an INTEGER range with a REAL
        // discount. Column names are quoted with backticks throughout, which keeps any word the
        // SQL parser might treat specially usable as a column name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EscalatedRangeProduct` (`subsidiaryId` TEXT NOT NULL, `escalatedId` TEXT NOT NULL, `sequenceId` TEXT NOT NULL, `range` INTEGER NOT NULL, `discount` REAL NOT NULL, PRIMARY KEY(`subsidiaryId`, `escalatedId`, `sequenceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ForYouProductList` (`forYouProductListId` TEXT NOT NULL, `description` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`forYouProductListId`, `subsidiaryId`))");
        // selectedCompany is the one nullable column here. The three indices below all include it
        // or selectedClientId, and each must match validation by name and column list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalValue` (`globalValueId` INTEGER NOT NULL, `selectedCompany` TEXT, `applicationVersion` TEXT NOT NULL, `firebaseToken` TEXT NOT NULL, `selectedClientId` TEXT NOT NULL, `fullSyncDone` INTEGER NOT NULL, `lastFullSync` TEXT NOT NULL, `lastPartialSync` TEXT NOT NULL, `useGzip` INTEGER NOT NULL, PRIMARY KEY(`globalValueId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GlobalValue_selectedCompany` ON `GlobalValue` (`selectedCompany`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GlobalValue_selectedClientId` ON `GlobalValue` (`selectedClientId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GlobalValue_selectedCompany_selectedClientId` ON `GlobalValue` (`selectedCompany`, `selectedClientId`)");
        // Group is an SQL keyword, so the table name must stay wrapped in backticks in every
        // statement that names it, including the DROP and DELETE statements further down. The
        // three image URL columns and timeStamp accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`groupId` TEXT NOT NULL, `imageUrl` TEXT, `description` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `timeStamp` TEXT, `lucky` INTEGER NOT NULL, `imageMediumUrl` TEXT, `imageLargeUrl` TEXT, PRIMARY KEY(`groupId`, `subsidiaryId`))");
        // startDate and finalDate are INTEGER here while other tables keep dates as TEXT.
        // Validation compares type affinity, so switching either column's type requires a
        // migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (`offerId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `typeOffer` TEXT NOT NULL, `description` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `finalDate` INTEGER NOT NULL, `spotlight` INTEGER NOT NULL, `amountLimitPerClient` INTEGER NOT NULL, `amountPoints` INTEGER NOT NULL, `amountProduct` INTEGER NOT NULL, `amountToActivate` INTEGER NOT NULL, `valueToActivate` REAL NOT NULL, `maxActivation` INTEGER NOT NULL, `isBanner` INTEGER NOT NULL, `urlBanner` TEXT NOT NULL, `descriptionAtiv` TEXT NOT NULL, `url` TEXT NOT NULL, `isAutomatic` INTEGER NOT NULL, `mergeImage` INTEGER NOT NULL, `urlMedium` TEXT NOT NULL, PRIMARY KEY(`offerId`, `subsidiaryId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Offer_offerId_subsidiaryId` ON `Offer` (`offerId`, `subsidiaryId`)");
        // The key is groupId, subsidiaryId, offerId, and the separate index covers queries on
        // subsidiaryId alone, which the key cannot serve because subsidiaryId is not its first
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfferCategory` (`categoryName` TEXT NOT NULL, `url` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `offerId` TEXT NOT NULL, PRIMARY KEY(`groupId`, `subsidiaryId`, `offerId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfferCategory_subsidiaryId` ON `OfferCategory` (`subsidiaryId`)");
        // Order is an SQL keyword, so its name must stay quoted in every statement. Unlike
        // OrderItem, timeStamp here is NOT NULL, and orderId with subsidiaryId forms the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`orderId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `clientId` TEXT NOT NULL, `paymentConditionDescription` TEXT NOT NULL, `paymentFormDescription` TEXT NOT NULL, `nf` TEXT NOT NULL, `itemsCount` INTEGER NOT NULL, `orderDate` TEXT NOT NULL, `quotationCod` TEXT NOT NULL, `billingDate` TEXT NOT NULL, `orderTypeDescription` TEXT NOT NULL, `orderSituationDescription` TEXT NOT NULL, `orderSituationType` INTEGER NOT NULL, `shippingValue` REAL NOT NULL, `deliveryDate` TEXT NOT NULL, `orderOrigin` TEXT NOT NULL, `sent` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `close` INTEGER NOT NULL, `paymentFormId` TEXT NOT NULL, `paymentConditionId` TEXT NOT NULL, `installmentsId` TEXT NOT NULL, `billingPrice` REAL NOT NULL, `observation` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`orderId`, `subsidiaryId`))");
        // The key spans five columns in the order orderItemId, subsidiaryId, offerId, subsidized,
        // orderId. The same item can therefore appear once per offer and once per subsidized flag
        // within an order, for example one row with subsidized 0 and another with subsidized 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItem` (`orderItemId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `billedAmount` INTEGER NOT NULL, `sellingPrice` REAL NOT NULL, `tablePrice` REAL NOT NULL, `tablePriceWithPaymentCondition` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountValue` REAL NOT NULL, `totalDiscount` REAL NOT NULL, `barcode` TEXT NOT NULL, `inOffer` INTEGER NOT NULL, `timeStamp` TEXT, `sent` INTEGER NOT NULL, `subsidized` INTEGER NOT NULL, `offerId` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `valueCommission` REAL NOT NULL, `createAt` INTEGER NOT NULL, `originalSubsidizedAmount` INTEGER NOT NULL, PRIMARY KEY(`orderItemId`, `subsidiaryId`, `offerId`, `subsidized`, `orderId`))");
        // Both indices start with orderItemId. The first serves lookups by item, order and
        // subsidiary, and the second mirrors the first four key columns.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderItem_orderItemId_orderId_subsidiaryId` ON `OrderItem` (`orderItemId`, `orderId`, `subsidiaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderItem_orderItemId_subsidiaryId_offerId_subsidized` ON `OrderItem` (`orderItemId`, `subsidiaryId`, `offerId`, `subsidized`)");
        // Links an order item to an offer with an INTEGER amount. Every column except amount
        // belongs to the key, so one item and offer pair occurs once per order and subsidiary.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItemOffer` (`orderItemId` TEXT NOT NULL, `offerId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`orderItemId`, `offerId`, `orderId`, `subsidiaryId`))");
        // Keyed by paymentConditionId alone, so subsidiaryId and paymentFormId are ordinary
        // columns, and two subsidiaries cannot store the same condition id separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentCondition` (`paymentConditionId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `description` TEXT NOT NULL, `paymentFormId` TEXT NOT NULL, `percentage` REAL NOT NULL, PRIMARY KEY(`paymentConditionId`))");
        // This table is named ProductFamily, and its access goes through FamilyProductDao returned
        // by getProductFamilyDao. Every column is part of the key, so a product can belong to
        // several families.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductFamily` (`productId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `familyId` TEXT NOT NULL, PRIMARY KEY(`productId`, `subsidiaryId`, `familyId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentForm` (`paymentFormId` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`paymentFormId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceTable` (`priceTableId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `description` TEXT NOT NULL, `validStartDate` TEXT NOT NULL, `validEndDate` TEXT NOT NULL, PRIMARY KEY(`priceTableId`, `subsidiaryId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PriceTable_priceTableId_subsidiaryId` ON `PriceTable` (`priceTableId`, `subsidiaryId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceTableClient` (`priceTableId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`priceTableId`, `subsidiaryId`, `clientId`))");
        // The key includes tes and the REAL column price, so two rows for the same table,
        // subsidiary and product are kept separately whenever tes or price differ. The extra index
        // covers lookups by the first three key columns without naming tes or price.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceTableProduct` (`priceTableId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `productId` TEXT NOT NULL, `tes` TEXT NOT NULL, `price` REAL NOT NULL, `frozenPrice` INTEGER NOT NULL, PRIMARY KEY(`priceTableId`, `subsidiaryId`, `productId`, `tes`, `price`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PriceTableProduct_priceTableId_subsidiaryId_productId` ON `PriceTableProduct` (`priceTableId`, `subsidiaryId`, `productId`)");
        // The widest entity, with 32 NOT NULL columns and a productId, subsidiaryId key. Several
        // numeric-sounding values such as valueCommission are stored as TEXT, and validation
        // enforces that choice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`productId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `description` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `unit` TEXT NOT NULL, `secondUnit` TEXT NOT NULL, `barcode` TEXT NOT NULL, `maxDiscount` REAL NOT NULL, `brand` TEXT NOT NULL, `quantityProductLimit` INTEGER NOT NULL, `multipleSale` INTEGER NOT NULL, `galleryProduct` TEXT NOT NULL, `groupId` TEXT NOT NULL, `subgroupId` TEXT NOT NULL, `provider` TEXT NOT NULL, `rank` TEXT NOT NULL, `article` TEXT NOT NULL, `cashierConversion` INTEGER NOT NULL, `unitConversion` INTEGER NOT NULL, `lastPurchase` TEXT NOT NULL, `subsidized` INTEGER NOT NULL, `photoLarge` TEXT NOT NULL, `photoMedium` TEXT NOT NULL, `addDate` TEXT NOT NULL, `lucky` INTEGER NOT NULL, `family` INTEGER NOT NULL, `important` INTEGER NOT NULL, `typeCommission` TEXT NOT NULL, `valueCommission` TEXT NOT NULL, `defaultPrice` REAL NOT NULL, `sequential` INTEGER NOT NULL, `stockTurnover` INTEGER NOT NULL, PRIMARY KEY(`productId`, `subsidiaryId`))");
        // Two overlapping indices both start with groupId and subgroupId. One adds subsidized
        // before subsidiaryId and the other goes straight to subsidiaryId, so filters with or
        // without subsidized can both use an index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Product_groupId_subgroupId_subsidized_subsidiaryId` ON `Product` (`groupId`, `subgroupId`, `subsidized`, `subsidiaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Product_groupId_subgroupId_subsidiaryId` ON `Product` (`groupId`, `subgroupId`, `subsidiaryId`)");
        // clientId is part of the key, so the same product can sit in the same list once per
        // client.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductForYouProductList` (`productId` TEXT NOT NULL, `forYouProductListId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`productId`, `forYouProductListId`, `subsidiaryId`, `clientId`))");
        // stock is TEXT, not a number, and each product has one stock row per subsidiary.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductStock` (`productId` TEXT NOT NULL, `stock` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`productId`, `subsidiaryId`))");
        // The key has no subsidiaryId, so a product and client pair appears once regardless of
        // subsidiary.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductToNotify` (`productId` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`productId`, `clientId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RestrictedMix` (`clientId` TEXT NOT NULL, `productId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`clientId`, `productId`, `subsidiaryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubGroup` (`subGroupId` TEXT NOT NULL, `imageUrl` TEXT, `description` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `timeStamp` TEXT, `groupId` TEXT NOT NULL, `lucky` INTEGER NOT NULL, `imageMediumUrl` TEXT, `imageLargeUrl` TEXT, PRIMARY KEY(`subGroupId`, `subsidiaryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Subsidiary` (`subsidiaryId` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `supervisor` TEXT NOT NULL, `sellingEnabled` INTEGER NOT NULL, PRIMARY KEY(`subsidiaryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimilarProduct` (`productId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `similarProductId` TEXT NOT NULL, PRIMARY KEY(`productId`, `subsidiaryId`, `similarProductId`))");
        // A single userId key. The password column is plain TEXT NOT NULL, so any value written
        // here is stored exactly as handed in.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL, `fantasyName` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Key order puts clientId before subsidiaryId, which is why validation gives clientId
        // position 2 and subsidiaryId position 3 even though subsidiaryId is declared second.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClientPaymentForm` (`paymentFormId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`paymentFormId`, `clientId`, `subsidiaryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClientPaymentCondition` (`paymentConditionId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`paymentConditionId`, `clientId`, `subsidiaryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RestrictedMixClient` (`clientId` TEXT NOT NULL, `clientHasRestrictedMix` INTEGER NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`clientId`, `subsidiaryId`))");
        // Holds per-order progress of an offer: remaining amount and value to activate, what is
        // valid in the cart, and the bonus product. The key is orderId, subsidiaryId, clientId,
        // offerId, and typeOffer is a plain column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfferInOrder` (`orderId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, `clientId` TEXT NOT NULL, `typeOffer` TEXT NOT NULL, `offerId` TEXT NOT NULL, `remainingAmountToActivate` INTEGER NOT NULL, `remainingValueToActivate` REAL NOT NULL, `amountActivated` INTEGER NOT NULL, `validValueInCart` REAL NOT NULL, `validAmountInCart` INTEGER NOT NULL, `bonusProductId` TEXT NOT NULL, `amountBonusProduct` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `finalDate` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `subsidiaryId`, `clientId`, `offerId`))");
        // escalatedId is declared second but sits last in the key, so validation expects key
        // position 4 for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EscalatedInOrder` (`orderId` TEXT NOT NULL, `escalatedId` TEXT NOT NULL, `currentDiscount` REAL NOT NULL, `subsidiaryId` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`orderId`, `subsidiaryId`, `clientId`, `escalatedId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserClient` (`userId` TEXT NOT NULL, `clientId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`userId`, `clientId`, `subsidiaryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductException` (`productId` TEXT NOT NULL, `clientId` TEXT NOT NULL, `subsidiaryId` TEXT NOT NULL, PRIMARY KEY(`productId`, `clientId`, `subsidiaryId`))");
        // The master table holds the schema identity that RoomOpenHelper reads on every open. It
        // is created here, beside the entity tables, so a freshly created file always carries it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id. The hash literal must equal
        // the first string passed to RoomOpenHelper at the end of this delegate. On open, a
        // mismatch with both supplied hashes makes RoomOpenHelper refuse the file rather than read
        // data under a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad811f8ddb7e0dbf64fbc04dbccb5446')");
      }

      // Used by destructive fallback when no migration path exists. It drops each entity table,
      // and IF EXISTS lets it run on a file where some tables were never created. The master table
      // is not dropped here, and RoomOpenHelper rewrites its identity row after recreating the
      // tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OfferActivatorProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `AppParams`");
        _db.execSQL("DROP TABLE IF EXISTS `OfferBonusProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `Charter`");
        _db.execSQL("DROP TABLE IF EXISTS `Client`");
        _db.execSQL("DROP TABLE IF EXISTS `Configuration`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomerOffer`");
        _db.execSQL("DROP TABLE IF EXISTS `Escalated`");
        _db.execSQL("DROP TABLE IF EXISTS `EscalatedProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `EscalatedRangeProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `ForYouProductList`");
        _db.execSQL("DROP TABLE IF EXISTS `GlobalValue`");
        _db.execSQL("DROP TABLE IF EXISTS `Group`");
        _db.execSQL("DROP TABLE IF EXISTS `Offer`");
        _db.execSQL("DROP TABLE IF EXISTS `OfferCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `Order`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItem`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItemOffer`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentCondition`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductFamily`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentForm`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceTable`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceTableClient`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceTableProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductForYouProductList`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductStock`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductToNotify`");
        _db.execSQL("DROP TABLE IF EXISTS `RestrictedMix`");
        _db.execSQL("DROP TABLE IF EXISTS `SubGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `Subsidiary`");
        _db.execSQL("DROP TABLE IF EXISTS `SimilarProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `ClientPaymentForm`");
        _db.execSQL("DROP TABLE IF EXISTS `ClientPaymentCondition`");
        _db.execSQL("DROP TABLE IF EXISTS `RestrictedMixClient`");
        _db.execSQL("DROP TABLE IF EXISTS `OfferInOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `EscalatedInOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `UserClient`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductException`");
        // The callbacks registered on the database builder are told about the drop only after all
        // tables are gone, so a callback that repopulates data sees the empty state. A null list
        // simply skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand new file. It only forwards to each registered
      // callback in registration order, so seed data inserted by a callback lands in already
      // existing tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time a connection is opened, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection in the base class field, which later database calls use for
        // that connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any callback runs, so the
        // tracker is ready by the time a callback touches the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. It removes triggers belonging to full-text shadow tables so a
      // migration can alter tables freely. This schema declares no full-text tables, so only
      // triggers left by some earlier schema would be affected.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Paired with onPreMigrate. With no full-text tables in this schema there are no sync
      // triggers to recreate, so the method intentionally does nothing.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called by RoomOpenHelper after migrations, and whenever it must confirm an opened file
      // matches this schema. Each block builds the expected TableInfo, reads the actual one with
      // TableInfo.read, and returns a failed result at the first table that differs. Only one
      // mismatch is ever reported per call. RoomOpenHelper turns a failed result into an
      // exception, so a faulty migration stops the open instead of leaving a half-matching schema.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 6 here. It only sizes the map; a wrong number
        // would not affect correctness.
        final HashMap<String, TableInfo.Column> _columnsOfferActivatorProduct = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, type affinity, notNull, primary key position (1-based, 0
        // means not in the key), default value and origin. For example, with PRIMARY KEY(offerId,
        // productId, subsidiaryId), productId gets position 2, offerId 1 and subsidiaryId 3, while
        // minActivationAmount gets 0.
        _columnsOfferActivatorProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, 1));
        _columnsOfferActivatorProduct.put("minActivationAmount", new TableInfo.Column("minActivationAmount", "INTEGER", true, 0, null, 1));
        _columnsOfferActivatorProduct.put("minActivationValue", new TableInfo.Column("minActivationValue", "REAL", true, 0, null, 1));
        _columnsOfferActivatorProduct.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, 1));
        _columnsOfferActivatorProduct.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, null, 1));
        _columnsOfferActivatorProduct.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        // Every table in this schema declares no foreign keys, so each expected set is empty. An
        // existing file with foreign keys added by hand would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferActivatorProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferActivatorProduct = new HashSet<TableInfo.Index>(2);
        // The false marks the index as non-unique. Arrays.asList keeps column order, and order
        // matters: an index on offerId, productId would not match this entry.
        _indicesOfferActivatorProduct.add(new TableInfo.Index("index_OfferActivatorProduct_productId_offerId", false, Arrays.asList("productId", "offerId")));
        _indicesOfferActivatorProduct.add(new TableInfo.Index("index_OfferActivatorProduct_offerId", false, Arrays.asList("offerId")));
        final TableInfo _infoOfferActivatorProduct = new TableInfo("OfferActivatorProduct", _columnsOfferActivatorProduct, _foreignKeysOfferActivatorProduct, _indicesOfferActivatorProduct);
        // Reads the live column, foreign key and index definitions from SQLite's own metadata for
        // the named table. A missing table yields an empty TableInfo, which never equals the
        // expected one, so a dropped table is also caught here.
        final TableInfo _existingOfferActivatorProduct = TableInfo.read(_db, "OfferActivatorProduct");
        // Equality compares column name, affinity, nullability and key position, plus foreign keys
        // and indices. Column declaration order does not count, but key position does.
        if (! _infoOfferActivatorProduct.equals(_existingOfferActivatorProduct)) {
          // The message names the table and the entity class, then prints both layouts, so a
          // failure log shows exactly which column or index diverged.
          return new RoomOpenHelper.ValidationResult(false, "OfferActivatorProduct(com.weltalix.prinomex.model.OfferActivatorProduct).\n"
                  + " Expected:\n" + _infoOfferActivatorProduct + "\n"
                  + " Found:\n" + _existingOfferActivatorProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsAppParams = new HashMap<String, TableInfo.Column>(3);
        // keyId gets key position 1 as the table's only key column, and the two other columns get
        // 0.
        _columnsAppParams.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 1, null, 1));
        _columnsAppParams.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsAppParams.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppParams = new TableInfo("AppParams", _columnsAppParams, _foreignKeysAppParams, _indicesAppParams);
        final TableInfo _existingAppParams = TableInfo.read(_db, "AppParams");
        if (! _infoAppParams.equals(_existingAppParams)) {
          return new RoomOpenHelper.ValidationResult(false, "AppParams(com.weltalix.prinomex.model.AppParams).\n"
                  + " Expected:\n" + _infoAppParams + "\n"
                  + " Found:\n" + _existingAppParams);
        }
        final HashMap<String, TableInfo.Column> _columnsOfferBonusProduct = new HashMap<String, TableInfo.Column>(4);
        // Same pattern as OfferActivatorProduct: offerId 1, productId 2, subsidiaryId 3, and
        // rewardProduct stays outside the key.
        _columnsOfferBonusProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, 1));
        _columnsOfferBonusProduct.put("rewardProduct", new TableInfo.Column("rewardProduct", "INTEGER", true, 0, null, 1));
        _columnsOfferBonusProduct.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, null, 1));
        _columnsOfferBonusProduct.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferBonusProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferBonusProduct = new HashSet<TableInfo.Index>(2);
        _indicesOfferBonusProduct.add(new TableInfo.Index("index_OfferBonusProduct_productId_offerId", false, Arrays.asList("productId", "offerId")));
        _indicesOfferBonusProduct.add(new TableInfo.Index("index_OfferBonusProduct_offerId", false, Arrays.asList("offerId")));
        final TableInfo _infoOfferBonusProduct = new TableInfo("OfferBonusProduct", _columnsOfferBonusProduct, _foreignKeysOfferBonusProduct, _indicesOfferBonusProduct);
        final TableInfo _existingOfferBonusProduct = TableInfo.read(_db, "OfferBonusProduct");
        if (! _infoOfferBonusProduct.equals(_existingOfferBonusProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "OfferBonusProduct(com.weltalix.prinomex.model.OfferBonusProduct).\n"
                  + " Expected:\n" + _infoOfferBonusProduct + "\n"
                  + " Found:\n" + _existingOfferBonusProduct);
        }
        // Thirteen columns. The key positions below are charterId 1, subsidiaryId 2 and
        // installmentTitle 3, following PRIMARY KEY(charterId, subsidiaryId, installmentTitle).
        final HashMap<String, TableInfo.Column> _columnsCharter = new HashMap<String, TableInfo.Column>(13);
        _columnsCharter.put("charterId", new TableInfo.Column("charterId", "TEXT", true, 1, null, 1));
        _columnsCharter.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsCharter.put("charterNumber", new TableInfo.Column("charterNumber", "TEXT", true, 0, null, 1));
        // installmentTitle is an INTEGER key column. If its affinity changed to TEXT in the create
        // statement without changing it here, validation would fail on the next open after
        // migration.
        _columnsCharter.put("installmentTitle", new TableInfo.Column("installmentTitle", "INTEGER", true, 3, null, 1));
        _columnsCharter.put("paymentFormDescription", new TableInfo.Column("paymentFormDescription", "TEXT", true, 0, null, 1));
        _columnsCharter.put("billetCod", new TableInfo.Column("billetCod", "TEXT", true, 0, null, 1));
        _columnsCharter.put("expiringDate", new TableInfo.Column("expiringDate", "TEXT", true, 0, null, 1));
        _columnsCharter.put("paymentDate", new TableInfo.Column("paymentDate", "TEXT", true, 0, null, 1));
        _columnsCharter.put("charterValue", new TableInfo.Column("charterValue", "REAL", true, 0, null, 1));
        _columnsCharter.put("charterBalance", new TableInfo.Column("charterBalance", "REAL", true, 0, null, 1));
        _columnsCharter.put("delayedDays", new TableInfo.Column("delayedDays", "TEXT", true, 0, null, 1));
        _columnsCharter.put("subsidiaryName", new TableInfo.Column("subsidiaryName", "TEXT", true, 0, null, 1));
        _columnsCharter.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharter = new TableInfo("Charter", _columnsCharter, _foreignKeysCharter, _indicesCharter);
        final TableInfo _existingCharter = TableInfo.read(_db, "Charter");
        if (! _infoCharter.equals(_existingCharter)) {
          return new RoomOpenHelper.ValidationResult(false, "Charter(com.weltalix.prinomex.model.Charter).\n"
                  + " Expected:\n" + _infoCharter + "\n"
                  + " Found:\n" + _existingCharter);
        }
        // Thirty-two columns; clientId is the only key column, with position 1.
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(32);
        _columnsClient.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1, null, 1));
        _columnsClient.put("businessName", new TableInfo.Column("businessName", "TEXT", true, 0, null, 1));
        _columnsClient.put("cnpj", new TableInfo.Column("cnpj", "TEXT", true, 0, null, 1));
        _columnsClient.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsClient.put("neighborhood", new TableInfo.Column("neighborhood", "TEXT", true, 0, null, 1));
        // notNull is false for city, matching the create statement that leaves it without NOT
        // NULL. Adding NOT NULL to either side alone would break the match.
        _columnsClient.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsClient.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsClient.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, 1));
        _columnsClient.put("situation", new TableInfo.Column("situation", "TEXT", true, 0, null, 1));
        _columnsClient.put("creditLimit", new TableInfo.Column("creditLimit", "REAL", true, 0, null, 1));
        _columnsClient.put("availableCredit", new TableInfo.Column("availableCredit", "REAL", true, 0, null, 1));
        _columnsClient.put("percentageCreditTolerance", new TableInfo.Column("percentageCreditTolerance", "REAL", true, 0, null, 1));
        _columnsClient.put("fantasyName", new TableInfo.Column("fantasyName", "TEXT", true, 0, null, 1));
        _columnsClient.put("inscription", new TableInfo.Column("inscription", "TEXT", true, 0, null, 1));
        _columnsClient.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsClient.put("risk", new TableInfo.Column("risk", "INTEGER", true, 0, null, 1));
        _columnsClient.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsClient.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsClient.put("cellphone", new TableInfo.Column("cellphone", "TEXT", true, 0, null, 1));
        _columnsClient.put("contactName", new TableInfo.Column("contactName", "TEXT", true, 0, null, 1));
        _columnsClient.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
        _columnsClient.put("priceTableId", new TableInfo.Column("priceTableId", "TEXT", true, 0, null, 1));
        _columnsClient.put("priceTableDescription", new TableInfo.Column("priceTableDescription", "TEXT", true, 0, null, 1));
        // timeStamp is the second nullable column of Client, again kept in step with the create
        // statement.
        _columnsClient.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, 1));
        _columnsClient.put("attendanceSequential", new TableInfo.Column("attendanceSequential", "INTEGER", true, 0, null, 1));
        _columnsClient.put("bestDayToBuy", new TableInfo.Column("bestDayToBuy", "TEXT", true, 0, null, 1));
        _columnsClient.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsClient.put("defaultPaymentFormId", new TableInfo.Column("defaultPaymentFormId", "TEXT", true, 0, null, 1));
        _columnsClient.put("defaultPaymentConditionId", new TableInfo.Column("defaultPaymentConditionId", "TEXT", true, 0, null, 1));
        _columnsClient.put("deliveryPrediction", new TableInfo.Column("deliveryPrediction", "INTEGER", true, 0, null, 1));
        _columnsClient.put("dateLastPurchase", new TableInfo.Column("dateLastPurchase", "TEXT", true, 0, null, 1));
        _columnsClient.put("valueLastPurchase", new TableInfo.Column("valueLastPurchase", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("Client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "Client");
        if (! _infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "Client(com.weltalix.prinomex.model.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(3);
        // configurationId is INTEGER with key position 1. Validation only compares affinity and
        // key position here; it does not check autoincrement behaviour.
        _columnsConfiguration.put("configurationId", new TableInfo.Column("configurationId", "INTEGER", true, 1, null, 1));
        _columnsConfiguration.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsConfiguration.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "Configuration");
        if (! _infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "Configuration(com.weltalix.prinomex.model.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // The expected key positions follow PRIMARY KEY(subsidiaryId, clientId, offerId), not
        // declaration order.
        final HashMap<String, TableInfo.Column> _columnsCustomerOffer = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomerOffer.put("typeOffer", new TableInfo.Column("typeOffer", "TEXT", true, 0, null, 1));
        _columnsCustomerOffer.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 1, null, 1));
        // offerId is declared third of the key-related columns but is the last key column, so its
        // position is 3. clientId, declared last, has position 2.
        _columnsCustomerOffer.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 3, null, 1));
        _columnsCustomerOffer.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerOffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerOffer = new TableInfo("CustomerOffer", _columnsCustomerOffer, _foreignKeysCustomerOffer, _indicesCustomerOffer);
        final TableInfo _existingCustomerOffer = TableInfo.read(_db, "CustomerOffer");
        if (! _infoCustomerOffer.equals(_existingCustomerOffer)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerOffer(com.weltalix.prinomex.model.CustomerOffer).\n"
                  + " Expected:\n" + _infoCustomerOffer + "\n"
                  + " Found:\n" + _existingCustomerOffer);
        }
        final HashMap<String, TableInfo.Column> _columnsEscalated = new HashMap<String, TableInfo.Column>(5);
        _columnsEscalated.put("escalatedId", new TableInfo.Column("escalatedId", "TEXT", true, 1, null, 1));
        // subsidiaryId has position 0 here because Escalated's key is escalatedId alone. The index
        // entry below adds it as a second indexed column.
        _columnsEscalated.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 0, null, 1));
        _columnsEscalated.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 0, null, 1));
        _columnsEscalated.put("validStartDate", new TableInfo.Column("validStartDate", "TEXT", true, 0, null, 1));
        _columnsEscalated.put("validEndDate", new TableInfo.Column("validEndDate", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEscalated = new HashSet<TableInfo.ForeignKey>(0);
        // Set capacity 1 for the single index. An index present in the file but missing from this
        // set, or the reverse, makes equality fail.
        final HashSet<TableInfo.Index> _indicesEscalated = new HashSet<TableInfo.Index>(1);
        _indicesEscalated.add(new TableInfo.Index("index_Escalated_escalatedId_subsidiaryId", false, Arrays.asList("escalatedId", "subsidiaryId")));
        final TableInfo _infoEscalated = new TableInfo("Escalated", _columnsEscalated, _foreignKeysEscalated, _indicesEscalated);
        final TableInfo _existingEscalated = TableInfo.read(_db, "Escalated");
        if (! _infoEscalated.equals(_existingEscalated)) {
          return new RoomOpenHelper.ValidationResult(false, "Escalated(com.weltalix.prinomex.model.Escalated).\n"
                  + " Expected:\n" + _infoEscalated + "\n"
                  + " Found:\n" + _existingEscalated);
        }
        final HashMap<String, TableInfo.Column> _columnsEscalatedProduct = new HashMap<String, TableInfo.Column>(4);
        // In EscalatedProduct the key runs escalatedId 1, subsidiaryId 2, productId 3, so
        // articleId is a plain column with position 0.
        _columnsEscalatedProduct.put("escalatedId", new TableInfo.Column("escalatedId", "TEXT", true, 1, null, 1));
        _columnsEscalatedProduct.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsEscalatedProduct.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 0, null, 1));
        _columnsEscalatedProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEscalatedProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEscalatedProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEscalatedProduct = new TableInfo("EscalatedProduct", _columnsEscalatedProduct, _foreignKeysEscalatedProduct, _indicesEscalatedProduct);
        final TableInfo _existingEscalatedProduct = TableInfo.read(_db, "EscalatedProduct");
        if (! _infoEscalatedProduct.equals(_existingEscalatedProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "EscalatedProduct(com.weltalix.prinomex.model.EscalatedProduct).\n"
                  + " Expected:\n" + _infoEscalatedProduct + "\n"
                  + " Found:\n" + _existingEscalatedProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsEscalatedRangeProduct = new HashMap<String, TableInfo.Column>(5);
        // subsidiaryId comes first in this table's key, unlike most tables where it is second, so
        // it has position 1 and escalatedId position 2.
        _columnsEscalatedRangeProduct.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 1, null, 1));
        _columnsEscalatedRangeProduct.put("escalatedId", new TableInfo.Column("escalatedId", "TEXT", true, 2, null, 1));
        _columnsEscalatedRangeProduct.put("sequenceId", new TableInfo.Column("sequenceId", "TEXT", true, 3, null, 1));
        // range is an INTEGER value column, not part of the key, so several sequences of one
        // escalation may share the same range value.
        _columnsEscalatedRangeProduct.put("range", new TableInfo.Column("range", "INTEGER", true, 0, null, 1));
        _columnsEscalatedRangeProduct.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEscalatedRangeProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEscalatedRangeProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEscalatedRangeProduct = new TableInfo("EscalatedRangeProduct", _columnsEscalatedRangeProduct, _foreignKeysEscalatedRangeProduct, _indicesEscalatedRangeProduct);
        final TableInfo _existingEscalatedRangeProduct = TableInfo.read(_db, "EscalatedRangeProduct");
        if (! _infoEscalatedRangeProduct.equals(_existingEscalatedRangeProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "EscalatedRangeProduct(com.weltalix.prinomex.model.EscalatedRangeProduct).\n"
                  + " Expected:\n" + _infoEscalatedRangeProduct + "\n"
                  + " Found:\n" + _existingEscalatedRangeProduct);
        }
        // The ForYouProductList key is the list id plus subsidiary, so the same list id may exist
        // once per subsidiary.
        final HashMap<String, TableInfo.Column> _columnsForYouProductList = new HashMap<String, TableInfo.Column>(3);
        _columnsForYouProductList.put("forYouProductListId", new TableInfo.Column("forYouProductListId", "TEXT", true, 1, null, 1));
        _columnsForYouProductList.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsForYouProductList.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForYouProductList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForYouProductList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForYouProductList = new TableInfo("ForYouProductList", _columnsForYouProductList, _foreignKeysForYouProductList, _indicesForYouProductList);
        final TableInfo _existingForYouProductList = TableInfo.read(_db, "ForYouProductList");
        if (! _infoForYouProductList.equals(_existingForYouProductList)) {
          return new RoomOpenHelper.ValidationResult(false, "ForYouProductList(com.weltalix.prinomex.model.ForYouProductList).\n"
                  + " Expected:\n" + _infoForYouProductList + "\n"
                  + " Found:\n" + _existingForYouProductList);
        }
        // Nine columns. globalValueId is the INTEGER key and selectedCompany the only nullable
        // one.
        final HashMap<String, TableInfo.Column> _columnsGlobalValue = new HashMap<String, TableInfo.Column>(9);
        _columnsGlobalValue.put("globalValueId", new TableInfo.Column("globalValueId", "INTEGER", true, 1, null, 1));
        // notNull false matches the create statement; making selectedCompany required would need a
        // migration and a change here.
        _columnsGlobalValue.put("selectedCompany", new TableInfo.Column("selectedCompany", "TEXT", false, 0, null, 1));
        _columnsGlobalValue.put("applicationVersion", new TableInfo.Column("applicationVersion", "TEXT", true, 0, null, 1));
        _columnsGlobalValue.put("firebaseToken", new TableInfo.Column("firebaseToken", "TEXT", true, 0, null, 1));
        _columnsGlobalValue.put("selectedClientId", new TableInfo.Column("selectedClientId", "TEXT", true, 0, null, 1));
        _columnsGlobalValue.put("fullSyncDone", new TableInfo.Column("fullSyncDone", "INTEGER", true, 0, null, 1));
        _columnsGlobalValue.put("lastFullSync", new TableInfo.Column("lastFullSync", "TEXT", true, 0, null, 1));
        _columnsGlobalValue.put("lastPartialSync", new TableInfo.Column("lastPartialSync", "TEXT", true, 0, null, 1));
        _columnsGlobalValue.put("useGzip", new TableInfo.Column("useGzip", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalValue = new HashSet<TableInfo.ForeignKey>(0);
        // Three index entries, matching the three CREATE INDEX statements for GlobalValue. The
        // composite one lists selectedCompany before selectedClientId, and that order must stay.
        final HashSet<TableInfo.Index> _indicesGlobalValue = new HashSet<TableInfo.Index>(3);
        _indicesGlobalValue.add(new TableInfo.Index("index_GlobalValue_selectedCompany", false, Arrays.asList("selectedCompany")));
        _indicesGlobalValue.add(new TableInfo.Index("index_GlobalValue_selectedClientId", false, Arrays.asList("selectedClientId")));
        _indicesGlobalValue.add(new TableInfo.Index("index_GlobalValue_selectedCompany_selectedClientId", false, Arrays.asList("selectedCompany", "selectedClientId")));
        final TableInfo _infoGlobalValue = new TableInfo("GlobalValue", _columnsGlobalValue, _foreignKeysGlobalValue, _indicesGlobalValue);
        final TableInfo _existingGlobalValue = TableInfo.read(_db, "GlobalValue");
        if (! _infoGlobalValue.equals(_existingGlobalValue)) {
          return new RoomOpenHelper.ValidationResult(false, "GlobalValue(com.weltalix.prinomex.model.GlobalValue).\n"
                  + " Expected:\n" + _infoGlobalValue + "\n"
                  + " Found:\n" + _existingGlobalValue);
        }
        // Group keeps five nullable columns out of eight: the three image URLs and timeStamp are
        // false here. The key is groupId 1, subsidiaryId 2.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(8);
        _columnsGroup.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, 1));
        _columnsGroup.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsGroup.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsGroup.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsGroup.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, 1));
        _columnsGroup.put("lucky", new TableInfo.Column("lucky", "INTEGER", true, 0, null, 1));
        _columnsGroup.put("imageMediumUrl", new TableInfo.Column("imageMediumUrl", "TEXT", false, 0, null, 1));
        _columnsGroup.put("imageLargeUrl", new TableInfo.Column("imageLargeUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "Group");
        if (! _infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "Group(com.weltalix.prinomex.model.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // Twenty columns, with offerId and subsidiaryId at key positions 1 and 2. All others,
        // including the INTEGER startDate and finalDate, are required.
        final HashMap<String, TableInfo.Column> _columnsOffer = new HashMap<String, TableInfo.Column>(20);
        _columnsOffer.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, null, 1));
        _columnsOffer.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsOffer.put("typeOffer", new TableInfo.Column("typeOffer", "TEXT", true, 0, null, 1));
        _columnsOffer.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsOffer.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("finalDate", new TableInfo.Column("finalDate", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("spotlight", new TableInfo.Column("spotlight", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("amountLimitPerClient", new TableInfo.Column("amountLimitPerClient", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("amountPoints", new TableInfo.Column("amountPoints", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("amountProduct", new TableInfo.Column("amountProduct", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("amountToActivate", new TableInfo.Column("amountToActivate", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("valueToActivate", new TableInfo.Column("valueToActivate", "REAL", true, 0, null, 1));
        _columnsOffer.put("maxActivation", new TableInfo.Column("maxActivation", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("isBanner", new TableInfo.Column("isBanner", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("urlBanner", new TableInfo.Column("urlBanner", "TEXT", true, 0, null, 1));
        _columnsOffer.put("descriptionAtiv", new TableInfo.Column("descriptionAtiv", "TEXT", true, 0, null, 1));
        _columnsOffer.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsOffer.put("isAutomatic", new TableInfo.Column("isAutomatic", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("mergeImage", new TableInfo.Column("mergeImage", "INTEGER", true, 0, null, 1));
        _columnsOffer.put("urlMedium", new TableInfo.Column("urlMedium", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffer = new HashSet<TableInfo.Index>(1);
        _indicesOffer.add(new TableInfo.Index("index_Offer_offerId_subsidiaryId", false, Arrays.asList("offerId", "subsidiaryId")));
        final TableInfo _infoOffer = new TableInfo("Offer", _columnsOffer, _foreignKeysOffer, _indicesOffer);
        final TableInfo _existingOffer = TableInfo.read(_db, "Offer");
        if (! _infoOffer.equals(_existingOffer)) {
          return new RoomOpenHelper.ValidationResult(false, "Offer(com.weltalix.prinomex.model.Offer).\n"
                  + " Expected:\n" + _infoOffer + "\n"
                  + " Found:\n" + _existingOffer);
        }
        // The OfferCategory key is groupId 1, subsidiaryId 2, offerId 3, so categoryName and url
        // are plain columns even though they are declared first.
        final HashMap<String, TableInfo.Column> _columnsOfferCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsOfferCategory.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsOfferCategory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsOfferCategory.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsOfferCategory.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, 1));
        _columnsOfferCategory.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferCategory = new HashSet<TableInfo.Index>(1);
        _indicesOfferCategory.add(new TableInfo.Index("index_OfferCategory_subsidiaryId", false, Arrays.asList("subsidiaryId")));
        final TableInfo _infoOfferCategory = new TableInfo("OfferCategory", _columnsOfferCategory, _foreignKeysOfferCategory, _indicesOfferCategory);
        final TableInfo _existingOfferCategory = TableInfo.read(_db, "OfferCategory");
        if (! _infoOfferCategory.equals(_existingOfferCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "OfferCategory(com.weltalix.prinomex.model.OfferCategory).\n"
                  + " Expected:\n" + _infoOfferCategory + "\n"
                  + " Found:\n" + _existingOfferCategory);
        }
        // Twenty-seven columns for the Order table. The quoted table name is passed here as a
        // plain string, since TableInfo reads metadata by name, not through raw SQL.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(27);
        _columnsOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsOrder.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsOrder.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
        _columnsOrder.put("paymentConditionDescription", new TableInfo.Column("paymentConditionDescription", "TEXT", true, 0, null, 1));
        _columnsOrder.put("paymentFormDescription", new TableInfo.Column("paymentFormDescription", "TEXT", true, 0, null, 1));
        _columnsOrder.put("nf", new TableInfo.Column("nf", "TEXT", true, 0, null, 1));
        _columnsOrder.put("itemsCount", new TableInfo.Column("itemsCount", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("orderDate", new TableInfo.Column("orderDate", "TEXT", true, 0, null, 1));
        _columnsOrder.put("quotationCod", new TableInfo.Column("quotationCod", "TEXT", true, 0, null, 1));
        _columnsOrder.put("billingDate", new TableInfo.Column("billingDate", "TEXT", true, 0, null, 1));
        _columnsOrder.put("orderTypeDescription", new TableInfo.Column("orderTypeDescription", "TEXT", true, 0, null, 1));
        _columnsOrder.put("orderSituationDescription", new TableInfo.Column("orderSituationDescription", "TEXT", true, 0, null, 1));
        _columnsOrder.put("orderSituationType", new TableInfo.Column("orderSituationType", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("shippingValue", new TableInfo.Column("shippingValue", "REAL", true, 0, null, 1));
        _columnsOrder.put("deliveryDate", new TableInfo.Column("deliveryDate", "TEXT", true, 0, null, 1));
        _columnsOrder.put("orderOrigin", new TableInfo.Column("orderOrigin", "TEXT", true, 0, null, 1));
        _columnsOrder.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("close", new TableInfo.Column("close", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("paymentFormId", new TableInfo.Column("paymentFormId", "TEXT", true, 0, null, 1));
        _columnsOrder.put("paymentConditionId", new TableInfo.Column("paymentConditionId", "TEXT", true, 0, null, 1));
        _columnsOrder.put("installmentsId", new TableInfo.Column("installmentsId", "TEXT", true, 0, null, 1));
        _columnsOrder.put("billingPrice", new TableInfo.Column("billingPrice", "REAL", true, 0, null, 1));
        _columnsOrder.put("observation", new TableInfo.Column("observation", "TEXT", true, 0, null, 1));
        _columnsOrder.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        // Order's timeStamp is required (true), unlike OrderItem's timeStamp, which is nullable.
        _columnsOrder.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, 1));
        _columnsOrder.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrder = new TableInfo("Order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        final TableInfo _existingOrder = TableInfo.read(_db, "Order");
        if (! _infoOrder.equals(_existingOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "Order(com.weltalix.prinomex.model.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        // Twenty columns. Key positions follow PRIMARY KEY(orderItemId, subsidiaryId, offerId,
        // subsidized, orderId).
        final HashMap<String, TableInfo.Column> _columnsOrderItem = new HashMap<String, TableInfo.Column>(20);
        _columnsOrderItem.put("orderItemId", new TableInfo.Column("orderItemId", "TEXT", true, 1, null, 1));
        // orderId is declared second but closes the key, so it carries position 5.
        _columnsOrderItem.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 5, null, 1));
        _columnsOrderItem.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsOrderItem.put("billedAmount", new TableInfo.Column("billedAmount", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("sellingPrice", new TableInfo.Column("sellingPrice", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("tablePrice", new TableInfo.Column("tablePrice", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("tablePriceWithPaymentCondition", new TableInfo.Column("tablePriceWithPaymentCondition", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("discountValue", new TableInfo.Column("discountValue", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("totalDiscount", new TableInfo.Column("totalDiscount", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("inOffer", new TableInfo.Column("inOffer", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
        // subsidized is an INTEGER key column at position 4, which is what lets the same item
        // appear once per subsidized value.
        _columnsOrderItem.put("subsidized", new TableInfo.Column("subsidized", "INTEGER", true, 4, null, 1));
        _columnsOrderItem.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 3, null, 1));
        _columnsOrderItem.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("valueCommission", new TableInfo.Column("valueCommission", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("originalSubsidizedAmount", new TableInfo.Column("originalSubsidizedAmount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItem = new HashSet<TableInfo.ForeignKey>(0);
        // Two indices with capacity 2. Both begin with orderItemId, and validation tells them
        // apart by name and column list.
        final HashSet<TableInfo.Index> _indicesOrderItem = new HashSet<TableInfo.Index>(2);
        _indicesOrderItem.add(new TableInfo.Index("index_OrderItem_orderItemId_orderId_subsidiaryId", false, Arrays.asList("orderItemId", "orderId", "subsidiaryId")));
        _indicesOrderItem.add(new TableInfo.Index("index_OrderItem_orderItemId_subsidiaryId_offerId_subsidized", false, Arrays.asList("orderItemId", "subsidiaryId", "offerId", "subsidized")));
        final TableInfo _infoOrderItem = new TableInfo("OrderItem", _columnsOrderItem, _foreignKeysOrderItem, _indicesOrderItem);
        final TableInfo _existingOrderItem = TableInfo.read(_db, "OrderItem");
        if (! _infoOrderItem.equals(_existingOrderItem)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderItem(com.weltalix.prinomex.model.OrderItem).\n"
                  + " Expected:\n" + _infoOrderItem + "\n"
                  + " Found:\n" + _existingOrderItem);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderItemOffer = new HashMap<String, TableInfo.Column>(5);
        // OrderItemOffer's key positions run in declaration order except for amount, which sits
        // between orderId and subsidiaryId and stays out of the key.
        _columnsOrderItemOffer.put("orderItemId", new TableInfo.Column("orderItemId", "TEXT", true, 1, null, 1));
        _columnsOrderItemOffer.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 2, null, 1));
        _columnsOrderItemOffer.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 3, null, 1));
        _columnsOrderItemOffer.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
        _columnsOrderItemOffer.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 4, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItemOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderItemOffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderItemOffer = new TableInfo("OrderItemOffer", _columnsOrderItemOffer, _foreignKeysOrderItemOffer, _indicesOrderItemOffer);
        final TableInfo _existingOrderItemOffer = TableInfo.read(_db, "OrderItemOffer");
        if (! _infoOrderItemOffer.equals(_existingOrderItemOffer)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderItemOffer(com.weltalix.prinomex.model.OrderItemOffer).\n"
                  + " Expected:\n" + _infoOrderItemOffer + "\n"
                  + " Found:\n" + _existingOrderItemOffer);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentCondition = new HashMap<String, TableInfo.Column>(5);
        // Only paymentConditionId is in the key; subsidiaryId gets 0 here, unlike most tables in
        // this schema.
        _columnsPaymentCondition.put("paymentConditionId", new TableInfo.Column("paymentConditionId", "TEXT", true, 1, null, 1));
        _columnsPaymentCondition.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 0, null, 1));
        _columnsPaymentCondition.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPaymentCondition.put("paymentFormId", new TableInfo.Column("paymentFormId", "TEXT", true, 0, null, 1));
        _columnsPaymentCondition.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentCondition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentCondition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentCondition = new TableInfo("PaymentCondition", _columnsPaymentCondition, _foreignKeysPaymentCondition, _indicesPaymentCondition);
        final TableInfo _existingPaymentCondition = TableInfo.read(_db, "PaymentCondition");
        if (! _infoPaymentCondition.equals(_existingPaymentCondition)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentCondition(com.weltalix.prinomex.model.PaymentCondition).\n"
                  + " Expected:\n" + _infoPaymentCondition + "\n"
                  + " Found:\n" + _existingPaymentCondition);
        }
        // The table name ProductFamily must match the create statement exactly, even though its
        // DAO type is named the other way round.
        final HashMap<String, TableInfo.Column> _columnsProductFamily = new HashMap<String, TableInfo.Column>(3);
        _columnsProductFamily.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsProductFamily.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsProductFamily.put("familyId", new TableInfo.Column("familyId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductFamily = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductFamily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductFamily = new TableInfo("ProductFamily", _columnsProductFamily, _foreignKeysProductFamily, _indicesProductFamily);
        final TableInfo _existingProductFamily = TableInfo.read(_db, "ProductFamily");
        if (! _infoProductFamily.equals(_existingProductFamily)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductFamily(com.weltalix.prinomex.model.ProductFamily).\n"
                  + " Expected:\n" + _infoProductFamily + "\n"
                  + " Found:\n" + _existingProductFamily);
        }
        // Two columns with paymentFormId as the single key. This is the smallest table in the
        // schema.
        final HashMap<String, TableInfo.Column> _columnsPaymentForm = new HashMap<String, TableInfo.Column>(2);
        _columnsPaymentForm.put("paymentFormId", new TableInfo.Column("paymentFormId", "TEXT", true, 1, null, 1));
        _columnsPaymentForm.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentForm = new TableInfo("PaymentForm", _columnsPaymentForm, _foreignKeysPaymentForm, _indicesPaymentForm);
        final TableInfo _existingPaymentForm = TableInfo.read(_db, "PaymentForm");
        if (! _infoPaymentForm.equals(_existingPaymentForm)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentForm(com.weltalix.prinomex.model.PaymentForm).\n"
                  + " Expected:\n" + _infoPaymentForm + "\n"
                  + " Found:\n" + _existingPaymentForm);
        }
        // PriceTable has key positions priceTableId 1 and subsidiaryId 2. The single index repeats
        // those two columns under its own name.
        final HashMap<String, TableInfo.Column> _columnsPriceTable = new HashMap<String, TableInfo.Column>(5);
        _columnsPriceTable.put("priceTableId", new TableInfo.Column("priceTableId", "TEXT", true, 1, null, 1));
        _columnsPriceTable.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsPriceTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPriceTable.put("validStartDate", new TableInfo.Column("validStartDate", "TEXT", true, 0, null, 1));
        _columnsPriceTable.put("validEndDate", new TableInfo.Column("validEndDate", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceTable = new HashSet<TableInfo.Index>(1);
        _indicesPriceTable.add(new TableInfo.Index("index_PriceTable_priceTableId_subsidiaryId", false, Arrays.asList("priceTableId", "subsidiaryId")));
        final TableInfo _infoPriceTable = new TableInfo("PriceTable", _columnsPriceTable, _foreignKeysPriceTable, _indicesPriceTable);
        final TableInfo _existingPriceTable = TableInfo.read(_db, "PriceTable");
        if (! _infoPriceTable.equals(_existingPriceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceTable(com.weltalix.prinomex.model.PriceTable).\n"
                  + " Expected:\n" + _infoPriceTable + "\n"
                  + " Found:\n" + _existingPriceTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPriceTableClient = new HashMap<String, TableInfo.Column>(3);
        _columnsPriceTableClient.put("priceTableId", new TableInfo.Column("priceTableId", "TEXT", true, 1, null, 1));
        _columnsPriceTableClient.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsPriceTableClient.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceTableClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceTableClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceTableClient = new TableInfo("PriceTableClient", _columnsPriceTableClient, _foreignKeysPriceTableClient, _indicesPriceTableClient);
        final TableInfo _existingPriceTableClient = TableInfo.read(_db, "PriceTableClient");
        if (! _infoPriceTableClient.equals(_existingPriceTableClient)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceTableClient(com.weltalix.prinomex.model.PriceTableClient).\n"
                  + " Expected:\n" + _infoPriceTableClient + "\n"
                  + " Found:\n" + _existingPriceTableClient);
        }
        // Six columns, of which five are key columns. Only frozenPrice has position 0.
        final HashMap<String, TableInfo.Column> _columnsPriceTableProduct = new HashMap<String, TableInfo.Column>(6);
        _columnsPriceTableProduct.put("priceTableId", new TableInfo.Column("priceTableId", "TEXT", true, 1, null, 1));
        _columnsPriceTableProduct.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsPriceTableProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 3, null, 1));
        _columnsPriceTableProduct.put("tes", new TableInfo.Column("tes", "TEXT", true, 4, null, 1));
        // price is a REAL key column at position 5. Validation would catch a change to its
        // affinity or its removal from the key.
        _columnsPriceTableProduct.put("price", new TableInfo.Column("price", "REAL", true, 5, null, 1));
        _columnsPriceTableProduct.put("frozenPrice", new TableInfo.Column("frozenPrice", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceTableProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceTableProduct = new HashSet<TableInfo.Index>(1);
        _indicesPriceTableProduct.add(new TableInfo.Index("index_PriceTableProduct_priceTableId_subsidiaryId_productId", false, Arrays.asList("priceTableId", "subsidiaryId", "productId")));
        final TableInfo _infoPriceTableProduct = new TableInfo("PriceTableProduct", _columnsPriceTableProduct, _foreignKeysPriceTableProduct, _indicesPriceTableProduct);
        final TableInfo _existingPriceTableProduct = TableInfo.read(_db, "PriceTableProduct");
        if (! _infoPriceTableProduct.equals(_existingPriceTableProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceTableProduct(com.weltalix.prinomex.model.PriceTableProduct).\n"
                  + " Expected:\n" + _infoPriceTableProduct + "\n"
                  + " Found:\n" + _existingPriceTableProduct);
        }
        // Thirty-two columns keyed by productId 1 and subsidiaryId 2. Every column is required, so
        // an insert must supply all of them.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(32);
        _columnsProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsProduct.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProduct.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsProduct.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
        _columnsProduct.put("secondUnit", new TableInfo.Column("secondUnit", "TEXT", true, 0, null, 1));
        _columnsProduct.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, 1));
        _columnsProduct.put("maxDiscount", new TableInfo.Column("maxDiscount", "REAL", true, 0, null, 1));
        _columnsProduct.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsProduct.put("quantityProductLimit", new TableInfo.Column("quantityProductLimit", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("multipleSale", new TableInfo.Column("multipleSale", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("galleryProduct", new TableInfo.Column("galleryProduct", "TEXT", true, 0, null, 1));
        _columnsProduct.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
        _columnsProduct.put("subgroupId", new TableInfo.Column("subgroupId", "TEXT", true, 0, null, 1));
        _columnsProduct.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
        _columnsProduct.put("rank", new TableInfo.Column("rank", "TEXT", true, 0, null, 1));
        _columnsProduct.put("article", new TableInfo.Column("article", "TEXT", true, 0, null, 1));
        _columnsProduct.put("cashierConversion", new TableInfo.Column("cashierConversion", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("unitConversion", new TableInfo.Column("unitConversion", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("lastPurchase", new TableInfo.Column("lastPurchase", "TEXT", true, 0, null, 1));
        _columnsProduct.put("subsidized", new TableInfo.Column("subsidized", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("photoLarge", new TableInfo.Column("photoLarge", "TEXT", true, 0, null, 1));
        _columnsProduct.put("photoMedium", new TableInfo.Column("photoMedium", "TEXT", true, 0, null, 1));
        _columnsProduct.put("addDate", new TableInfo.Column("addDate", "TEXT", true, 0, null, 1));
        _columnsProduct.put("lucky", new TableInfo.Column("lucky", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("family", new TableInfo.Column("family", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("important", new TableInfo.Column("important", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("typeCommission", new TableInfo.Column("typeCommission", "TEXT", true, 0, null, 1));
        _columnsProduct.put("valueCommission", new TableInfo.Column("valueCommission", "TEXT", true, 0, null, 1));
        _columnsProduct.put("defaultPrice", new TableInfo.Column("defaultPrice", "REAL", true, 0, null, 1));
        _columnsProduct.put("sequential", new TableInfo.Column("sequential", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("stockTurnover", new TableInfo.Column("stockTurnover", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        // Two index entries, matching the two CREATE INDEX statements on Product. Their column
        // lists differ only by subsidized, so swapping names between them would fail validation.
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(2);
        _indicesProduct.add(new TableInfo.Index("index_Product_groupId_subgroupId_subsidized_subsidiaryId", false, Arrays.asList("groupId", "subgroupId", "subsidized", "subsidiaryId")));
        _indicesProduct.add(new TableInfo.Index("index_Product_groupId_subgroupId_subsidiaryId", false, Arrays.asList("groupId", "subgroupId", "subsidiaryId")));
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "Product(com.weltalix.prinomex.model.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // All four columns are key columns, numbered in declaration order 1 to 4.
        final HashMap<String, TableInfo.Column> _columnsProductForYouProductList = new HashMap<String, TableInfo.Column>(4);
        _columnsProductForYouProductList.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsProductForYouProductList.put("forYouProductListId", new TableInfo.Column("forYouProductListId", "TEXT", true, 2, null, 1));
        _columnsProductForYouProductList.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        _columnsProductForYouProductList.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 4, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductForYouProductList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductForYouProductList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductForYouProductList = new TableInfo("ProductForYouProductList", _columnsProductForYouProductList, _foreignKeysProductForYouProductList, _indicesProductForYouProductList);
        final TableInfo _existingProductForYouProductList = TableInfo.read(_db, "ProductForYouProductList");
        if (! _infoProductForYouProductList.equals(_existingProductForYouProductList)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductForYouProductList(com.weltalix.prinomex.model.ProductForYouProductList).\n"
                  + " Expected:\n" + _infoProductForYouProductList + "\n"
                  + " Found:\n" + _existingProductForYouProductList);
        }
        // stock is checked as TEXT with position 0, and productId and subsidiaryId form the key.
        final HashMap<String, TableInfo.Column> _columnsProductStock = new HashMap<String, TableInfo.Column>(3);
        _columnsProductStock.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsProductStock.put("stock", new TableInfo.Column("stock", "TEXT", true, 0, null, 1));
        _columnsProductStock.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductStock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductStock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductStock = new TableInfo("ProductStock", _columnsProductStock, _foreignKeysProductStock, _indicesProductStock);
        final TableInfo _existingProductStock = TableInfo.read(_db, "ProductStock");
        if (! _infoProductStock.equals(_existingProductStock)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductStock(com.weltalix.prinomex.model.ProductStock).\n"
                  + " Expected:\n" + _infoProductStock + "\n"
                  + " Found:\n" + _existingProductStock);
        }
        // Two required key columns and nothing else, so a row only records that a product and
        // client pair exists.
        final HashMap<String, TableInfo.Column> _columnsProductToNotify = new HashMap<String, TableInfo.Column>(2);
        _columnsProductToNotify.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsProductToNotify.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductToNotify = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductToNotify = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductToNotify = new TableInfo("ProductToNotify", _columnsProductToNotify, _foreignKeysProductToNotify, _indicesProductToNotify);
        final TableInfo _existingProductToNotify = TableInfo.read(_db, "ProductToNotify");
        if (! _infoProductToNotify.equals(_existingProductToNotify)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductToNotify(com.weltalix.prinomex.model.ProductToNotify).\n"
                  + " Expected:\n" + _infoProductToNotify + "\n"
                  + " Found:\n" + _existingProductToNotify);
        }
        // RestrictedMix's key runs clientId 1, productId 2, subsidiaryId 3.
        final HashMap<String, TableInfo.Column> _columnsRestrictedMix = new HashMap<String, TableInfo.Column>(3);
        _columnsRestrictedMix.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1, null, 1));
        _columnsRestrictedMix.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, 1));
        _columnsRestrictedMix.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestrictedMix = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestrictedMix = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestrictedMix = new TableInfo("RestrictedMix", _columnsRestrictedMix, _foreignKeysRestrictedMix, _indicesRestrictedMix);
        final TableInfo _existingRestrictedMix = TableInfo.read(_db, "RestrictedMix");
        if (! _infoRestrictedMix.equals(_existingRestrictedMix)) {
          return new RoomOpenHelper.ValidationResult(false, "RestrictedMix(com.weltalix.prinomex.model.RestrictedMix).\n"
                  + " Expected:\n" + _infoRestrictedMix + "\n"
                  + " Found:\n" + _existingRestrictedMix);
        }
        // Nine columns. SubGroup mirrors Group's nullability, with four nullable columns, and adds
        // a required groupId outside the key.
        final HashMap<String, TableInfo.Column> _columnsSubGroup = new HashMap<String, TableInfo.Column>(9);
        _columnsSubGroup.put("subGroupId", new TableInfo.Column("subGroupId", "TEXT", true, 1, null, 1));
        _columnsSubGroup.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsSubGroup.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSubGroup.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsSubGroup.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, 1));
        _columnsSubGroup.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
        _columnsSubGroup.put("lucky", new TableInfo.Column("lucky", "INTEGER", true, 0, null, 1));
        _columnsSubGroup.put("imageMediumUrl", new TableInfo.Column("imageMediumUrl", "TEXT", false, 0, null, 1));
        _columnsSubGroup.put("imageLargeUrl", new TableInfo.Column("imageLargeUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubGroup = new TableInfo("SubGroup", _columnsSubGroup, _foreignKeysSubGroup, _indicesSubGroup);
        final TableInfo _existingSubGroup = TableInfo.read(_db, "SubGroup");
        if (! _infoSubGroup.equals(_existingSubGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "SubGroup(com.weltalix.prinomex.model.SubGroup).\n"
                  + " Expected:\n" + _infoSubGroup + "\n"
                  + " Found:\n" + _existingSubGroup);
        }
        // Subsidiary is keyed by subsidiaryId alone, so userId and the rest are plain required
        // columns.
        final HashMap<String, TableInfo.Column> _columnsSubsidiary = new HashMap<String, TableInfo.Column>(5);
        _columnsSubsidiary.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 1, null, 1));
        _columnsSubsidiary.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsSubsidiary.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSubsidiary.put("supervisor", new TableInfo.Column("supervisor", "TEXT", true, 0, null, 1));
        _columnsSubsidiary.put("sellingEnabled", new TableInfo.Column("sellingEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubsidiary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubsidiary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubsidiary = new TableInfo("Subsidiary", _columnsSubsidiary, _foreignKeysSubsidiary, _indicesSubsidiary);
        final TableInfo _existingSubsidiary = TableInfo.read(_db, "Subsidiary");
        if (! _infoSubsidiary.equals(_existingSubsidiary)) {
          return new RoomOpenHelper.ValidationResult(false, "Subsidiary(com.weltalix.prinomex.model.Subsidiary).\n"
                  + " Expected:\n" + _infoSubsidiary + "\n"
                  + " Found:\n" + _existingSubsidiary);
        }
        // All three columns are key columns, so a product's similar products are stored as one row
        // per pairing.
        final HashMap<String, TableInfo.Column> _columnsSimilarProduct = new HashMap<String, TableInfo.Column>(3);
        _columnsSimilarProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsSimilarProduct.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsSimilarProduct.put("similarProductId", new TableInfo.Column("similarProductId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimilarProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimilarProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimilarProduct = new TableInfo("SimilarProduct", _columnsSimilarProduct, _foreignKeysSimilarProduct, _indicesSimilarProduct);
        final TableInfo _existingSimilarProduct = TableInfo.read(_db, "SimilarProduct");
        if (! _infoSimilarProduct.equals(_existingSimilarProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "SimilarProduct(com.weltalix.prinomex.model.SimilarProduct).\n"
                  + " Expected:\n" + _infoSimilarProduct + "\n"
                  + " Found:\n" + _existingSimilarProduct);
        }
        // Six required TEXT columns keyed by userId.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("fantasyName", new TableInfo.Column("fantasyName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.weltalix.prinomex.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Key positions follow PRIMARY KEY(paymentFormId, clientId, subsidiaryId): subsidiaryId 3,
        // clientId 2.
        final HashMap<String, TableInfo.Column> _columnsClientPaymentForm = new HashMap<String, TableInfo.Column>(3);
        _columnsClientPaymentForm.put("paymentFormId", new TableInfo.Column("paymentFormId", "TEXT", true, 1, null, 1));
        _columnsClientPaymentForm.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        _columnsClientPaymentForm.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientPaymentForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientPaymentForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientPaymentForm = new TableInfo("ClientPaymentForm", _columnsClientPaymentForm, _foreignKeysClientPaymentForm, _indicesClientPaymentForm);
        final TableInfo _existingClientPaymentForm = TableInfo.read(_db, "ClientPaymentForm");
        if (! _infoClientPaymentForm.equals(_existingClientPaymentForm)) {
          return new RoomOpenHelper.ValidationResult(false, "ClientPaymentForm(com.weltalix.prinomex.model.ClientPaymentForm).\n"
                  + " Expected:\n" + _infoClientPaymentForm + "\n"
                  + " Found:\n" + _existingClientPaymentForm);
        }
        // The same layout as ClientPaymentForm, with paymentConditionId at position 1.
        final HashMap<String, TableInfo.Column> _columnsClientPaymentCondition = new HashMap<String, TableInfo.Column>(3);
        _columnsClientPaymentCondition.put("paymentConditionId", new TableInfo.Column("paymentConditionId", "TEXT", true, 1, null, 1));
        _columnsClientPaymentCondition.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        _columnsClientPaymentCondition.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientPaymentCondition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientPaymentCondition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientPaymentCondition = new TableInfo("ClientPaymentCondition", _columnsClientPaymentCondition, _foreignKeysClientPaymentCondition, _indicesClientPaymentCondition);
        final TableInfo _existingClientPaymentCondition = TableInfo.read(_db, "ClientPaymentCondition");
        if (! _infoClientPaymentCondition.equals(_existingClientPaymentCondition)) {
          return new RoomOpenHelper.ValidationResult(false, "ClientPaymentCondition(com.weltalix.prinomex.model.ClientPaymentCondition).\n"
                  + " Expected:\n" + _infoClientPaymentCondition + "\n"
                  + " Found:\n" + _existingClientPaymentCondition);
        }
        // clientId and subsidiaryId form the key; clientHasRestrictedMix is an INTEGER value
        // column.
        final HashMap<String, TableInfo.Column> _columnsRestrictedMixClient = new HashMap<String, TableInfo.Column>(3);
        _columnsRestrictedMixClient.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1, null, 1));
        _columnsRestrictedMixClient.put("clientHasRestrictedMix", new TableInfo.Column("clientHasRestrictedMix", "INTEGER", true, 0, null, 1));
        _columnsRestrictedMixClient.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestrictedMixClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestrictedMixClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestrictedMixClient = new TableInfo("RestrictedMixClient", _columnsRestrictedMixClient, _foreignKeysRestrictedMixClient, _indicesRestrictedMixClient);
        final TableInfo _existingRestrictedMixClient = TableInfo.read(_db, "RestrictedMixClient");
        if (! _infoRestrictedMixClient.equals(_existingRestrictedMixClient)) {
          return new RoomOpenHelper.ValidationResult(false, "RestrictedMixClient(com.weltalix.prinomex.model.RestrictedMixClient).\n"
                  + " Expected:\n" + _infoRestrictedMixClient + "\n"
                  + " Found:\n" + _existingRestrictedMixClient);
        }
        // Fifteen columns. Key positions are orderId 1, subsidiaryId 2, clientId 3, offerId 4,
        // with typeOffer sitting between them at 0.
        final HashMap<String, TableInfo.Column> _columnsOfferInOrder = new HashMap<String, TableInfo.Column>(15);
        _columnsOfferInOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsOfferInOrder.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsOfferInOrder.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 3, null, 1));
        _columnsOfferInOrder.put("typeOffer", new TableInfo.Column("typeOffer", "TEXT", true, 0, null, 1));
        _columnsOfferInOrder.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 4, null, 1));
        _columnsOfferInOrder.put("remainingAmountToActivate", new TableInfo.Column("remainingAmountToActivate", "INTEGER", true, 0, null, 1));
        _columnsOfferInOrder.put("remainingValueToActivate", new TableInfo.Column("remainingValueToActivate", "REAL", true, 0, null, 1));
        _columnsOfferInOrder.put("amountActivated", new TableInfo.Column("amountActivated", "INTEGER", true, 0, null, 1));
        _columnsOfferInOrder.put("validValueInCart", new TableInfo.Column("validValueInCart", "REAL", true, 0, null, 1));
        _columnsOfferInOrder.put("validAmountInCart", new TableInfo.Column("validAmountInCart", "INTEGER", true, 0, null, 1));
        _columnsOfferInOrder.put("bonusProductId", new TableInfo.Column("bonusProductId", "TEXT", true, 0, null, 1));
        _columnsOfferInOrder.put("amountBonusProduct", new TableInfo.Column("amountBonusProduct", "INTEGER", true, 0, null, 1));
        _columnsOfferInOrder.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsOfferInOrder.put("finalDate", new TableInfo.Column("finalDate", "INTEGER", true, 0, null, 1));
        _columnsOfferInOrder.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferInOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferInOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferInOrder = new TableInfo("OfferInOrder", _columnsOfferInOrder, _foreignKeysOfferInOrder, _indicesOfferInOrder);
        final TableInfo _existingOfferInOrder = TableInfo.read(_db, "OfferInOrder");
        if (! _infoOfferInOrder.equals(_existingOfferInOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "OfferInOrder(com.weltalix.prinomex.model.OfferInOrder).\n"
                  + " Expected:\n" + _infoOfferInOrder + "\n"
                  + " Found:\n" + _existingOfferInOrder);
        }
        // Five columns. escalatedId has key position 4 although it is declared second, following
        // PRIMARY KEY(orderId, subsidiaryId, clientId, escalatedId).
        final HashMap<String, TableInfo.Column> _columnsEscalatedInOrder = new HashMap<String, TableInfo.Column>(5);
        _columnsEscalatedInOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsEscalatedInOrder.put("escalatedId", new TableInfo.Column("escalatedId", "TEXT", true, 4, null, 1));
        _columnsEscalatedInOrder.put("currentDiscount", new TableInfo.Column("currentDiscount", "REAL", true, 0, null, 1));
        _columnsEscalatedInOrder.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 2, null, 1));
        _columnsEscalatedInOrder.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEscalatedInOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEscalatedInOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEscalatedInOrder = new TableInfo("EscalatedInOrder", _columnsEscalatedInOrder, _foreignKeysEscalatedInOrder, _indicesEscalatedInOrder);
        final TableInfo _existingEscalatedInOrder = TableInfo.read(_db, "EscalatedInOrder");
        if (! _infoEscalatedInOrder.equals(_existingEscalatedInOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "EscalatedInOrder(com.weltalix.prinomex.model.EscalatedInOrder).\n"
                  + " Expected:\n" + _infoEscalatedInOrder + "\n"
                  + " Found:\n" + _existingEscalatedInOrder);
        }
        // Every column of UserClient is in the key, numbered in declaration order.
        final HashMap<String, TableInfo.Column> _columnsUserClient = new HashMap<String, TableInfo.Column>(3);
        _columnsUserClient.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUserClient.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 2, null, 1));
        _columnsUserClient.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserClient = new TableInfo("UserClient", _columnsUserClient, _foreignKeysUserClient, _indicesUserClient);
        final TableInfo _existingUserClient = TableInfo.read(_db, "UserClient");
        if (! _infoUserClient.equals(_existingUserClient)) {
          return new RoomOpenHelper.ValidationResult(false, "UserClient(com.weltalix.prinomex.model.UserClient).\n"
                  + " Expected:\n" + _infoUserClient + "\n"
                  + " Found:\n" + _existingUserClient);
        }
        // ProductException is the last table checked. Its three key columns are numbered productId
        // 1, clientId 2, subsidiaryId 3.
        final HashMap<String, TableInfo.Column> _columnsProductException = new HashMap<String, TableInfo.Column>(3);
        _columnsProductException.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsProductException.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 2, null, 1));
        _columnsProductException.put("subsidiaryId", new TableInfo.Column("subsidiaryId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductException = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductException = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductException = new TableInfo("ProductException", _columnsProductException, _foreignKeysProductException, _indicesProductException);
        final TableInfo _existingProductException = TableInfo.read(_db, "ProductException");
        if (! _infoProductException.equals(_existingProductException)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductException(com.weltalix.prinomex.model.ProductException).\n"
                  + " Expected:\n" + _infoProductException + "\n"
                  + " Found:\n" + _existingProductException);
        }
        // Reached only when every table matched, and the null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad811f8ddb7e0dbf64fbc04dbccb5446", "bc2baa7d4430df6b946fc4ee75b78e6d");
    // The helper configuration carries the context, the database name from the builder and the
    // callback above. Room uses a null name for an in-memory database, and the name is passed
    // through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the actual SQLite binding is chosen
    // there. The returned helper opens connections lazily and triggers the delegate the first time
    // one is requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose changes query observers may watch. A table missing from this list
  // cannot notify observers, so a new entity table needs its name added here as well as in
  // createAllTables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow table map stays empty because no full-text tables exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The view map stays empty because the schema defines no database views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Forty names, in the same order as createAllTables. The names must match the table names
    // exactly, including the keyword names Group and Order, which appear here unquoted.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfferActivatorProduct","AppParams","OfferBonusProduct","Charter","Client","Configuration","CustomerOffer","Escalated","EscalatedProduct","EscalatedRangeProduct","ForYouProductList","GlobalValue","Group","Offer","OfferCategory","Order","OrderItem","OrderItemOffer","PaymentCondition","ProductFamily","PaymentForm","PriceTable","PriceTableClient","PriceTableProduct","Product","ProductForYouProductList","ProductStock","ProductToNotify","RestrictedMix","SubGroup","Subsidiary","SimilarProduct","User","ClientPaymentForm","ClientPaymentCondition","RestrictedMixClient","OfferInOrder","EscalatedInOrder","UserClient","ProductException");
  }

  // Deletes all rows of every table but keeps the tables, indices and master table. A caller must
  // not be on the main thread, and all deletes commit together or not at all.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main thread queries.
    super.assertNotMainThread();
    // Asks the helper for a writable connection, which also runs creation or migration first if
    // the file was not yet opened.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own begin and end methods rather than _db's, so the invalidation
      // tracker sees the transaction and can notify observers of the deleted rows once it ends.
      super.beginTransaction();
      // Table order does not matter because no foreign keys exist between these tables. If any are
      // added later, child tables would have to be cleared before their parents.
      _db.execSQL("DELETE FROM `OfferActivatorProduct`");
      _db.execSQL("DELETE FROM `AppParams`");
      _db.execSQL("DELETE FROM `OfferBonusProduct`");
      _db.execSQL("DELETE FROM `Charter`");
      _db.execSQL("DELETE FROM `Client`");
      _db.execSQL("DELETE FROM `Configuration`");
      _db.execSQL("DELETE FROM `CustomerOffer`");
      _db.execSQL("DELETE FROM `Escalated`");
      _db.execSQL("DELETE FROM `EscalatedProduct`");
      _db.execSQL("DELETE FROM `EscalatedRangeProduct`");
      _db.execSQL("DELETE FROM `ForYouProductList`");
      _db.execSQL("DELETE FROM `GlobalValue`");
      _db.execSQL("DELETE FROM `Group`");
      _db.execSQL("DELETE FROM `Offer`");
      _db.execSQL("DELETE FROM `OfferCategory`");
      _db.execSQL("DELETE FROM `Order`");
      _db.execSQL("DELETE FROM `OrderItem`");
      _db.execSQL("DELETE FROM `OrderItemOffer`");
      _db.execSQL("DELETE FROM `PaymentCondition`");
      _db.execSQL("DELETE FROM `ProductFamily`");
      _db.execSQL("DELETE FROM `PaymentForm`");
      _db.execSQL("DELETE FROM `PriceTable`");
      _db.execSQL("DELETE FROM `PriceTableClient`");
      _db.execSQL("DELETE FROM `PriceTableProduct`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `ProductForYouProductList`");
      _db.execSQL("DELETE FROM `ProductStock`");
      _db.execSQL("DELETE FROM `ProductToNotify`");
      _db.execSQL("DELETE FROM `RestrictedMix`");
      _db.execSQL("DELETE FROM `SubGroup`");
      _db.execSQL("DELETE FROM `Subsidiary`");
      _db.execSQL("DELETE FROM `SimilarProduct`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `ClientPaymentForm`");
      _db.execSQL("DELETE FROM `ClientPaymentCondition`");
      _db.execSQL("DELETE FROM `RestrictedMixClient`");
      _db.execSQL("DELETE FROM `OfferInOrder`");
      _db.execSQL("DELETE FROM `EscalatedInOrder`");
      _db.execSQL("DELETE FROM `UserClient`");
      _db.execSQL("DELETE FROM `ProductException`");
      // Marks the deletes for commit. If any DELETE throws, this line is skipped and
      // endTransaction rolls every table back to its earlier rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing or rolling back depending on whether the
      // transaction was marked successful.
      super.endTransaction();
      // A FULL checkpoint copies pending write-ahead log pages into the main file. The cursor is
      // closed at once because only the side effect is wanted. The checkpoint runs even after a
      // rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If this method was called inside an outer
      // transaction, the connection is still in one after endTransaction, and compaction is
      // skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so space freed by the deletes is returned, not kept as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the one UserDao object for this database, creating it on first call. The pattern below
  // is double-checked locking: an unlocked read for the common case, then a locked recheck. The
  // volatile field makes the lock-free fast path valid. Every getter that follows uses the same
  // scheme and the same lock.
  @Override
  public UserDao getUserDao() {
    // The fast path: once the field is set, callers never take the lock again.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on this database object, so all forty getters share one monitor. Two threads asking
      // for different DAOs for the first time wait on each other briefly.
      synchronized(this) {
        // The second check stops a thread that waited for the lock from building a second instance
        // after another thread already built one.
        if(_userDao == null) {
          // The DAO gets this database, so its queries and transactions run through the same
          // helper and invalidation tracker.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy single-instance scheme as getUserDao, for the Configuration table.
  @Override
  public ConfigurationDao getConfigurationDao() {
    if (_configurationDao != null) {
      return _configurationDao;
    } else {
      synchronized(this) {
        if(_configurationDao == null) {
          _configurationDao = new ConfigurationDao_Impl(this);
        }
        return _configurationDao;
      }
    }
  }

  // Returns the shared OfferDao, built once under the database lock. Every caller receives the
  // same object.
  @Override
  public OfferDao getOfferDao() {
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        if(_offerDao == null) {
          _offerDao = new OfferDao_Impl(this);
        }
        return _offerDao;
      }
    }
  }

  // The GlobalValue DAO is created on first request; concurrent first calls still produce a single
  // instance.
  @Override
  public GlobalValueDao getGlobalValueDao() {
    if (_globalValueDao != null) {
      return _globalValueDao;
    } else {
      synchronized(this) {
        if(_globalValueDao == null) {
          _globalValueDao = new GlobalValueDao_Impl(this);
        }
        return _globalValueDao;
      }
    }
  }

  // Same double-checked scheme; ClientDao_Impl is constructed with this database the first time
  // only.
  @Override
  public ClientDao getClientDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  // Hands out the shared PriceTableDao and builds it lazily under the common lock.
  @Override
  public PriceTableDao getPriceTableDao() {
    if (_priceTableDao != null) {
      return _priceTableDao;
    } else {
      synchronized(this) {
        if(_priceTableDao == null) {
          _priceTableDao = new PriceTableDao_Impl(this);
        }
        return _priceTableDao;
      }
    }
  }

  // Lazily built PaymentConditionDao; later calls return the cached instance without locking.
  @Override
  public PaymentConditionDao getPaymentConditionDao() {
    if (_paymentConditionDao != null) {
      return _paymentConditionDao;
    } else {
      synchronized(this) {
        if(_paymentConditionDao == null) {
          _paymentConditionDao = new PaymentConditionDao_Impl(this);
        }
        return _paymentConditionDao;
      }
    }
  }

  // Same scheme for PaymentFormDao.
  @Override
  public PaymentFormDao getPaymentFormDao() {
    if (_paymentFormDao != null) {
      return _paymentFormDao;
    } else {
      synchronized(this) {
        if(_paymentFormDao == null) {
          _paymentFormDao = new PaymentFormDao_Impl(this);
        }
        return _paymentFormDao;
      }
    }
  }

  // Returns the single GroupDao, whose table name needs quoting in SQL because Group is a keyword.
  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Creates CharterDao_Impl once and caches it in the volatile field.
  @Override
  public CharterDao getCharterDao() {
    if (_charterDao != null) {
      return _charterDao;
    } else {
      synchronized(this) {
        if(_charterDao == null) {
          _charterDao = new CharterDao_Impl(this);
        }
        return _charterDao;
      }
    }
  }

  // Same lazy single-instance scheme for SubGroupDao.
  @Override
  public SubGroupDao getSubGroupDao() {
    if (_subGroupDao != null) {
      return _subGroupDao;
    } else {
      synchronized(this) {
        if(_subGroupDao == null) {
          _subGroupDao = new SubGroupDao_Impl(this);
        }
        return _subGroupDao;
      }
    }
  }

  // Returns the shared OrderDao, serving the Order table whose name must be quoted in SQL.
  @Override
  public OrderDao getOrderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  // Lazily built OrderItemDao, constructed with this database on the first call.
  @Override
  public OrderItemDao getOrderItemDao() {
    if (_orderItemDao != null) {
      return _orderItemDao;
    } else {
      synchronized(this) {
        if(_orderItemDao == null) {
          _orderItemDao = new OrderItemDao_Impl(this);
        }
        return _orderItemDao;
      }
    }
  }

  // Same scheme for ProductDao, which serves the widest table in this schema.
  @Override
  public ProductDao getProductDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // Returns the one CustomerOfferDao; after the first call no locking happens.
  @Override
  public CustomerOfferDao getCustomerOfferDao() {
    if (_customerOfferDao != null) {
      return _customerOfferDao;
    } else {
      synchronized(this) {
        if(_customerOfferDao == null) {
          _customerOfferDao = new CustomerOfferDao_Impl(this);
        }
        return _customerOfferDao;
      }
    }
  }

  // The method name says BonusProduct, but it returns the OfferBonusProductDao stored in
  // _offerBonusProductDao, using the same lazy single-instance scheme.
  @Override
  public OfferBonusProductDao getBonusProductDao() {
    if (_offerBonusProductDao != null) {
      return _offerBonusProductDao;
    } else {
      synchronized(this) {
        if(_offerBonusProductDao == null) {
          _offerBonusProductDao = new OfferBonusProductDao_Impl(this);
        }
        return _offerBonusProductDao;
      }
    }
  }

  // Named getActivatorProductDao, it returns the shared OfferActivatorProductDao and builds it
  // once under the lock.
  @Override
  public OfferActivatorProductDao getActivatorProductDao() {
    if (_offerActivatorProductDao != null) {
      return _offerActivatorProductDao;
    } else {
      synchronized(this) {
        if(_offerActivatorProductDao == null) {
          _offerActivatorProductDao = new OfferActivatorProductDao_Impl(this);
        }
        return _offerActivatorProductDao;
      }
    }
  }

  // Same scheme for PriceTableProductDao.
  @Override
  public PriceTableProductDao getPriceTableProductDao() {
    if (_priceTableProductDao != null) {
      return _priceTableProductDao;
    } else {
      synchronized(this) {
        if(_priceTableProductDao == null) {
          _priceTableProductDao = new PriceTableProductDao_Impl(this);
        }
        return _priceTableProductDao;
      }
    }
  }

  // Returns the lazily built EscalatedProductDao shared by all callers.
  @Override
  public EscalatedProductDao getEscalatedProductDao() {
    if (_escalatedProductDao != null) {
      return _escalatedProductDao;
    } else {
      synchronized(this) {
        if(_escalatedProductDao == null) {
          _escalatedProductDao = new EscalatedProductDao_Impl(this);
        }
        return _escalatedProductDao;
      }
    }
  }

  // Creates AppParamsDao_Impl on the first call and returns the cached object afterwards.
  @Override
  public AppParamsDao getAppParamsDao() {
    if (_appParamsDao != null) {
      return _appParamsDao;
    } else {
      synchronized(this) {
        if(_appParamsDao == null) {
          _appParamsDao = new AppParamsDao_Impl(this);
        }
        return _appParamsDao;
      }
    }
  }

  // Same double-checked scheme for PriceTableClientDao.
  @Override
  public PriceTableClientDao getPriceTableClientDao() {
    if (_priceTableClientDao != null) {
      return _priceTableClientDao;
    } else {
      synchronized(this) {
        if(_priceTableClientDao == null) {
          _priceTableClientDao = new PriceTableClientDao_Impl(this);
        }
        return _priceTableClientDao;
      }
    }
  }

  // Lazily built ForYouProductListDao, created with this database.
  @Override
  public ForYouProductListDao getForYouProductListDao() {
    if (_forYouProductListDao != null) {
      return _forYouProductListDao;
    } else {
      synchronized(this) {
        if(_forYouProductListDao == null) {
          _forYouProductListDao = new ForYouProductListDao_Impl(this);
        }
        return _forYouProductListDao;
      }
    }
  }

  // Returns the single ProductForYouProductListDao; concurrent first calls still create it only
  // once.
  @Override
  public ProductForYouProductListDao getProductForYouProductListDao() {
    if (_productForYouProductListDao != null) {
      return _productForYouProductListDao;
    } else {
      synchronized(this) {
        if(_productForYouProductListDao == null) {
          _productForYouProductListDao = new ProductForYouProductListDao_Impl(this);
        }
        return _productForYouProductListDao;
      }
    }
  }

  // Same scheme for EscalatedDao.
  @Override
  public EscalatedDao getEscalatedDao() {
    if (_escalatedDao != null) {
      return _escalatedDao;
    } else {
      synchronized(this) {
        if(_escalatedDao == null) {
          _escalatedDao = new EscalatedDao_Impl(this);
        }
        return _escalatedDao;
      }
    }
  }

  // Returns the shared EscalatedRangeProductDao, built on first use.
  @Override
  public EscalatedRangeProductDao getEscalatedRangeProductDao() {
    if (_escalatedRangeProductDao != null) {
      return _escalatedRangeProductDao;
    } else {
      synchronized(this) {
        if(_escalatedRangeProductDao == null) {
          _escalatedRangeProductDao = new EscalatedRangeProductDao_Impl(this);
        }
        return _escalatedRangeProductDao;
      }
    }
  }

  // Lazily built SubsidiaryDao, cached in its volatile field.
  @Override
  public SubsidiaryDao getSubsidiaryDao() {
    if (_subsidiaryDao != null) {
      return _subsidiaryDao;
    } else {
      synchronized(this) {
        if(_subsidiaryDao == null) {
          _subsidiaryDao = new SubsidiaryDao_Impl(this);
        }
        return _subsidiaryDao;
      }
    }
  }

  // Same scheme for ClientPaymentFormDao.
  @Override
  public ClientPaymentFormDao getClientPaymentFormDao() {
    if (_clientPaymentFormDao != null) {
      return _clientPaymentFormDao;
    } else {
      synchronized(this) {
        if(_clientPaymentFormDao == null) {
          _clientPaymentFormDao = new ClientPaymentFormDao_Impl(this);
        }
        return _clientPaymentFormDao;
      }
    }
  }

  // Returns the single ClientPaymentConditionDao, built once under the shared lock.
  @Override
  public ClientPaymentConditionDao getClientPaymentConditionDao() {
    if (_clientPaymentConditionDao != null) {
      return _clientPaymentConditionDao;
    } else {
      synchronized(this) {
        if(_clientPaymentConditionDao == null) {
          _clientPaymentConditionDao = new ClientPaymentConditionDao_Impl(this);
        }
        return _clientPaymentConditionDao;
      }
    }
  }

  // Same lazy single-instance scheme for RestrictedMixDao.
  @Override
  public RestrictedMixDao getRestrictedMixDao() {
    if (_restrictedMixDao != null) {
      return _restrictedMixDao;
    } else {
      synchronized(this) {
        if(_restrictedMixDao == null) {
          _restrictedMixDao = new RestrictedMixDao_Impl(this);
        }
        return _restrictedMixDao;
      }
    }
  }

  // Creates OfferCategoryDao_Impl once; callers share that instance.
  @Override
  public OfferCategoryDao getOfferCategoryDao() {
    if (_offerCategoryDao != null) {
      return _offerCategoryDao;
    } else {
      synchronized(this) {
        if(_offerCategoryDao == null) {
          _offerCategoryDao = new OfferCategoryDao_Impl(this);
        }
        return _offerCategoryDao;
      }
    }
  }

  // Same scheme for RestrictedMixClientDao.
  @Override
  public RestrictedMixClientDao getRestrictedMixClientDao() {
    if (_restrictedMixClientDao != null) {
      return _restrictedMixClientDao;
    } else {
      synchronized(this) {
        if(_restrictedMixClientDao == null) {
          _restrictedMixClientDao = new RestrictedMixClientDao_Impl(this);
        }
        return _restrictedMixClientDao;
      }
    }
  }

  // Named after the ProductFamily table, but it returns FamilyProductDao, stored in
  // _familyProductDao and built once under the lock.
  @Override
  public FamilyProductDao getProductFamilyDao() {
    if (_familyProductDao != null) {
      return _familyProductDao;
    } else {
      synchronized(this) {
        if(_familyProductDao == null) {
          _familyProductDao = new FamilyProductDao_Impl(this);
        }
        return _familyProductDao;
      }
    }
  }

  // Lazily built SimilarProductDao shared by all callers.
  @Override
  public SimilarProductDao getSimilarProductDao() {
    if (_similarProductDao != null) {
      return _similarProductDao;
    } else {
      synchronized(this) {
        if(_similarProductDao == null) {
          _similarProductDao = new SimilarProductDao_Impl(this);
        }
        return _similarProductDao;
      }
    }
  }

  // Same scheme for ProductStockDao.
  @Override
  public ProductStockDao getProductStockDao() {
    if (_productStockDao != null) {
      return _productStockDao;
    } else {
      synchronized(this) {
        if(_productStockDao == null) {
          _productStockDao = new ProductStockDao_Impl(this);
        }
        return _productStockDao;
      }
    }
  }

  // Returns the one OfferInOrderDao, created on first request with this database.
  @Override
  public OfferInOrderDao getOfferInOrderDao() {
    if (_offerInOrderDao != null) {
      return _offerInOrderDao;
    } else {
      synchronized(this) {
        if(_offerInOrderDao == null) {
          _offerInOrderDao = new OfferInOrderDao_Impl(this);
        }
        return _offerInOrderDao;
      }
    }
  }

  // Same double-checked scheme for ProductToNotifyDao.
  @Override
  public ProductToNotifyDao getProductToNotifyDao() {
    if (_productToNotifyDao != null) {
      return _productToNotifyDao;
    } else {
      synchronized(this) {
        if(_productToNotifyDao == null) {
          _productToNotifyDao = new ProductToNotifyDao_Impl(this);
        }
        return _productToNotifyDao;
      }
    }
  }

  // Lazily built OrderItemOfferDao; repeated calls return the cached object without locking.
  @Override
  public OrderItemOfferDao getOrderItemOfferDao() {
    if (_orderItemOfferDao != null) {
      return _orderItemOfferDao;
    } else {
      synchronized(this) {
        if(_orderItemOfferDao == null) {
          _orderItemOfferDao = new OrderItemOfferDao_Impl(this);
        }
        return _orderItemOfferDao;
      }
    }
  }

  // Same scheme for EscalatedInOrderDao.
  @Override
  public EscalatedInOrderDao getEscalatedInOrderDao() {
    if (_escalatedInOrderDao != null) {
      return _escalatedInOrderDao;
    } else {
      synchronized(this) {
        if(_escalatedInOrderDao == null) {
          _escalatedInOrderDao = new EscalatedInOrderDao_Impl(this);
        }
        return _escalatedInOrderDao;
      }
    }
  }

  // Returns the shared UserClientDao, built once under the database lock.
  @Override
  public UserClientDao getUserClientDao() {
    if (_userClientDao != null) {
      return _userClientDao;
    } else {
      synchronized(this) {
        if(_userClientDao == null) {
          _userClientDao = new UserClientDao_Impl(this);
        }
        return _userClientDao;
      }
    }
  }

  // The last getter follows the same scheme, creating ProductExceptionDao_Impl on the first call
  // only.
  @Override
  public ProductExceptionDao getProductExceptionDao() {
    if (_productExceptionDao != null) {
      return _productExceptionDao;
    } else {
      synchronized(this) {
        if(_productExceptionDao == null) {
          _productExceptionDao = new ProductExceptionDao_Impl(this);
        }
        return _productExceptionDao;
      }
    }
  }
}
