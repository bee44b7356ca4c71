/*
 * Builds a Koin module that says how each repository implementation is constructed and makes it
 * resolvable through its domain interface. The module block passes itself to one helper per
 * repository. Each helper adds a definition with single or factory, fills every constructor
 * argument with get(), and attaches the interface as an extra binding through bind. Constructor
 * dependencies are resolved by type only when a repository is first requested, so the api, dao and
 * preference definitions must be loaded by then, not before this module. Twelve repositories use
 * single and four use factory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.AwaitingMessageRepositoryImpl
import com.weltalix.prinomex.data.repository.CertificateRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientPaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientPaymentFormRepositoryImpl
import com.weltalix.prinomex.data.repository.MyProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.NotificationAndDeepLinkRepositoryImpl
import com.weltalix.prinomex.data.repository.OpportunityItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OpportunityRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductEntryAndExitRepositoryImpl
import com.weltalix.prinomex.data.repository.SpecialDiscountRepositoryImpl
import com.weltalix.prinomex.data.repository.SpecialRepositoryImpl
import com.weltalix.prinomex.data.repository.SpecialTrackRepositoryImpl
import com.weltalix.prinomex.data.repository.store.GroupStoreRepositoryImpl
import com.weltalix.prinomex.data.repository.store.ProductStoreRepositoryImpl
import com.weltalix.prinomex.data.repository.store.SubGroupStoreRepositoryImpl
import com.weltalix.prinomex.domain.repository.AwaitingMessageRepository
import com.weltalix.prinomex.domain.repository.CertificateRepository
import com.weltalix.prinomex.domain.repository.ClientPaymentConditionRepository
import com.weltalix.prinomex.domain.repository.ClientPaymentFormRepository
import com.weltalix.prinomex.domain.repository.MyProductListRepository
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.domain.repository.OpportunityItemRepository
import com.weltalix.prinomex.domain.repository.OpportunityRepository
import com.weltalix.prinomex.domain.repository.PriceTableRepository
import com.weltalix.prinomex.domain.repository.ProductEntryAndExitRepository
import com.weltalix.prinomex.domain.repository.SpecialDiscountRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.domain.repository.store.ProductStoreRepository
import com.weltalix.prinomex.domain.repository.store.SubGroupStoreRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// Registers every repository implementation, each bound to its domain interface
val repositoryModule = module {
    // The order of these calls only sets registration order. Because get() runs at creation time,
    // reordering them does not change what any repository receives. Each helper must run once,
    // since a second call would declare the same type twice.
    provideMyProductListRepository(this)
    provideCertificateRepository(this)
    provideTablePriceRepository(this)
    provideProductEntryAndExitRepository(this)
    clientPaymentFormRepository(this)
    provideGroupStoreRepository(this)
    provideSubGroupStoreRepository(this)
    provideProductStoreRepository(this)
    provideNotificationAndDeepLinkRepository(this)
    provideOpportunityItemRepository(this)
    provideOpportunityRepository(this)
    clientPaymentConditionRepository(this)
    provideSpecialRepository(this)
    provideSpecialTrackRepository(this)
    provideSpecialDiscountRepository(this)
    provideAwaitingMessageRepository(this)
}

/**
 * The helper returns the definition so options can be chained on it, but the module block ignores
 * the result. The return type names the implementation, while bind adds the interface, so both
 * types resolve to the same singleton.
 */
fun provideMyProductListRepository(module: Module): BeanDefinition<MyProductListRepositoryImpl> =
    module.single {
        // Each get() picks its definition from the parameter's declared type, not from the
        // argument name. If no definition matches that type, resolution throws when this
        // repository is first built.
        MyProductListRepositoryImpl(
            api = get(),
            dao = get(),
            sPreferences = get()
        )
    } bind MyProductListRepository::class

fun provideCertificateRepository(module: Module): BeanDefinition<CertificateRepositoryImpl> =
    module.single {
        // The api and dao are captured once, because single keeps this instance for the
        // container's whole life.
        CertificateRepositoryImpl(
            api = get(),
            dao = get()
        )
    } bind CertificateRepository::class

fun clientPaymentFormRepository(module: Module): BeanDefinition<ClientPaymentFormRepositoryImpl> =
    module.single {
        // This repository and the next few take only a dao, so they need no network definition to
        // be built.
        ClientPaymentFormRepositoryImpl(
            dao = get()
        )
    } bind ClientPaymentFormRepository::class

