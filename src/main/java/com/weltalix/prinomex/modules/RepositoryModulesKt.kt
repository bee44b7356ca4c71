/*
 * Wires the data layer into Koin. Each module registers one or more DAO singletons read from the
 * database held by App, plus a repository singleton whose constructor arguments are filled by
 * get() calls. Every get() is matched by type against all loaded modules, so a repository can use
 * DAOs or repositories declared in other modules here, provided those modules are started
 * together. Definitions are built lazily on first lookup, so App.db only has to be ready before
 * the first repository is requested, not when the modules are declared.
 */
@file:JvmName("RepositoryModulesKt")

package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.OfferActivatorProductDao
import com.weltalix.prinomex.model.dao.OfferCategoryDao
import com.weltalix.prinomex.model.dao.OfferDao
import com.weltalix.prinomex.model.dao.OfferInOrderDao
import com.weltalix.prinomex.model.repository.*
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferCategoryRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.dsl.module

/**
 * The explicit type argument binds the DAO under OfferActivatorProductDao, so a constructor
 * parameter of that type receives this instance.
 */
val offerActivatorProductRepositoryModule = module {
    single<OfferActivatorProductDao> { App.db.activatorProductDao }
    single { OfferActivatorProductRepository(get(), get()) }
}

val offerCategoryRepositoryModule = module {
    single<OfferCategoryDao> { App.db.offerCategoryDao }
    // OfferDao is declared here, so any constructor in any loaded module that takes an OfferDao
    // receives this same shared instance.
    single<OfferDao> { App.db.offerDao }
    single { OfferCategoryRepository(get(), get(), get()) }
}

val offerInOrderRepositoryModule = module {
    single<OfferInOrderDao> { App.db.offerInOrderDao }
    single { OfferInOrderRepository(get(), get()) }
}

val offerRepositoryModule = module {
    // No DAO is declared in this module, so all four arguments must be registered by other loaded
    // modules.
    single { OfferRepository(get(), get(), get(), get()) }
}

val clientRepositoryModule = module {
    // Without a type argument, the definition is bound to the declared type of the clientDao
    // property.
    single { App.db.clientDao }
    single { ClientRepository(get()) }
}

val appParamsRepositoryModule = module {
    single { App.db.appParamsDao }
    single { AppParamsRepository(get()) }
}

val bonusProductRepositoryModule = module {
    single { App.db.bonusProductDao }
    single { BonusProductRepository(get(), get()) }
}

val charterRepositoryModule = module {
    single { App.db.charterDao }
    single { ClientCharterRepository(get(), get()) }
}

val customerOfferRepositoryModule = module {
    single { App.db.customerOfferDao }
    single { CustomerOfferRepository(get(), get()) }
}

val escalatedInOrderRepositoryModule = module {
    single { App.db.escalatedInOrderDao }
    single { EscalatedInOrderRepository(get(), get()) }
}

val escalatedRangeProductRepositoryModule = module {
    single { App.db.escalatedRangeProductDao }
    single { EscalatedRangeProductRepository(get()) }
}

val escalatedRepositoryModule = module {
    single { App.db.escalatedDao }
    single { EscalatedRepository(get()) }
}

val fortnightDaysRepositoryModule = module {
    single { App.db.fortnightDaysDao }
    single { FortnightDaysRepository(get()) }
}

val forYouProductListRepositoryModule = module {
    single { App.db.forYouProductListDao }
    single { ForYouProductListRepository(get(), get()) }
}

val globalValueRepositoryModule = module {
    // GlobalValueUtils is resolved like the repositories, and all three of its arguments come from
    // other modules.
    single { GlobalValueUtils(get(), get(), get()) }
}

val groupRepositoryModule = module {
    single { App.db.groupDao }
    single { GroupRepository(get()) }
}

val offerActivatorProductRepositoryModule = module {
    single { App.db.offerActivatorProductDao }
    single { OfferActivatorProductRepository(get(), get()) }
}

