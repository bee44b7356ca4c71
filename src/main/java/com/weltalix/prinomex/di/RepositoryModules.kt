package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import com.weltalix.prinomex.data.repository.CustomerOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedRangeProductRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.data.repository.GroupRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentFormRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableClientRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductExceptionRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductToNotifyRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixClientRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.data.repository.UserClientRepositoryImpl
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.ConfigurationRepository
import com.weltalix.prinomex.domain.repository.CustomerOfferRepository
import com.weltalix.prinomex.domain.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.ForYouProductListRepository
import com.weltalix.prinomex.domain.repository.FortnightDaysRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.PaymentConditionRepository
import com.weltalix.prinomex.domain.repository.PaymentFormRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.domain.repository.PriceTableProductRepository
import com.weltalix.prinomex.domain.repository.ProductExceptionRepository
import com.weltalix.prinomex.domain.repository.ProductForYouProductListRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.ProductStockRepository
import com.weltalix.prinomex.domain.repository.ProductToNotifyRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixRepository
import com.weltalix.prinomex.domain.repository.SimilarProductRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module that registers each repository implementation as a process-wide singleton and
 * exposes it only under its domain interface. Consumers must inject the interface type; because
 * each definition is bound to the interface, asking for the interface returns the same instance as
 * asking for the concrete class.
 */
val repositoryModule = module {
    // Every implementation here is built with no arguments, so none of these definitions pulls
    // anything from the Koin graph. Their order in this block therefore does not matter for
    // resolution.
    single { ClientRepositoryImpl() }.bind<ClientRepository>()
    single { AppParamsRepositoryImpl() }.bind<AppParamsRepository>()
    single { BonusProductRepositoryImpl() }.bind<BonusProductRepository>()
    single { CharterRepositoryImpl() }.bind<CharterRepository>()
    single { CustomerOfferRepositoryImpl() }.bind<CustomerOfferRepository>()
    single { EscalatedInOrderRepositoryImpl() }.bind<EscalatedInOrderRepository>()
    single { EscalatedRangeProductRepositoryImpl() }.bind<EscalatedRangeProductRepository>()
    single { EscalatedRepositoryImpl() }.bind<EscalatedRepository>()
    single { FortnightDaysRepositoryImpl() }.bind<FortnightDaysRepository>()
    single { ForYouProductListRepositoryImpl() }.bind<ForYouProductListRepository>()
    single { GlobalValueRepositoryImpl() }.bind<GlobalValueRepository>()
    single { GroupRepositoryImpl() }.bind<GroupRepository>()
    single { OfferActivatorProductRepositoryImpl() }.bind<OfferActivatorProductRepository>()
    single { OfferInOrderRepositoryImpl() }.bind<OfferInOrderRepository>()
    single { OfferRepositoryImpl() }.bind<OfferRepository>()
    // This pairs OrderItemOfferRepositoryImpl with the OfferItemOfferRepository interface, whose
    // name differs from the implementation's. Injection sites must ask for
    // OfferItemOfferRepository, since that is the type registered here.
    single { OrderItemOfferRepositoryImpl() }.bind<OfferItemOfferRepository>()
    single { OrderItemRepositoryImpl() }.bind<OrderItemRepository>()
    single { OrderRepositoryImpl() }.bind<OrderRepository>()
    single { PaymentConditionRepositoryImpl() }.bind<PaymentConditionRepository>()
    single { PaymentFormRepositoryImpl() }.bind<PaymentFormRepository>()
    single { PriceTableClientRepositoryImpl() }.bind<PriceTableClientRepository>()
    single { PriceTableProductRepositoryImpl() }.bind<PriceTableProductRepository>()
    single { ProductExceptionRepositoryImpl() }.bind<ProductExceptionRepository>()
    single { ProductForYouProductListRepositoryImpl() }.bind<ProductForYouProductListRepository>()
    // createdAtStart makes Koin build this instance when the module loads at startKoin, not on
    // first injection. Any work in its constructor therefore runs during application startup and
    // adds to launch time. If that constructor throws, startup fails instead of the first screen
    // that uses the repository.
    single(createdAtStart = true) { ProductRepositoryImpl() }.bind<ProductRepository>()
    single { ProductStockRepositoryImpl() }.bind<ProductStockRepository>()
    single { ProductToNotifyRepositoryImpl() }.bind<ProductToNotifyRepository>()
    // This is the second eager singleton, created at start for the same reasons as the product
    // repository. Of the two restricted-mix repositories, only this one is eager;
    // RestrictedMixRepositoryImpl below stays lazy.
    single(createdAtStart = true) { RestrictedMixClientRepositoryImpl() }.bind<RestrictedMixClientRepository>()
    single { SimilarProductRepositoryImpl() }.bind<SimilarProductRepository>()
    single { SubGroupRepositoryImpl() }.bind<SubGroupRepository>()
    single { SubsidiaryRepositoryImpl() }.bind<SubsidiaryRepository>()
    single { UserClientRepositoryImpl() }.bind<UserClientRepository>()
    single { UserRepositoryImpl() }.bind<UserRepository>()
    // A second definition bound to an interface that is already registered would clash. Each
    // interface should appear once in this block and in the helper registrations below.
    single { RestrictedMixRepositoryImpl() }.bind<RestrictedMixRepository>()
    single { ConfigurationRepositoryImpl() }.bind<ConfigurationRepository>()

    // These calls are extension functions on the module's DSL receiver. They add their definitions
    // into this same module, so anything they register shares one scope with the singletons above
    // and needs no separate module in the startKoin list. They run after the definitions above
    // but, like those, only declare factories, so calling order does not control when instances
    // are created.
    clientPaymentFormRepository()
    clientPaymentConditionRepository()
    provideTablePriceRepository()
    provideProductEntryAndExitRepository()
    provideGroupStoreRepository()
    provideSubGroupStoreRepository()
    provideProductStoreRepository()
}
