/*
 * Registers the app's repositories with Koin, so callers ask for a repository interface and get
 * the implementation defined here. Most entries are singles bound to an interface. Two of them are
 * built eagerly when the container starts. The four Special and AwaitingMessage helpers register
 * factories instead, which build a new object on every request. Constructor arguments come from
 * get(), which resolves each one by its expected type, so every DAO, data source and utility these
 * constructors need must be defined in a module loaded next to this one. The helper functions add
 * their definitions to the module they are handed, which is why repositoryModule can call them
 * from inside its own builder.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ClientPaymentConditionDao
import com.weltalix.prinomex.data.local.dao.ClientPaymentFormDao
import com.weltalix.prinomex.data.local.datasource.abstraction.ProductEntryAndExitLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.GroupStoreLocalDataSource
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.AwaitingMessageRepositoryImpl
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.CertificateRepositoryImpl
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientPaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientPaymentFormRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import com.weltalix.prinomex.data.repository.CustomerOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedRangeProductRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ImportantProductClientRepositoryImpl
import com.weltalix.prinomex.data.repository.NotificationRepositoryImpl
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.data.repository.GroupRepositoryImpl
import com.weltalix.prinomex.data.repository.MyProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.NotificationAndDeepLinkRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OpportunityItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OpportunityRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentFormRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableClientRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableProductRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductEntryAndExitRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductExceptionRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductToNotifyRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixClientRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SpecialDiscountRepositoryImpl
import com.weltalix.prinomex.data.repository.SpecialRepositoryImpl
import com.weltalix.prinomex.data.repository.SpecialTrackRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.data.repository.UserClientRepositoryImpl
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import com.weltalix.prinomex.data.repository.store.GroupStoreRepositoryImpl
import com.weltalix.prinomex.data.repository.store.ProductStoreRepositoryImpl
import com.weltalix.prinomex.data.repository.store.SubGroupStoreRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.AwaitingMessageRepository
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.CertificateRepository
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.domain.repository.ClientPaymentConditionRepository
import com.weltalix.prinomex.domain.repository.ClientPaymentFormRepository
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
import com.weltalix.prinomex.domain.repository.ImportantProductClientRepository
import com.weltalix.prinomex.domain.repository.NotificationRepository
import com.weltalix.prinomex.domain.repository.MyProductListRepository
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.OpportunityItemRepository
import com.weltalix.prinomex.domain.repository.OpportunityRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.PaymentConditionRepository
import com.weltalix.prinomex.domain.repository.PaymentFormRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.domain.repository.PriceTableProductRepository
import com.weltalix.prinomex.domain.repository.PriceTableRepository
import com.weltalix.prinomex.domain.repository.ProductEntryAndExitRepository
import com.weltalix.prinomex.domain.repository.ProductExceptionRepository
import com.weltalix.prinomex.domain.repository.ProductForYouProductListRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.ProductStockRepository
import com.weltalix.prinomex.domain.repository.ProductToNotifyRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixRepository
import com.weltalix.prinomex.domain.repository.SimilarProductRepository
import com.weltalix.prinomex.domain.repository.SpecialDiscountRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.domain.repository.store.ProductStoreRepository
import com.weltalix.prinomex.domain.repository.store.SubGroupStoreRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The builder lambda runs as soon as this value is first initialised, but it only records
 * definitions. No repository exists until the module is loaded into a container and the first
 * instance is requested, except the two marked createdAtStart.
 */
