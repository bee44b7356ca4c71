/*
 * Registers the data-access objects of the local database with Koin as singletons, so that other
 * components can ask for a DAO by its type instead of reaching into the database themselves. Each
 * definition resolves the shared AppDatabase from the same Koin graph and reads one of its DAO
 * properties, so a module that provides AppDatabase has to be loaded alongside this one. Koin runs
 * each lambda once, on first lookup, and hands that same instance to every later caller. No
 * definition here asks for another DAO, so the order of the lines carries no meaning.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.data.local.dao.AppParamsDao
import com.weltalix.prinomex.data.local.dao.CharterDao
import com.weltalix.prinomex.data.local.dao.ClientDao
import com.weltalix.prinomex.data.local.dao.ClientPaymentConditionDao
import com.weltalix.prinomex.data.local.dao.ClientPaymentFormDao
import com.weltalix.prinomex.data.local.dao.ConfigurationDao
import com.weltalix.prinomex.data.local.dao.CustomerOfferDao
import com.weltalix.prinomex.data.local.dao.EscalatedDao
import com.weltalix.prinomex.data.local.dao.EscalatedInOrderDao
import com.weltalix.prinomex.data.local.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.data.local.dao.ForYouProductListDao
import com.weltalix.prinomex.data.local.dao.GlobalValueDao
import com.weltalix.prinomex.data.local.dao.GroupDao
import com.weltalix.prinomex.data.local.dao.GroupStoreDao
import com.weltalix.prinomex.data.local.dao.OfferActivatorProductDao
import com.weltalix.prinomex.data.local.dao.OfferBonusProductDao
import com.weltalix.prinomex.data.local.dao.OfferDao
import com.weltalix.prinomex.data.local.dao.OfferInOrderDao
import com.weltalix.prinomex.data.local.dao.OrderDao
import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.dao.OrderItemOfferDao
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
import com.weltalix.prinomex.data.local.dao.SubGroupDao
import com.weltalix.prinomex.data.local.dao.SubGroupStoreDao
import com.weltalix.prinomex.data.local.dao.SubsidiaryDao
import com.weltalix.prinomex.data.local.dao.UserClientDao
import com.weltalix.prinomex.data.local.dao.UserDao
import com.weltalix.prinomex.data.local.dao.AwaitingMessageDao
import com.weltalix.prinomex.data.local.dao.ImportantProductClientDao
import com.weltalix.prinomex.data.local.dao.JSLCertificateDao
import com.weltalix.prinomex.data.local.dao.MyProductListDao
import com.weltalix.prinomex.data.local.dao.NotificationDao
import com.weltalix.prinomex.data.local.dao.OpportunityDao
import com.weltalix.prinomex.data.local.dao.OpportunityItemDao
import com.weltalix.prinomex.data.local.dao.OrderToCloneInB2BDao
import com.weltalix.prinomex.data.local.dao.SpecialDao
import com.weltalix.prinomex.data.local.dao.SpecialDiscountDao
import com.weltalix.prinomex.data.local.dao.SpecialPersistenceDao
import com.weltalix.prinomex.data.local.dao.SpecialProductDao
import com.weltalix.prinomex.data.local.dao.SpecialTrackDao

import org.koin.dsl.module

/**
 * Kept as a top-level value so it can be handed to the Koin start-up call together with the module
 * that defines AppDatabase. If that module is not loaded, start-up still succeeds, and the missing
 * definition only shows up as a Koin resolution error on the first request for any DAO listed
 * here.
 */