val offerCategoryRepositoryModule = module {
    single { App.db.offerCategoryDao }
    single { OfferCategorieRepository(get(), get()) }
}

val offerInOrderRepositoryModule = module {
    single { App.db.offerInOrderDao }
    single { OfferInOrderRepository(get(), get()) }
}

val offerRepositoryModule = module {
    single { App.db.offerDao }
    single { OfferRepository(get()) }
}

val orderItemOfferRepositoryModule = module {
    single { App.db.orderItemOfferDao }
    single { OrderItemOfferRepository(get(), get()) }
}

val orderItemRepositoryModule = module {
    single { App.db.orderItemDao }
    single { OrderItemRepository(get(), get(), get()) }
}

val orderRepositoryModule = module {
    single { App.db.orderDao }
    single { OrderRepository(get()) }
}

val paymentConditionRepositoryModule = module {
    single { App.db.paymentConditionDao }
    single { PaymentConditionRepository(get(), get()) }
}

val paymentFormRepositoryModule = module {
    single { App.db.paymentFormDao }
    single { PaymentFormRepository(get(), get()) }
}

val priceTableClientRepositoryModule = module {
    single { App.db.priceTableClientDao }
    single { PriceTableClientRepository(get()) }
}

val priceTableProductRepositoryModule = module {
    single { App.db.priceTableProductDao }
    // The number of get() calls must equal the constructor's parameter count. Adding a parameter
    // means adding a get() and registering that type somewhere, otherwise lookup fails when this
    // repository is first requested.
    single { PriceTableProductRepository(get(), get(), get(), get(),get()) }
}

val productExceptionRepositoryModule = module {
    single { App.db.productExceptionDao }
    single { ProductExceptionRepository(get(), get()) }
}

val productForYouProductListRepositoryModule = module {
    single { App.db.productForYouProductListDao }
    single { ProductForYouProductListRepository(get()) }
}

val productRepositoryModule = module {
    single { App.db.productDao }
    // Eleven arguments are looked up by type on first request, so each of those types must be
    // registered in some loaded module before anything asks for ProductRepository.
    single { ProductRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),get()) }
}

val productStockRepositoryModule = module {
    single { App.db.productStockDao }
    single { ProductStockRepository(get(), get()) }
}

val productToNotifyRepositoryModule = module {
    single { App.db.productToNotifyDao }
    single { ProductToNotifyRepository(get(), get(), get()) }
}

val restrictedMixClientRepositoryModule = module {
    single { App.db.restrictedMixClientDao }
    // Seven arguments are resolved the same way. Their order only has to match the constructor
    // positions because each get() infers its type from the parameter it fills.
    single { RestrictedMixClientRepository(get(), get(), get(), get(),get(), get(), get()) }
}

val similarProductRepositoryModule = module {
    single { App.db.similarProductDao }
    single { SimilarProductRepository(get(), get()) }
}

val subgroupRepositoryModule = module {
    single { App.db.subgroupDao }
    single { SubgroupRepository(get()) }
}

val subsidiaryRepositoryModule = module {
    single { App.db.subsidiaryDao }
    single { SubsidiaryRepository(get(), get()) }
}

val userClientRepositoryModule = module {
    single { App.db.userClientDao }
    single { UserClientRepository(get(), get()) }
}

val userRepositoryModule = module {
    single { App.db.userDao }
    single { UserRepository(get()) }
}

val restrictedMixRepositoryModule = module {
    // RestrictedMixRepository is a separate singleton from RestrictedMixClientRepository, backed
    // by its own DAO.
    single { App.db.restrictedMixDao }
    single { RestrictedMixRepository(get(), get(), get()) }
}

val configurationRepositoryModule = module {
    // Like every single definition here, the configuration DAO and repository are created once and
    // then shared for the life of the Koin context.
    single { App.db.configurationDao }
    single { ConfigurationRepository(get()) }
}