fun clientPaymentConditionRepository(module: Module): BeanDefinition<ClientPaymentConditionRepositoryImpl> =
    module.single {
        ClientPaymentConditionRepositoryImpl(
            dao = get()
        )
    } bind ClientPaymentConditionRepository::class

fun provideTablePriceRepository(module: Module): BeanDefinition<PriceTableRepositoryImpl> =
    module.single {
        PriceTableRepositoryImpl(
            dao = get()
        )
    } bind PriceTableRepository::class

fun provideProductEntryAndExitRepository(module: Module): BeanDefinition<ProductEntryAndExitRepositoryImpl> =
    module.single {
        ProductEntryAndExitRepositoryImpl(
            dao = get()
        )
    } bind ProductEntryAndExitRepository::class

fun provideGroupStoreRepository(module: Module): BeanDefinition<GroupStoreRepositoryImpl> =
    module.single {
        // The three store repositories share the same api-plus-dao shape, and each resolves its
        // own typed dao.
        GroupStoreRepositoryImpl(
            api = get(),
            dao = get()
        )
    } bind GroupStoreRepository::class

fun provideSubGroupStoreRepository(module: Module): BeanDefinition<SubGroupStoreRepositoryImpl> =
    module.single {
        SubGroupStoreRepositoryImpl(
            api = get(),
            dao = get()
        )
    } bind SubGroupStoreRepository::class

fun provideProductStoreRepository(module: Module): BeanDefinition<ProductStoreRepositoryImpl> =
    module.single {
        ProductStoreRepositoryImpl(
            api = get(),
            dao = get()
        )
    } bind ProductStoreRepository::class

fun provideOpportunityRepository(module: Module): BeanDefinition<OpportunityRepositoryImpl> =
    module.single {
        // This is the widest singleton here, taking five dependencies. The specialDao and
        // awaitingMessageDao it holds stay fixed for as long as the container lives, separate from
        // the factory-made repositories that wrap the same kinds of dao.
        OpportunityRepositoryImpl(
            api = get(),
            dao = get(),
            specialDao = get(),
            awaitingMessageDao = get(),
            appPreferences = get()
        )
    } bind OpportunityRepository::class

fun provideOpportunityItemRepository(module: Module): BeanDefinition<OpportunityItemRepositoryImpl> =
    module.single {
        OpportunityItemRepositoryImpl(
            api = get(),
            dao = get()
        )
    } bind OpportunityItemRepository::class

fun provideNotificationAndDeepLinkRepository(module: Module): BeanDefinition<NotificationAndDeepLinkRepositoryImpl> =
    module.single {
        // This is built only from local daos and two preference objects, with no api.
        NotificationAndDeepLinkRepositoryImpl(
            deepLinkDao = get(),
            notificationsDao = get(),
            sessionPreferences = get(),
            appPreferences = get()
        )
    } bind NotificationAndDeepLinkRepository::class

fun provideSpecialRepository(module: Module): BeanDefinition<SpecialRepositoryImpl> =
    module.factory {
        // With factory, every get() of SpecialRepository builds a new instance. Any state it holds
        // is therefore not shared between consumers, unlike the single definitions above.
        SpecialRepositoryImpl(
            api = get(),
            dao = get(),
            awaitingMessageDao = get()
        )
    } bind SpecialRepository::class

fun provideSpecialTrackRepository(module: Module): BeanDefinition<SpecialTrackRepositoryImpl> =
    module.factory {
        // A fresh instance is built per request. Its dao comes from whatever definition provides
        // it, so a dao declared as single is still shared.
        SpecialTrackRepositoryImpl(
            dao = get()
        )
    } bind SpecialTrackRepository::class

fun provideSpecialDiscountRepository(module: Module): BeanDefinition<SpecialDiscountRepositoryImpl> =
    module.factory {
        // This is also a factory, so each consumer receives its own wrapper around the resolved
        // dao.
        SpecialDiscountRepositoryImpl(
            dao = get()
        )
    } bind SpecialDiscountRepository::class

fun provideAwaitingMessageRepository(module: Module): BeanDefinition<AwaitingMessageRepositoryImpl> =
    module.factory {
        // OpportunityRepositoryImpl does not go through this repository. It takes the
        // awaiting-message dao directly, so it never receives one of these per-request instances.
        AwaitingMessageRepositoryImpl(
            dao = get()
        )
    } bind AwaitingMessageRepository::class
