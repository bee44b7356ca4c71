/*
 * Declares the app's Room database: the @Database annotation registers each listed entity class as
 * a table and fixes the schema version at 21. Room's annotation processor generates the concrete
 * subclass, and that subclass implements every abstract DAO property. Code reaches the tables only
 * through those properties on an instance built by Room. Each property returns a DAO bound to that
 * database, so, for example, userDao and userClientDao run their queries against the User and
 * UserClient tables listed here. The same entity list is also given to the DatabaseEntities
 * annotation.
 */
package com.weltalix.prinomex.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.weltalix.prinomex.data.local.dao.AppParamsDao
import com.weltalix.prinomex.data.local.dao.AwaitingMessageDao
import com.weltalix.prinomex.data.local.dao.CharterDao
import com.weltalix.prinomex.data.local.dao.ClientDao
import com.weltalix.prinomex.data.local.dao.ClientPaymentConditionDao
import com.weltalix.prinomex.data.local.dao.ClientPaymentFormDao
import com.weltalix.prinomex.data.local.dao.ConfigurationDao
import com.weltalix.prinomex.data.local.dao.CustomerOfferDao
import com.weltalix.prinomex.data.local.dao.EscalatedDao
import com.weltalix.prinomex.data.local.dao.EscalatedInOrderDao
import com.weltalix.prinomex.data.local.dao.EscalatedProductDao
import com.weltalix.prinomex.data.local.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.data.local.dao.FamilyProductDao
import com.weltalix.prinomex.data.local.dao.ForYouProductListDao
import com.weltalix.prinomex.data.local.dao.GlobalValueDao
import com.weltalix.prinomex.data.local.dao.GroupDao
import com.weltalix.prinomex.data.local.dao.GroupStoreDao
import com.weltalix.prinomex.data.local.dao.ImportantProductClientDao
import com.weltalix.prinomex.data.local.dao.JSLCertificateDao
import com.weltalix.prinomex.data.local.dao.MyProductListDao
import com.weltalix.prinomex.data.local.dao.NotificationDao
import com.weltalix.prinomex.data.local.dao.OfferActivatorProductDao
import com.weltalix.prinomex.data.local.dao.OfferBonusProductDao
import com.weltalix.prinomex.data.local.dao.OfferCategoryDao
import com.weltalix.prinomex.data.local.dao.OfferDao
import com.weltalix.prinomex.data.local.dao.OfferInOrderDao
import com.weltalix.prinomex.data.local.dao.OpportunityDao
import com.weltalix.prinomex.data.local.dao.OpportunityItemDao
import com.weltalix.prinomex.data.local.dao.OrderDao
import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.dao.OrderItemOfferDao
import com.weltalix.prinomex.data.local.dao.OrderToCloneInB2BDao
import com.weltalix.prinomex.data.local.dao.PaymentConditionDao
import com.weltalix.prinomex.data.local.dao.PaymentFormDao
import com.weltalix.prinomex.data.local.dao.PriceTableClientDao
import com.weltalix.prinomex.data.local.dao.PriceTableDao
import com.weltalix.prinomex.data.local.dao.PriceTableProductDao
import com.weltalix.prinomex.data.local.dao.ProductDao
import com.weltalix.prinomex.data.local.dao.ProductEntryAndExitDao
import com.weltalix.prinomex.data.local.dao.ProductExceptionDao
import com.weltalix.prinomex.data.local.dao.ProductForYouProductListDao
import com.weltalix.prinomex.data.local.dao.ProductStockDao
import com.weltalix.prinomex.data.local.dao.ProductStoreDao
import com.weltalix.prinomex.data.local.dao.ProductToNotifyDao
import com.weltalix.prinomex.data.local.dao.RestrictedMixClientDao
import com.weltalix.prinomex.data.local.dao.RestrictedMixDao
import com.weltalix.prinomex.data.local.dao.SimilarProductDao
import com.weltalix.prinomex.data.local.dao.SpecialDao
import com.weltalix.prinomex.data.local.dao.SpecialDiscountDao
import com.weltalix.prinomex.data.local.dao.SpecialPersistenceDao
import com.weltalix.prinomex.data.local.dao.SpecialProductDao
import com.weltalix.prinomex.data.local.dao.SpecialTrackDao
import com.weltalix.prinomex.data.local.dao.SubGroupDao
import com.weltalix.prinomex.data.local.dao.SubGroupStoreDao
import com.weltalix.prinomex.data.local.dao.SubsidiaryDao
import com.weltalix.prinomex.data.local.dao.UserClientDao
import com.weltalix.prinomex.data.local.dao.UserDao
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.AwaitingMessage
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.domain.model.CustomerOffer
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedActivator
import com.weltalix.prinomex.domain.model.EscalatedInOrder
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.Group
import com.weltalix.prinomex.domain.model.GroupStore
import com.weltalix.prinomex.domain.model.ImportantProductClient
import com.weltalix.prinomex.domain.model.JSLCertificate
import com.weltalix.prinomex.domain.model.MyProductList
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OfferCategory
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderCycleCartPerformanceStats
import com.weltalix.prinomex.domain.model.OrderCycleDTO
import com.weltalix.prinomex.domain.model.OrderCycleDeletedItem
import com.weltalix.prinomex.domain.model.OrderCycleSearchStats
import com.weltalix.prinomex.domain.model.OrderCycleStats
import com.weltalix.prinomex.domain.model.OrderCycleStoreSendStats
import com.weltalix.prinomex.domain.model.OrderCycleSubgroupStats
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemOffer
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.model.PixData
import com.weltalix.prinomex.domain.model.PriceTable
import com.weltalix.prinomex.domain.model.PriceTableClient
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductEntryAndExit
import com.weltalix.prinomex.domain.model.ProductException
import com.weltalix.prinomex.domain.model.ProductFamily
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.domain.model.ProductStore
import com.weltalix.prinomex.domain.model.ProductToNotify
import com.weltalix.prinomex.domain.model.RegisteredOrder
import com.weltalix.prinomex.domain.model.RegisteredOrderItem
import com.weltalix.prinomex.domain.model.RestrictedMix
import com.weltalix.prinomex.domain.model.RestrictedMixClient
import com.weltalix.prinomex.domain.model.SimilarProduct
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialCustomer
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialFamilySupplier
import com.weltalix.prinomex.domain.model.SpecialFamilySupplierProduct
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialProduct
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.model.SubGroupStore
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.domain.model.SuggestionOrder
import com.weltalix.prinomex.domain.model.SuggestionOrderItem
import com.weltalix.prinomex.domain.model.SyncCrashLog
import com.weltalix.prinomex.domain.model.SyncLog
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.domain.model.UserClient
import com.weltalix.prinomex.framework.annotations.DatabaseEntities

