package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ClientPaymentConditionDao
import com.weltalix.prinomex.data.local.dao.ClientPaymentFormDao
import com.weltalix.prinomex.data.local.datasource.abstraction.ProductEntryAndExitLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.GroupStoreLocalDataSource
import com.weltalix.prinomex.data.repository.ClientPaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientPaymentFormRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductEntryAndExitRepositoryImpl
import com.weltalix.prinomex.data.repository.store.GroupStoreRepositoryImpl
import com.weltalix.prinomex.data.repository.store.ProductStoreRepositoryImpl
import com.weltalix.prinomex.data.repository.store.SubGroupStoreRepositoryImpl
import com.weltalix.prinomex.domain.repository.ClientPaymentConditionRepository
import com.weltalix.prinomex.domain.repository.ClientPaymentFormRepository
import com.weltalix.prinomex.domain.repository.PriceTableRepository
import com.weltalix.prinomex.domain.repository.ProductEntryAndExitRepository
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.domain.repository.store.ProductStoreRepository
import com.weltalix.prinomex.domain.repository.store.SubGroupStoreRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each repository is registered as a single, so every request for it, by implementation or by
 * interface, gets one shared instance for the life of the Koin container.
 */
val repositoryModule = module {

    clientPaymentFormRepository(this)

    clientPaymentConditionRepository(this)

    provideTablePriceRepository(this)

    provideProductEntryAndExitRepository(this)

    provideGroupStoreRepository(this)

    provideSubGroupStoreRepository(this)

    provideProductStoreRepository(this)

}

/**
 * The helpers take the module as a parameter so that each registration can be called from the
 * module block. Each one returns the definition so that more options can be chained onto it.
 */
fun clientPaymentFormRepository(module: Module): BeanDefinition<ClientPaymentFormRepositoryImpl> =
    module.single {
        ClientPaymentFormRepositoryImpl(get<ClientPaymentFormDao>())
    } bind ClientPaymentFormRepository::class

fun clientPaymentConditionRepository(module: Module): BeanDefinition<ClientPaymentConditionRepositoryImpl> =
    module.single {
        ClientPaymentConditionRepositoryImpl(get<ClientPaymentConditionDao>())
    } bind ClientPaymentConditionRepository::class

fun provideTablePriceRepository(module: Module): BeanDefinition<PriceTableRepositoryImpl> =
    module.single {
        // The type for get() is inferred from the constructor parameter, so some loaded module
        // must declare a definition of that type.
        PriceTableRepositoryImpl(get())
    } bind PriceTableRepository::class

fun provideProductEntryAndExitRepository(module: Module): BeanDefinition<ProductEntryAndExitRepositoryImpl> =
    module.single {
        ProductEntryAndExitRepositoryImpl(get<ProductEntryAndExitLocalDataSource>())
    } bind ProductEntryAndExitRepository::class

fun provideGroupStoreRepository(module: Module): BeanDefinition<GroupStoreRepositoryImpl> =
    module.single {
        // Both dependencies are looked up when this single is first requested. If either one is
        // not declared, the lookup fails then, not when the module loads.
        GroupStoreRepositoryImpl(get<GroupStoreLocalDataSource>(), get<GlobalValueUtils>())
    } bind GroupStoreRepository::class

fun provideSubGroupStoreRepository(module: Module): BeanDefinition<SubGroupStoreRepositoryImpl> =
    module.single {
        SubGroupStoreRepositoryImpl(get())
    } bind SubGroupStoreRepository::class

fun provideProductStoreRepository(module: Module): BeanDefinition<ProductStoreRepositoryImpl> =
    module.single {
        ProductStoreRepositoryImpl(get<ProductStoreRepository>())
    } bind ProductStoreRepository::class