val daoModule = module {
    // The type argument to single is the key the instance is bound under. A caller using
    // get<ClientDao>() or inject<ClientDao>() receives this object, and only that first lookup
    // reads the property from the database.
    single<ClientDao> { get<AppDatabase>().clientDao }
    single<AppParamsDao> { get<AppDatabase>().appParamsDao }
    // The database property name differs from the bound type here: OfferBonusProductDao is read
    // from bonusProductDao. Callers always look it up by the type, so renaming the property only
    // requires changing this lambda, while changing the type argument changes what callers must
    // request.
    single<OfferBonusProductDao> { get<AppDatabase>().bonusProductDao }
    single<CharterDao> { get<AppDatabase>().charterDao }
    single<CustomerOfferDao> { get<AppDatabase>().customerOfferDao }
    single<EscalatedInOrderDao> { get<AppDatabase>().escalatedInOrderDao }
    single<EscalatedRangeProductDao> { get<AppDatabase>().escalatedRangeProductDao }
    single<EscalatedDao> { get<AppDatabase>().escalatedDao }
    single<OrderDao> { get<AppDatabase>().orderDao }
    single<ForYouProductListDao> { get<AppDatabase>().forYouProductListDao }
    single<GlobalValueDao> { get<AppDatabase>().globalValueDao }
    single<GroupDao> { get<AppDatabase>().groupDao }
    // Same mismatch as the bonus product line: OfferActivatorProductDao comes from a property
    // without the Offer prefix. When searching for where this DAO is wired, search for the type
    // rather than the property name.
    single<OfferActivatorProductDao> { get<AppDatabase>().activatorProductDao }
    single<OfferInOrderDao> { get<AppDatabase>().offerInOrderDao }
    single<OfferDao> { get<AppDatabase>().offerDao }
    single<OrderItemOfferDao> { get<AppDatabase>().orderItemOfferDao }
    single<OrderItemDao> { get<AppDatabase>().orderItemDao }
    single<PaymentConditionDao> { get<AppDatabase>().paymentConditionDao }
    single<PaymentFormDao> { get<AppDatabase>().paymentFormDao }
    single<PriceTableClientDao> { get<AppDatabase>().priceTableClientDao }
    single<PriceTableDao> { get<AppDatabase>().priceTableDao }
    single<PriceTableProductDao> { get<AppDatabase>().priceTableProductDao }
    single<ProductExceptionDao> { get<AppDatabase>().productExceptionDao }
    single<ProductForYouProductListDao> { get<AppDatabase>().productForYouProductListDao }
    single<ProductDao> { get<AppDatabase>().productDao }
    single<ProductStockDao> { get<AppDatabase>().productStockDao }
    single<ProductToNotifyDao> { get<AppDatabase>().productToNotifyDao }
    single<RestrictedMixClientDao> { get<AppDatabase>().restrictedMixClientDao }
    single<SimilarProductDao> { get<AppDatabase>().similarProductDao }
    single<SubGroupDao> { get<AppDatabase>().subGroupDao }
    single<SubsidiaryDao> { get<AppDatabase>().subsidiaryDao }
    single<UserClientDao> { get<AppDatabase>().userClientDao }
    single<UserDao> { get<AppDatabase>().userDao }
    single<RestrictedMixDao> { get<AppDatabase>().restrictedMixDao }
    single<ConfigurationDao> { get<AppDatabase>().configurationDao }
    single<ClientPaymentFormDao> { get<AppDatabase>().clientPaymentFormDao }
    single<ClientPaymentConditionDao> { get<AppDatabase>().clientPaymentConditionDao }
    // Each line binds exactly one type, so every get for these types resolves to a single
    // definition. Adding a second single for a type already listed would create a competing
    // binding for the same key.
    single<ProductEntryAndExitDao> { get<AppDatabase>().productEntryAndExitDao }
    single<GroupStoreDao> { get<AppDatabase>().groupStoreDao }
    single<SubGroupStoreDao> { get<AppDatabase>().subGroupStoreDao }
    single<ProductStoreDao> { get<AppDatabase>().productStoreDao }
    single<AwaitingMessageDao> { get<AppDatabase>().awaitingMessageDao }
    single<ImportantProductClientDao> { get<AppDatabase>().importantProductClientDao }
    // The property uses a lowercase jsl prefix while the type keeps the upper-case JSL, following
    // the usual Kotlin property naming. The binding is keyed by JSLCertificateDao.
    single<JSLCertificateDao> { get<AppDatabase>().jslCertificateDao }
    single<MyProductListDao> { get<AppDatabase>().myProductListDao }
    single<NotificationDao> { get<AppDatabase>().notificationDao }
    single<OpportunityDao> { get<AppDatabase>().opportunityDao }
    single<OpportunityItemDao> { get<AppDatabase>().opportunityItemDao }
    single<OrderToCloneInB2BDao> { get<AppDatabase>().orderToCloneInB2BDao }
    single<SpecialDao> { get<AppDatabase>().specialDao }
    single<SpecialDiscountDao> { get<AppDatabase>().specialDiscountDao }
    single<SpecialPersistenceDao> { get<AppDatabase>().specialPersistenceDao }
    single<SpecialProductDao> { get<AppDatabase>().specialProductDao }
    // To add a new DAO, expose it as a property on AppDatabase and add one line in this form. A
    // DAO that is left out here can still be reached through AppDatabase directly, but it cannot
    // be injected by its type.
    single<SpecialTrackDao> { get<AppDatabase>().specialTrackDao }
}