@DatabaseEntities(
    entities = [OfferActivatorProduct::class, AppParams::class,
        OfferBonusProduct::class, Charter::class,
        Client::class, Configuration::class,
        CustomerOffer::class, Escalated::class, EscalatedProduct::class,
        EscalatedRangeProduct::class, ForYouProductList::class,
        GlobalValue::class, Group::class, Offer::class,
        OfferCategory::class, Order::class, OrderItem::class,
        OrderItemOffer::class, PaymentCondition::class, ProductFamily::class,
        PaymentForm::class, PriceTable::class, PriceTableClient::class,
        PriceTableProduct::class, Product::class, ProductForYouProductList::class,
        ProductStock::class, ProductToNotify::class, RestrictedMix::class,
        SubGroup::class, Subsidiary::class, SimilarProduct::class,
        User::class, ClientPaymentForm::class, ClientPaymentCondition::class,
        RestrictedMixClient::class, OfferInOrder::class, EscalatedInOrder::class,
        UserClient::class, ProductException::class, ProductEntryAndExit::class, GroupStore::class,
        SubGroupStore::class, ProductStore::class,
        AwaitingMessage::class, EscalatedActivator::class, ImportantProductClient::class,
        JSLCertificate::class, MyProductList::class, Notifications::class, Opportunity::class,
        OpportunityItem::class, OpenOrderToCloneB2B::class, PixData::class, RegisteredOrder::class,
        RegisteredOrderItem::class, SpecialCustomer::class, Special::class, SpecialDiscount::class,
        SpecialFamilySupplier::class, SpecialFamilySupplierProduct::class, SpecialPersistence::class,
        SpecialProduct::class, SpecialTrack::class, SuggestionOrder::class, SuggestionOrderItem::class,
        SyncCrashLog::class, SyncLog::class, OrderCycleStats::class, OrderCycleDTO::class,
        OrderCycleSearchStats::class, OrderCycleDeletedItem::class, OrderCycleSubgroupStats::class,
        OrderCycleCartPerformanceStats::class, OrderCycleStoreSendStats::class]
)
/**
 * Room creates one table per listed class and, on open, checks the stored schema against these
 * entities. Changing an entity's columns, keys or indices, or adding or removing a class here,
 * calls for raising version above 21. Room then needs a migration path, or a destructive fallback
 * configured on its builder, to open a database created under an older version.
 */
