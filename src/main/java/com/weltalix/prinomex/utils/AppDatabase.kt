/*
 * Describes the app's local database as a Room database class whose annotation lists 40 model
 * classes and whose body declares 40 data access object properties, one named after each listed
 * class. Callers take a database instance, read the property for the table they need and call that
 * DAO; no queries are built in this file. The class is abstract, so every property is left to a
 * concrete subclass, and nothing here opens, caches or migrates the database.
 */
package com.weltalix.prinomex.utils

import androidx.room.RoomDatabase

import com.weltalix.prinomex.annotations.DatabaseEntities
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientPaymentCondition
import com.weltalix.prinomex.model.ClientPaymentForm
import com.weltalix.prinomex.model.Configuration
import com.weltalix.prinomex.model.CustomerOffer
import com.weltalix.prinomex.model.Escalated
import com.weltalix.prinomex.model.EscalatedInOrder
import com.weltalix.prinomex.model.EscalatedProduct
import com.weltalix.prinomex.model.EscalatedRangeProduct
import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.OrderItemOffer
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.PriceTable
import com.weltalix.prinomex.model.PriceTableClient
import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductException
import com.weltalix.prinomex.model.ProductFamily
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.ProductStock
import com.weltalix.prinomex.model.ProductToNotify
import com.weltalix.prinomex.model.RestrictedMix
import com.weltalix.prinomex.model.RestrictedMixClient
import com.weltalix.prinomex.model.SimilarProduct
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.Subsidiary
import com.weltalix.prinomex.model.User
import com.weltalix.prinomex.model.UserClient
import com.weltalix.prinomex.model.dao.AppParamsDao
import com.weltalix.prinomex.model.dao.CharterDao
import com.weltalix.prinomex.model.dao.ClientDao
import com.weltalix.prinomex.model.dao.ClientPaymentConditionDao
import com.weltalix.prinomex.model.dao.ClientPaymentFormDao
import com.weltalix.prinomex.model.dao.ConfigurationDao
import com.weltalix.prinomex.model.dao.CustomerOfferDao
import com.weltalix.prinomex.model.dao.EscalatedDao
import com.weltalix.prinomex.model.dao.EscalatedInOrderDao
import com.weltalix.prinomex.model.dao.EscalatedProductDao
import com.weltalix.prinomex.model.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.model.dao.FamilyProductDao
import com.weltalix.prinomex.model.dao.ForYouProductListDao
import com.weltalix.prinomex.model.dao.GlobalValueDao
import com.weltalix.prinomex.model.dao.GroupDao
import com.weltalix.prinomex.model.dao.OfferActivatorProductDao
import com.weltalix.prinomex.model.dao.OfferBonusProductDao
import com.weltalix.prinomex.model.dao.OfferCategoryDao
import com.weltalix.prinomex.model.dao.OfferDao
import com.weltalix.prinomex.model.dao.OfferInOrderDao
import com.weltalix.prinomex.model.dao.OrderDao
import com.weltalix.prinomex.model.dao.OrderItemDao
import com.weltalix.prinomex.model.dao.OrderItemOfferDao
import com.weltalix.prinomex.model.dao.PaymentConditionDao
import com.weltalix.prinomex.model.dao.PaymentFormDao
import com.weltalix.prinomex.model.dao.PriceTableClientDao
import com.weltalix.prinomex.model.dao.PriceTableDao
import com.weltalix.prinomex.model.dao.PriceTableProductDao
import com.weltalix.prinomex.model.dao.ProductDao
import com.weltalix.prinomex.model.dao.ProductExceptionDao
import com.weltalix.prinomex.model.dao.ProductForYouProductListDao
import com.weltalix.prinomex.model.dao.ProductStockDao
import com.weltalix.prinomex.model.dao.ProductToNotifyDao
import com.weltalix.prinomex.model.dao.RestrictedMixClientDao
import com.weltalix.prinomex.model.dao.RestrictedMixDao
import com.weltalix.prinomex.model.dao.SimilarProductDao
import com.weltalix.prinomex.model.dao.SubGroupDao
import com.weltalix.prinomex.model.dao.SubsidiaryDao
import com.weltalix.prinomex.model.dao.UserClientDao
import com.weltalix.prinomex.model.dao.UserDao

/**
 * The annotation comes from the app's own annotations package, not from Room, and receives the
 * entity classes as a class-reference array. The trailing comma after the last entry lets a new
 * class be appended as one more line without editing the line before it.
 */