val repositoryModule = module {
    // Each get() is resolved lazily when an instance is first requested, so the order of these
    // definitions in this block does not matter for resolution.
    single { ClientRepositoryImpl(get()) }.bind<ClientRepository>()
    // A single keeps one instance per Koin container. bind adds the interface as a second lookup
    // type, so a request for either AppParamsRepository or AppParamsRepositoryImpl returns that
    // same object.
    single { AppParamsRepositoryImpl(get()) }.bind<AppParamsRepository>()
    single { BonusProductRepositoryImpl(get()) }.bind<BonusProductRepository>()
    // Each get() takes its type from the constructor parameter in its position. The number of
    // get() calls must match the constructor's parameter count, but reordering parameters of
    // different types needs no change here.
    single { CharterRepositoryImpl(get(), get()) }.bind<CharterRepository>()
    single { CustomerOfferRepositoryImpl(get()) }.bind<CustomerOfferRepository>()
    // These Escalated definitions are independent singles. Any one of them that needs another
    // repository receives the shared instance rather than a private copy.
    single { EscalatedInOrderRepositoryImpl(get(), get()) }.bind<EscalatedInOrderRepository>()
    single { EscalatedRangeProductRepositoryImpl(get(), get()) }.bind<EscalatedRangeProductRepository>()
    single { EscalatedRepositoryImpl(get(), get()) }.bind<EscalatedRepository>()
    single { FortnightDaysRepositoryImpl(get(), get()) }.bind<FortnightDaysRepository>()
    single { ForYouProductListRepositoryImpl(get(), get()) }.bind<ForYouProductListRepository>()
    single { GlobalValueRepositoryImpl(get(), get()) }.bind<GlobalValueRepository>()
    // Four dependencies are resolved when GroupRepository is first requested. If any type is
    // undefined, the failure surfaces at that first request, not when the module loads.
    single { GroupRepositoryImpl(get(), get(), get(), get()) }.bind<GroupRepository>()
    single { OfferActivatorProductRepositoryImpl(get(), get()) }.bind<OfferActivatorProductRepository>()
    single { OfferInOrderRepositoryImpl(get(), get()) }.bind<OfferInOrderRepository>()
    // OfferRepositoryImpl is one shared object. Every consumer that injects OfferRepository,
    // including the NotificationAndDeepLink helper if its parameter has that type, sees the same
    // state.
    single { OfferRepositoryImpl(get(), get(), get(), get()) }.bind<OfferRepository>()
    // This implementation is registered under OfferItemOfferRepository. Consumers must ask for
    // that exact interface type to receive it.
    single { OrderItemOfferRepositoryImpl(get()) }.bind<OfferItemOfferRepository>()
    single { OrderItemRepositoryImpl(get(), get(), get()) }.bind<OrderItemRepository>()
    // Six constructor arguments are filled by type. Adding a parameter whose type has no
    // definition fails only when OrderRepository is first resolved.
    single { OrderRepositoryImpl(get(), get(), get(), get(), get(), get()) }.bind<OrderRepository>()
    single { PaymentConditionRepositoryImpl(get(), get()) }.bind<PaymentConditionRepository>()
    single { PaymentFormRepositoryImpl(get(), get()) }.bind<PaymentFormRepository>()
    single { PriceTableClientRepositoryImpl(get(), get(), get()) }.bind<PriceTableClientRepository>()
    single { PriceTableProductRepositoryImpl(get(), get()) }.bind<PriceTableProductRepository>()
    single { ProductExceptionRepositoryImpl(get()) }.bind<ProductExceptionRepository>()
    single { ProductForYouProductListRepositoryImpl(get(), get()) }.bind<ProductForYouProductListRepository>()
    // createdAtStart makes Koin build this instance while the container starts, not on first
    // request. Its six dependencies therefore have to be resolvable at startup, and any error in
    // them stops startup instead of appearing later.
    single(createdAtStart = true) { ProductRepositoryImpl(get(), get(), get(), get(), get(), get()) }.bind<ProductRepository>()
    // Built lazily. Its two dependencies are resolved the first time ProductStockRepository or its
    // implementation is injected.
    single { ProductStockRepositoryImpl(get(), get()) }.bind<ProductStockRepository>()
    single { ProductToNotifyRepositoryImpl(get(), get(), get(), get()) }.bind<ProductToNotifyRepository>()
    // Also built eagerly at container start, with the same consequence: both of its dependencies
    // must be resolvable during startup.
    single(createdAtStart = true) { RestrictedMixClientRepositoryImpl(get(), get()) }.bind<RestrictedMixClientRepository>()
    single { SimilarProductRepositoryImpl(get(), get()) }.bind<SimilarProductRepository>()
    // Four dependencies, each typed from the SubGroupRepositoryImpl constructor. The resulting
    // instance is shared across the whole container.
    single { SubGroupRepositoryImpl(get(), get(), get(), get()) }.bind<SubGroupRepository>()
    single { SubsidiaryRepositoryImpl(get()) }.bind<SubsidiaryRepository>()
    single { UserClientRepositoryImpl(get()) }.bind<UserClientRepository>()
    // A single with three dependencies. Anything it caches lives as long as the Koin container.
    single { UserRepositoryImpl(get(), get(), get()) }.bind<UserRepository>()
    single { RestrictedMixRepositoryImpl(get()) }.bind<RestrictedMixRepository>()
    single { ConfigurationRepositoryImpl(get()) }.bind<ConfigurationRepository>()
    single { ImportantProductClientRepositoryImpl(get()) }.bind<ImportantProductClientRepository>()
    // This is the last direct definition. The remaining ones are added by the helper functions
    // called below.
    single { NotificationRepositoryImpl(get(), get()) }.bind<NotificationRepository>()

    // These calls hand the module to helper functions. They add their definitions into this same
    // module, so anything they register shares one scope with the singletons above and needs no
    // separate module in the startKoin list. They run after the definitions above but, like
    // those, only declare factories, so calling order does not control when instances are created.
    clientPaymentFormRepository(this)
    // Adds the ClientPaymentCondition single to this module, next to the ClientPaymentForm one
    // registered just before it.
    clientPaymentConditionRepository(this)
    // Registers PriceTableRepository. The helper's name differs from the interface it binds, so
    // search by interface when looking for this definition.
    provideTablePriceRepository(this)
    provideProductEntryAndExitRepository(this)
    provideGroupStoreRepository(this)
    provideSubGroupStoreRepository(this)
    provideProductStoreRepository(this)
    // The MyProductList, Certificate, NotificationAndDeepLink and Opportunity helpers below each
    // register singles.
    provideMyProductListRepository(this)
    provideCertificateRepository(this)
    provideNotificationAndDeepLinkRepository(this)
    provideOpportunityItemRepository(this)
    provideOpportunityRepository(this)
    // From here to the end of the block, the helpers register factories rather than singles.
    provideSpecialRepository(this)
    provideSpecialTrackRepository(this)
    provideSpecialDiscountRepository(this)
    // This is the final registration in the module. Its helper, like the other three factory
    // helpers, yields a new instance on each injection.
    provideAwaitingMessageRepository(this)
}