@Database(
    entities = [OfferActivatorProduct::class, AppParams::class,
        OfferBonusProduct::class, Charter::class,
        Client::class, Configuration::class,
        CustomerOffer::class, Escalated::class, EscalatedProduct::class,
        EscalatedRangeProduct::class, ForYouProductList::class,
        GlobalValue::class, Group::class, Offer::class,
        OfferCategory::class, Order::class, OrderItem::class,
        OrderItemOffer::class, PaymentCondition::class, ProductFamily::class,
        PaymentForm::class, PriceTable::class, PriceTableClient::class,
        PriceTableProduct::class, Product::class, ProductForYouProductList::class,
        ProductStock::class, ProductToNotify::class, RestrictedMix::class,
        SubGroup::class, Subsidiary::class, SimilarProduct::class,
        User::class, ClientPaymentForm::class, ClientPaymentCondition::class,
        RestrictedMixClient::class, OfferInOrder::class, EscalatedInOrder::class,
        UserClient::class, ProductException::class, ProductEntryAndExit::class, GroupStore::class,
        SubGroupStore::class, ProductStore::class,
        AwaitingMessage::class, EscalatedActivator::class, ImportantProductClient::class,
        JSLCertificate::class, MyProductList::class, Notifications::class, Opportunity::class,
        OpportunityItem::class, OpenOrderToCloneB2B::class, PixData::class, RegisteredOrder::class,
        RegisteredOrderItem::class, SpecialCustomer::class, Special::class, SpecialDiscount::class,
        SpecialFamilySupplier::class, SpecialFamilySupplierProduct::class, SpecialPersistence::class,
        SpecialProduct::class, SpecialTrack::class, SuggestionOrder::class, SuggestionOrderItem::class,
        SyncCrashLog::class, SyncLog::class, OrderCycleStats::class, OrderCycleDTO::class,
        OrderCycleSearchStats::class, OrderCycleDeletedItem::class, OrderCycleSubgroupStats::class,
        OrderCycleCartPerformanceStats::class, OrderCycleStoreSendStats::class],
    version = 21
)
abstract class AppDatabase : RoomDatabase() {

    // A new DAO accessor must follow this pattern, an abstract member with no parameters whose
    // type is a @Dao interface or abstract class, so that Room can generate it.
    abstract val appParamsDao: AppParamsDao

    abstract val charterDao: CharterDao

    abstract val clientDao: ClientDao

    abstract val configurationDao: ConfigurationDao

    abstract val customerOfferDao: CustomerOfferDao

    abstract val escalatedDao: EscalatedDao

    abstract val escalatedProductDao: EscalatedProductDao

    abstract val escalatedRangeProductDao: EscalatedRangeProductDao

    abstract val forYouProductListDao: ForYouProductListDao

    abstract val globalValueDao: GlobalValueDao

    abstract val groupDao: GroupDao

    abstract val offerCategoryDao: OfferCategoryDao

    abstract val orderDao: OrderDao

    abstract val orderItemDao: OrderItemDao

    abstract val orderItemOfferDao: OrderItemOfferDao

    abstract val paymentConditionDao: PaymentConditionDao

    // The property name follows the ProductFamily entity while the DAO type is FamilyProductDao,
    // so calls may be found under either name.
    abstract val productFamilyDao: FamilyProductDao

    abstract val paymentFormDao: PaymentFormDao

    abstract val priceTableDao: PriceTableDao

    abstract val priceTableClientDao: PriceTableClientDao

    abstract val priceTableProductDao: PriceTableProductDao

    abstract val productDao: ProductDao

    abstract val productForYouProductListDao: ProductForYouProductListDao

    abstract val productStockDao: ProductStockDao

    abstract val productToNotifyDao: ProductToNotifyDao

    abstract val restrictedMixDao: RestrictedMixDao

    abstract val subGroupDao: SubGroupDao

    abstract val subsidiaryDao: SubsidiaryDao

    // The property drops the Offer prefix of its type, OfferActivatorProductDao.
    abstract val activatorProductDao: OfferActivatorProductDao

    abstract val similarProductDao: SimilarProductDao

    // The property drops the Offer prefix of its type, OfferBonusProductDao.
    abstract val bonusProductDao: OfferBonusProductDao

    abstract val offerDao: OfferDao


    // The returned UserDao's safeSyncInsert empties the User table and inserts the given users in
    // one transaction, and getByUsernameAndPassword matches a row only when both columns equal the
    // arguments.
    abstract val userDao: UserDao

    abstract val clientPaymentFormDao: ClientPaymentFormDao

    abstract val clientPaymentConditionDao: ClientPaymentConditionDao

    abstract val restrictedMixClientDao: RestrictedMixClientDao

    abstract val offerInOrderDao: OfferInOrderDao

    abstract val escalatedInOrderDao: EscalatedInOrderDao

    // The returned UserClientDao filters UserClient rows by subsidiaryId and, when it is given, by
    // userId; its safeSyncInsert replaces the whole UserClient table in one transaction.
    abstract val userClientDao: UserClientDao

    abstract val productExceptionDao: ProductExceptionDao

    abstract val productEntryAndExitDao: ProductEntryAndExitDao

    abstract val groupStoreDao: GroupStoreDao

    abstract val subGroupStoreDao: SubGroupStoreDao

    abstract val productStoreDao: ProductStoreDao

    abstract val awaitingMessageDao: AwaitingMessageDao

    abstract val importantProductClientDao: ImportantProductClientDao

    abstract val jslCertificateDao: JSLCertificateDao

    abstract val myProductListDao: MyProductListDao

    abstract val notificationDao: NotificationDao

    abstract val opportunityDao: OpportunityDao

    abstract val opportunityItemDao: OpportunityItemDao

    abstract val orderToCloneInB2BDao: OrderToCloneInB2BDao

    abstract val specialDao: SpecialDao

    abstract val specialDiscountDao: SpecialDiscountDao

    abstract val specialPersistenceDao: SpecialPersistenceDao

    abstract val specialProductDao: SpecialProductDao

    abstract val specialTrackDao: SpecialTrackDao
}