@DatabaseEntities(
    entities = [
        OfferActivatorProduct::class,
        AppParams::class,
        OfferBonusProduct::class,
        Charter::class,
        Client::class,
        Configuration::class,
        CustomerOffer::class,
        Escalated::class,
        EscalatedProduct::class,
        EscalatedRangeProduct::class,
        ForYouProductList::class,
        GlobalValue::class,
        Group::class,
        Offer::class,
        OfferCategory::class,
        Order::class,
        OrderItem::class,
        OrderItemOffer::class,
        PaymentCondition::class,
        ProductFamily::class,
        PaymentForm::class,
        PriceTable::class,
        PriceTableClient::class,
        PriceTableProduct::class,
        Product::class,
        ProductForYouProductList::class,
        ProductStock::class,
        ProductToNotify::class,
        RestrictedMix::class,
        SubGroup::class,
        Subsidiary::class,
        SimilarProduct::class,
        User::class,
        ClientPaymentForm::class,
        ClientPaymentCondition::class,
        RestrictedMixClient::class,
        OfferInOrder::class,
        EscalatedInOrder::class,
        UserClient::class,
        ProductException::class,
    ]
)
/**
 * Extending RoomDatabase gives this class Room's inherited database members such as
 * runInTransaction and close. Being abstract, it cannot be created with a constructor call; an
 * instance has to come from a concrete subclass that implements every abstract property below.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * The properties pair with the annotation's classes by name, not by position: this block
     * starts with offerDao, while the list above starts with OfferActivatorProduct, so matching an
     * entity to its DAO has to go by name.
     */
    abstract val offerDao: OfferDao
    abstract val appParamsDao: AppParamsDao
    abstract val charterDao: CharterDao
    abstract val clientDao: ClientDao
    abstract val configurationDao: ConfigurationDao
    abstract val customerOfferDao: CustomerOfferDao
    /**
     * The three Escalated-prefixed properties here and escalatedInOrderDao further down give the
     * four Escalated classes in the list four separate DAOs.
     */
    abstract val escalatedDao: EscalatedDao
    abstract val escalatedProductDao: EscalatedProductDao
    abstract val escalatedRangeProductDao: EscalatedRangeProductDao
    abstract val forYouProductListDao: ForYouProductListDao
    abstract val globalValueDao: GlobalValueDao
    abstract val groupDao: GroupDao
    /**
     * These two drop the Offer prefix of their types: bonusProductDao returns an
     * OfferBonusProductDao and activatorProductDao returns an OfferActivatorProductDao, so a
     * search for offerBonusProductDao or offerActivatorProductDao finds nothing.
     */
    abstract val bonusProductDao: OfferBonusProductDao
    abstract val activatorProductDao: OfferActivatorProductDao
    /**
     * From offerCategoryDao to the end, the properties follow the annotation list in the same
     * order, OfferCategory through ProductException, 26 entries in all; only the block above this
     * line is arranged differently.
     */
    abstract val offerCategoryDao: OfferCategoryDao
    /**
     * Order, OrderItem and OrderItemOffer each get their own DAO here, while OfferInOrder and
     * EscalatedInOrder are reached through separate properties near the end.
     */
    abstract val orderDao: OrderDao
    abstract val orderItemDao: OrderItemDao
    abstract val orderItemOfferDao: OrderItemOfferDao
    abstract val paymentConditionDao: PaymentConditionDao
    /**
     * The property name follows the entity ProductFamily, but its type is FamilyProductDao with
     * the two words swapped, so a search by either name alone misses the other.
     */
    abstract val productFamilyDao: FamilyProductDao
    abstract val paymentFormDao: PaymentFormDao
    /**
     * PriceTable, PriceTableClient and PriceTableProduct each have a separate DAO, one per class
     * in the annotation list.
     */
    abstract val priceTableDao: PriceTableDao
    abstract val priceTableClientDao: PriceTableClientDao
    abstract val priceTableProductDao: PriceTableProductDao
    abstract val productDao: ProductDao
    abstract val productForYouProductListDao: ProductForYouProductListDao
    abstract val productStockDao: ProductStockDao
    abstract val productToNotifyDao: ProductToNotifyDao
    /**
     * RestrictedMix and RestrictedMixClient are split the same way, with the client variant
     * declared further down as restrictedMixClientDao.
     */
    abstract val restrictedMixDao: RestrictedMixDao
    abstract val subGroupDao: SubGroupDao
    abstract val subsidiaryDao: SubsidiaryDao
    abstract val similarProductDao: SimilarProductDao
    abstract val userDao: UserDao
    abstract val clientPaymentFormDao: ClientPaymentFormDao
    abstract val clientPaymentConditionDao: ClientPaymentConditionDao
    abstract val restrictedMixClientDao: RestrictedMixClientDao
    abstract val offerInOrderDao: OfferInOrderDao
    abstract val escalatedInOrderDao: EscalatedInOrderDao
    abstract val userClientDao: UserClientDao
    /**
     * productExceptionDao is the 40th property and pairs with ProductException, the final entry of
     * the annotation list; appending a new entity there and its DAO after this line keeps the two
     * lists in matching order.
     */
    abstract val productExceptionDao: ProductExceptionDao
}