/**
 * Unlike the provide helpers below, this one is internal, so only code in the same compiled module
 * can call it. It returns the definition, but repositoryModule ignores that value.
 */
internal fun clientPaymentFormRepository(module: Module): BeanDefinition<ClientPaymentFormRepositoryImpl> =
    module.single {
        // The explicit type argument pins the lookup to ClientPaymentFormDao. That type must have
        // a definition in a loaded module, or creating this single throws.
        ClientPaymentFormRepositoryImpl(get<ClientPaymentFormDao>())
    } bind ClientPaymentFormRepository::class

internal fun clientPaymentConditionRepository(module: Module): BeanDefinition<ClientPaymentConditionRepositoryImpl> =
    module.single {
        // The same pattern applies here: the lookup is fixed to ClientPaymentConditionDao
        // regardless of how the constructor parameter is declared.
        ClientPaymentConditionRepositoryImpl(get<ClientPaymentConditionDao>())
    } bind ClientPaymentConditionRepository::class

/**
 * The function name says TablePrice, but the definition it registers is for PriceTableRepository.
 */
fun provideTablePriceRepository(module: Module): BeanDefinition<PriceTableRepositoryImpl> =
    module.single {
        // The type is inferred from the PriceTableRepositoryImpl constructor, so changing that
        // parameter type changes which definition is looked up, with no edit needed here.
        PriceTableRepositoryImpl(get())
    } bind PriceTableRepository::class

fun provideProductEntryAndExitRepository(module: Module): BeanDefinition<ProductEntryAndExitRepositoryImpl> =
    module.single {
        // Resolves the abstraction ProductEntryAndExitLocalDataSource by explicit type. Whichever
        // concrete data source is bound to that interface elsewhere gets injected.
        ProductEntryAndExitRepositoryImpl(get<ProductEntryAndExitLocalDataSource>())
    } bind ProductEntryAndExitRepository::class

fun provideGroupStoreRepository(module: Module): BeanDefinition<GroupStoreRepositoryImpl> =
    module.single {
        // Both arguments are typed explicitly. GlobalValueUtils is shared with the other
        // repositories that request it, if it is defined as a single.
        GroupStoreRepositoryImpl(get<GroupStoreLocalDataSource>(), get<GlobalValueUtils>())
    } bind GroupStoreRepository::class

