/*
 * Registers the app's local data sources with Koin, each as a singleton bound to its abstraction
 * interface, so a caller asking for the interface gets the shared implementation. The module value
 * calls one provider function per data source and passes itself in. Each provider adds a single
 * definition to that module and returns it. Constructor arguments are resolved with get from
 * definitions of DAOs, repositories, the event bus and GlobalValueUtils, which must come from
 * other loaded modules.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.GroupStoreDao
import com.weltalix.prinomex.data.local.dao.OrderDao
import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.dao.ProductEntryAndExitDao
import com.weltalix.prinomex.data.local.dao.ProductStoreDao
import com.weltalix.prinomex.data.local.dao.SubGroupStoreDao
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderItemLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.ProductEntryAndExitLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.GroupStoreLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.ProductStoreLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.SubGroupStoreLocalDataSource
import com.weltalix.prinomex.data.local.datasource.impl.OrderItemLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.OrderLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.ProductEntryAndExitLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.store.GroupStoreLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.store.ProductStoreLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.store.SubGroupStoreLocalDataSourceImpl
import com.weltalix.prinomex.domain.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.greenrobot.eventbus.EventBus
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The order of these calls does not matter, because they only register definitions. Each instance
 * is built later, on its first request, when every loaded module's definitions can already be
 * looked up.
 */
val localDataSourceModule = module {
    provideOrderLocalDataSource(this)
    provideOrderItemLocalDataSource(this)
    provideProductEntryAndExitLocalDataSource(this)
    provideGroupStoreLocalDataSource(this)
    provideSubGroupStoreLocalDataSource(this)
    provideProductStoreLocalDataSource(this)
}

/**
 * Builds the order data source, the only one here with several dependencies. Through bind it
 * resolves both as OrderLocalDataSource and as OrderLocalDataSourceImpl.
 */
fun provideOrderLocalDataSource(module: Module): BeanDefinition<OrderLocalDataSourceImpl> =
    module.single {
        // Each get runs when this singleton is first created, not when the module loads. A missing
        // definition for any listed type therefore fails at that first request, so adding a
        // dependency here also needs a definition elsewhere.
        OrderLocalDataSourceImpl(
            get<EscalatedInOrderRepository>(),
            get<OfferItemOfferRepository>(),
            get<OfferInOrderRepository>(),
            get<EventBus>(),
            get<OrderDao>(),
            get<OrderItemRepository>(),
            get<GlobalValueUtils>()
        )
    } bind OrderLocalDataSource::class

/**
 * This provider and the four below follow one pattern: a single DAO goes into one implementation,
 * which is bound to its interface.
 */
fun provideOrderItemLocalDataSource(module: Module): BeanDefinition<OrderItemLocalDataSourceImpl> =
    module.single {
        OrderItemLocalDataSourceImpl(
            get<OrderItemDao>()
        )
    } bind OrderItemLocalDataSource::class

fun provideProductEntryAndExitLocalDataSource(module: Module): BeanDefinition<ProductEntryAndExitLocalDataSourceImpl> =
    module.single {
        ProductEntryAndExitLocalDataSourceImpl(
            get<ProductEntryAndExitDao>()
        )
    } bind ProductEntryAndExitLocalDataSource::class

/**
 * The group, subgroup and product providers match the store subpackages used for both the
 * abstractions and the implementations.
 */
fun provideGroupStoreLocalDataSource(module: Module): BeanDefinition<GroupStoreLocalDataSourceImpl> =
    module.single {
        GroupStoreLocalDataSourceImpl(
            get<GroupStoreDao>()
        )
    } bind GroupStoreLocalDataSource::class

fun provideSubGroupStoreLocalDataSource(module: Module): BeanDefinition<SubGroupStoreLocalDataSourceImpl> =
    module.single {
        SubGroupStoreLocalDataSourceImpl(
            get<SubGroupStoreDao>()
        )
    } bind SubGroupStoreLocalDataSource::class

fun provideProductStoreLocalDataSource(module: Module): BeanDefinition<ProductStoreLocalDataSourceImpl> =
    module.single {
        ProductStoreLocalDataSourceImpl(
            get<ProductStoreDao>()
        )
    } bind ProductStoreLocalDataSource::class