fun provideSubGroupStoreRepository(module: Module): BeanDefinition<SubGroupStoreRepositoryImpl> =
    module.single {
        // Two inferred dependencies. Compare the GroupStore helper, which names its types: here
        // the lookup follows whatever types the constructor declares.
        SubGroupStoreRepositoryImpl(get(), get())
    } bind SubGroupStoreRepository::class

fun provideProductStoreRepository(module: Module): BeanDefinition<ProductStoreRepositoryImpl> =
    module.single {
        // There is one inferred dependency, resolved when ProductStoreRepository is first
        // requested.
        ProductStoreRepositoryImpl(get())
    } bind ProductStoreRepository::class

fun provideMyProductListRepository(module: Module): BeanDefinition<MyProductListRepositoryImpl> =
    module.single {
        // The named argument maps get() to the parameter by name. Reordering constructor
        // parameters cannot swap dependencies, though renaming one breaks compilation here.
        MyProductListRepositoryImpl(
            myProductListDao = get()
        )
    } bind MyProductListRepository::class

fun provideCertificateRepository(module: Module): BeanDefinition<CertificateRepositoryImpl> =
    module.single {
        // Koin resolves the named argument by the type of the jslCertificateDao parameter. The
        // name only ties it to that parameter.
        CertificateRepositoryImpl(
            jslCertificateDao = get()
        )
    } bind CertificateRepository::class

/**
 * Registers a single for OpportunityRepository. It is bound to the interface like the other
 * helpers, so consumers never depend on the implementation class.
 */
fun provideOpportunityRepository(module: Module): BeanDefinition<OpportunityRepositoryImpl> =
    module.single {
        // Each dependency is resolved by type at first use; because this is a single, they are
        // captured once and reused for the lifetime of the Koin container.
        OpportunityRepositoryImpl(
            opportunityDao = get(),
            globalValueUtils = get()
        )
    } bind OpportunityRepository::class

fun provideOpportunityItemRepository(module: Module): BeanDefinition<OpportunityItemRepositoryImpl> =
    module.single {
        // The pairing mirrors the Opportunity helper: a DAO plus globalValueUtils, both resolved
        // once for this single.
        OpportunityItemRepositoryImpl(
            opportunityItemDao = get(),
            globalValueUtils = get()
        )
    } bind OpportunityItemRepository::class

fun provideNotificationAndDeepLinkRepository(module: Module): BeanDefinition<NotificationAndDeepLinkRepositoryImpl> =
    module.single {
        // The parameter names are repositories, and each get() takes its type from the constructor
        // parameter. Whichever definition matches that type is injected, and for the singles above
        // that is the shared instance.
        NotificationAndDeepLinkRepositoryImpl(
            productRepository = get(),
            offerRepository = get(),
            notificationRepository = get()
        )
    } bind NotificationAndDeepLinkRepository::class

/**
 * factory creates a new SpecialRepositoryImpl on every get() or inject, so consumers share no
 * state held in this object. Its three dependencies are resolved again for each new instance.
 */
fun provideSpecialRepository(module: Module): BeanDefinition<SpecialRepositoryImpl> =
    module.factory {
        // If any of the three DAOs is itself a single, every new repository wraps that same DAO
        // instance.
        SpecialRepositoryImpl(
            specialDao = get(),
            specialProductDao = get(),
            specialPersistenceDao = get()
        )
    } bind SpecialRepository::class

fun provideSpecialTrackRepository(module: Module): BeanDefinition<SpecialTrackRepositoryImpl> =
    module.factory {
        // This is also a factory: each request builds a fresh SpecialTrackRepositoryImpl around
        // the resolved specialTrackDao.
        SpecialTrackRepositoryImpl(
            specialTrackDao = get()
        )
    } bind SpecialTrackRepository::class

fun provideSpecialDiscountRepository(module: Module): BeanDefinition<SpecialDiscountRepositoryImpl> =
    module.factory {
        // This is a new instance per request as well. Through bind, a request for either
        // SpecialDiscountRepository or the implementation class creates one.
        SpecialDiscountRepositoryImpl(
            specialDiscountDao = get()
        )
    } bind SpecialDiscountRepository::class

fun provideAwaitingMessageRepository(module: Module): BeanDefinition<AwaitingMessageRepositoryImpl> =
    module.factory {
        // This is a factory like the three above, so two consumers injecting
        // AwaitingMessageRepository hold different objects.
        AwaitingMessageRepositoryImpl(
            awaitingMessageDao = get()
        )
    } bind AwaitingMessageRepository::class
